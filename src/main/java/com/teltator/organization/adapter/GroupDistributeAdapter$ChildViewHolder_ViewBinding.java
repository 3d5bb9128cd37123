package com.teltator.organization.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

/**
 * Assigns a ChildViewHolder's class-name TextView and its CheckBox from the child row view by
 * resource id, and clears both fields on unbind.
 */
public class GroupDistributeAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private GroupDistributeAdapter.ChildViewHolder target;

  public GroupDistributeAdapter$ChildViewHolder_ViewBinding(
      GroupDistributeAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.cb_group = Utils.findRequiredViewAsType(source, R.id.cb_group, "field 'cb_group'", CheckBox.class);
  }

  @Override
  public void unbind() {
    GroupDistributeAdapter.ChildViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_className = null;
    target.cb_group = null;
  }
}
