/*
 * Connects and releases the eight bound view fields of MemberFragment in the form ButterKnife's
 * generated bindings take. The constructor looks up each id in the inflated layout and assigns the
 * view to the fragment's protected field, and unbind clears those fields again.
 */
package com.teltator.organization.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is absent from source
        // or its view has another type. Every id here must therefore exist in the layout passed
        // in.
        target.et_search_members = Utils.findRequiredViewAsType(source, R.id.et_search_members, "field 'et_search_members'", EditText.class);
        target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
        target.tv_person_count = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tv_person_count'", TextView.class);
        target.tv_permission_count = Utils.findRequiredViewAsType(source, R.id.tv_permission_count, "field 'tv_permission_count'", TextView.class);
        target.tv_groupManager = Utils.findRequiredViewAsType(source, R.id.tv_groupManager, "field 'tv_groupManager'", TextView.class);
        target.ll_onclick_hide = Utils.findRequiredViewAsType(source, R.id.ll_onclick_hide, "field 'll_onclick_hide'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.el_member_list = Utils.findRequiredViewAsType(source, R.id.el_member_list, "field 'el_member_list'", ExpandableListView.class);

    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        // A second unbind throws instead of silently succeeding. The target reference is dropped
        // first, then each field is nulled so the fragment stops holding these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search_members = null;
        target.iv_search_icon = null;
        target.tv_person_count = null;
        target.tv_permission_count = null;
        target.tv_groupManager = null;
        target.ll_onclick_hide = null;
        target.swipeRefresh = null;
        target.el_member_list = null;
    }
}
