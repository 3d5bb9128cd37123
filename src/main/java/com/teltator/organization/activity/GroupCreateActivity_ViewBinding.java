/*
 * Binds the group name input and the create button of GroupCreateActivity's layout into its
 * protected fields via ButterKnife, after the base binding has bound its own views. Unbind nulls
 * them before the base clears its part.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class GroupCreateActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private GroupCreateActivity target;

  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupCreateActivity_ViewBinding(GroupCreateActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view found is not
    // of the given class.
    target.et_create_group = Utils.findRequiredViewAsType(source, R.id.et_create_group, "field 'et_create_group'", EditText.class);
    target.rr_create_group = Utils.findRequiredViewAsType(source, R.id.rr_create_group, "field 'rr_create_group'", RoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_create_group = null;
    target.rr_create_group = null;

    super.unbind();
  }
}
