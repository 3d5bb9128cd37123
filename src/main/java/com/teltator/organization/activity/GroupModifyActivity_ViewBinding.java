/*
 * Binds GroupModifyActivity's name field and save button from a layout source, after the base
 * fields, and clears them in unbind. Binding fails on a missing or wrongly typed view, and unbind
 * fails when called a second time.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class GroupModifyActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private GroupModifyActivity target;

  public GroupModifyActivity_ViewBinding(GroupModifyActivity target) {
    // The decor view serves as the source when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public GroupModifyActivity_ViewBinding(GroupModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_modify_group = Utils.findRequiredViewAsType(source, R.id.et_modify_group, "field 'et_modify_group'", EditText.class);
    target.rr_modify_group = Utils.findRequiredViewAsType(source, R.id.rr_modify_group, "field 'rr_modify_group'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupModifyActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_modify_group = null;
    target.rr_modify_group = null;

    // The base fields are released last.
    super.unbind();
  }
}
