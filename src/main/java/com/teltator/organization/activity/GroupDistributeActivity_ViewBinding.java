/*
 * Binds the department list and the save text view of GroupDistributeActivity via ButterKnife, on
 * top of the base binding, and releases both on unbind.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class GroupDistributeActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private GroupDistributeActivity target;

  public GroupDistributeActivity_ViewBinding(GroupDistributeActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDistributeActivity_ViewBinding(GroupDistributeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.el_member_list = Utils.findRequiredViewAsType(source, R.id.el_member_list, "field 'el_member_list'", ExpandableListView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupDistributeActivity target = this.target;
    // Unbinding twice throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.el_member_list = null;
    target.tv_save = null;

    super.unbind();
  }
}
