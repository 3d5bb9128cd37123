/*
 * Connects SubPermissionSettingActivity's expandable list and save-button fields to their layout
 * views and releases them on unbind, with the base binding doing its own part first.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class SubPermissionSettingActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private SubPermissionSettingActivity target;

  public SubPermissionSettingActivity_ViewBinding(SubPermissionSettingActivity target) {
    // The single-argument form uses the activity window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SubPermissionSettingActivity_ViewBinding(SubPermissionSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes binding fail rather
    // than leave the field null.
    target.el_permission = Utils.findRequiredViewAsType(source, R.id.el_permission, "field 'el_permission'", ExpandableListView.class);
    target.rr_modify_permission = Utils.findRequiredViewAsType(source, R.id.rr_modify_permission, "field 'rr_modify_permission'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubPermissionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.el_permission = null;
    target.rr_modify_permission = null;

    super.unbind();
  }
}
