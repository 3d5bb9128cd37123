package com.teltator.organization.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

/**
 * Assigns a GroupViewHolder's row layout, arrow image, name text, checkbox and divider from the
 * group row view by resource id, and clears all five fields on unbind.
 */
public class GroupDistributeAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupDistributeAdapter.GroupViewHolder target;

  public GroupDistributeAdapter$GroupViewHolder_ViewBinding(
      GroupDistributeAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.ll_showHide = Utils.findRequiredViewAsType(source, R.id.ll_showHide, "field 'll_showHide'", LinearLayout.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.tv_parentName = Utils.findRequiredViewAsType(source, R.id.tv_parentName, "field 'tv_parentName'", TextView.class);
    target.cb_group = Utils.findRequiredViewAsType(source, R.id.cb_group, "field 'cb_group'", CheckBox.class);
    // iv_line is looked up as a plain View, so no type check or cast is applied to it.
    target.iv_line = Utils.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  public void unbind() {
    GroupDistributeAdapter.GroupViewHolder target = this.target;
    // A second unbind throws, and the target is released before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showHide = null;
    target.iv_switch = null;
    target.tv_parentName = null;
    target.cb_group = null;
    target.iv_line = null;
  }
}
