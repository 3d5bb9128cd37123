/*
 * Connects a MemberListAdapter.GroupViewHolder to the views of a group row: the clickable
 * container, the arrow, the name and count texts, and a divider line. Four views are cast to their
 * field types; the divider is fetched as a plain View with no type check. Unbind nulls all five
 * fields, and a second unbind throws.
 */
package com.teltator.organization.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class MemberListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated call can be detected.
   */
  private MemberListAdapter.GroupViewHolder target;

  @UiThread
  public MemberListAdapter$GroupViewHolder_ViewBinding(MemberListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.ll_showHide = Utils.findRequiredViewAsType(source, R.id.ll_showHide, "field 'll_showHide'", LinearLayout.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.tv_parentName = Utils.findRequiredViewAsType(source, R.id.tv_parentName, "field 'tv_parentName'", TextView.class);
    target.tv_parentCount = Utils.findRequiredViewAsType(source, R.id.tv_parentCount, "field 'tv_parentCount'", TextView.class);
    // Any view type is accepted for the divider, so the layout is free to use any kind of view for
    // it.
    target.iv_line = Utils.findRequiredView(source, R.id.iv_line, "field 'iv_line'");
  }

  @Override
  public void unbind() {
    MemberListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_showHide = null;
    target.iv_switch = null;
    target.tv_parentName = null;
    target.tv_parentCount = null;
    target.iv_line = null;
  }
}
