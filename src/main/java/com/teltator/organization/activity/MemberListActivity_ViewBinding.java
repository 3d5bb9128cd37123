/*
 * Binds MemberListActivity's search box, search icon, refresh layout, list, search bar layout and
 * empty view to views found by ID, after the base binding has set the inherited views. It releases
 * both sets on unbind.
 */
package com.teltator.organization.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity_ViewBinding;

public class MemberListActivity_ViewBinding extends BaseDealActivity_ViewBinding {
  private MemberListActivity target;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(MemberListActivity target, View source) {
    // super runs first so the base binding's views are set before this class's six lookups. Each
    // lookup fails if its ID is missing or the view has another type.
    super(target, source);

    this.target = target;

    target.et_search_members = Utils.findRequiredViewAsType(source, R.id.et_search_members, "field 'et_search_members'", EditText.class);
    target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rv_classList = Utils.findRequiredViewAsType(source, R.id.rv_classList, "field 'rv_classList'", RecyclerView.class);
    target.rl_searchLayout = Utils.findRequiredViewAsType(source, R.id.rl_searchLayout, "field 'rl_searchLayout'", RelativeLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // Repeating unbind throws. This class's fields are nulled before super.unbind() releases the
    // base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search_members = null;
    target.iv_search_icon = null;
    target.swipeRefresh = null;
    target.rv_classList = null;
    target.rl_searchLayout = null;
    target.ll_empty = null;

    super.unbind();
  }
}
