/*
 * Assigns each @BindView field of MainActivity from a view tree and clears them all again in
 * unbind. The one-argument constructor uses the activity window's decor view as the tree. The
 * two-argument constructor performs the lookups, each by id with an expected class, passing the
 * quoted field name for use in error messages.
 */
package com.teltator.organization;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.view.NoAnimationViewPager;

public class MainActivity_ViewBinding implements Unbinder
{
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the tree or the view has
        // another type, so a layout missing any of these ten ids fails here rather than later with
        // a null field.
        target.ll_bottom_index = Utils.findRequiredViewAsType(source, R.id.ll_bottom_index, "field 'll_bottom_index'", LinearLayout.class);
        target.ll_bottom_member = Utils.findRequiredViewAsType(source, R.id.ll_bottom_member, "field 'll_bottom_member'", LinearLayout.class);
        target.ll_bottom_mine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_mine, "field 'll_bottom_mine'", LinearLayout.class);
        target.iv_tab_index = Utils.findRequiredViewAsType(source, R.id.iv_tab_index, "field 'iv_tab_index'", ImageView.class);
        target.iv_tab_member = Utils.findRequiredViewAsType(source, R.id.iv_tab_member, "field 'iv_tab_member'", ImageView.class);
        target.iv_tab_mine = Utils.findRequiredViewAsType(source, R.id.iv_tab_mine, "field 'iv_tab_mine'", ImageView.class);
        target.tv_tab_index = Utils.findRequiredViewAsType(source, R.id.tv_tab_index, "field 'tv_tab_index'", TextView.class);
        target.tv_tab_member = Utils.findRequiredViewAsType(source, R.id.tv_tab_member, "field 'tv_tab_member'", TextView.class);
        target.tv_tab_mine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tv_tab_mine'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoAnimationViewPager.class);
    }

    @Override
    public void unbind()
    {
        // The target is read into a local and this.target is nulled before the fields are cleared.
        // As a result a second unbind sees null and throws IllegalStateException instead of
        // silently running twice.
        MainActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each bound field is set back to null so the activity stops holding the views after
        // unbinding.
        target.ll_bottom_index = null;
        target.ll_bottom_member = null;
        target.ll_bottom_mine = null;
        target.iv_tab_index = null;
        target.iv_tab_member = null;
        target.iv_tab_mine = null;
        target.tv_tab_index = null;
        target.tv_tab_member = null;
        target.tv_tab_mine = null;
        target.viewPager = null;
    }
}
