/*
 * Binds MemberDetailActivity's refresh layout, member list, hidden bar frame and its back and more
 * icons to views found by ID, and clears them on unbind. With no base binding, these five fields
 * are all it manages.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.view.refresh.BGARefreshLayout;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent or the view is not of
    // the expected type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'refreshLayout'", BGARefreshLayout.class);
    target.lv_members = Utils.findRequiredViewAsType(source, R.id.lv_members, "field 'lv_members'", ListView.class);
    target.fl_hideBar = Utils.findRequiredViewAsType(source, R.id.fl_hideBar, "field 'fl_hideBar'", FrameLayout.class);
    target.iv_back_hide = Utils.findRequiredViewAsType(source, R.id.iv_back_hide, "field 'iv_back_hide'", ImageView.class);
    target.iv_more_hide = Utils.findRequiredViewAsType(source, R.id.iv_more_hide, "field 'iv_more_hide'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // The target is dropped first, so a repeated unbind hits the check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lv_members = null;
    target.fl_hideBar = null;
    target.iv_back_hide = null;
    target.iv_more_hide = null;
  }
}
