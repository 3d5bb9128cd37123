/*
 * Connects and releases the eleven bound view fields of MineFragment in the form ButterKnife's
 * generated bindings take. The constructor resolves each id in the inflated layout and stores the
 * view in the fragment's protected field, so those fields are usable once it returns. unbind nulls
 * them again.
 */
package com.teltator.organization.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltator.organization.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {

    private MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is missing from source
        // or its view is not of the given type.
        target.ll_announcement = Utils.findRequiredViewAsType(source, R.id.ll_announcement,
                "field 'll_announcement'", LinearLayout.class);
        target.ll_authentication = Utils.findRequiredViewAsType(source, R.id.ll_authentication,
                "field 'll_authentication'", LinearLayout.class);
        target.ll_subAccount = Utils.findRequiredViewAsType(source, R.id.ll_subAccount,
                "field 'll_subAccount'", LinearLayout.class);
        target.ll_helpBack = Utils.findRequiredViewAsType(source, R.id.ll_helpBack,
                "field 'll_helpBack'", LinearLayout.class);
        target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting,
                "field 'll_setting'", LinearLayout.class);
        target.ll_qr_code = Utils.findRequiredViewAsType(source, R.id.ll_qr_code,
                "field 'll_qr_code'", LinearLayout.class);
        target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message,
                "field 'iv_message'", ImageView.class);
        target.rl_userInfo = Utils.findRequiredViewAsType(source, R.id.rl_userInfo,
                "field 'rl_userInfo'", RelativeLayout.class);

        // The three header views that MineFragment.onSuccess fills with organisation name, user
        // name and logo are bound alongside the clickable rows.
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user,
                "field 'tv_user'", TextView.class);
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image,
                "field 'profile_image'", CircleImageView.class);
        target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit,
                "field 'tv_edit'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Calling unbind twice throws. The target is cleared first, then every bound field is
        // nulled so the fragment no longer keeps references to these views after its layout is
        // gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_announcement = null;
        target.ll_authentication = null;
        target.ll_subAccount = null;
        target.ll_helpBack = null;
        target.ll_setting = null;
        target.ll_qr_code = null;
        target.iv_message = null;
        target.rl_userInfo = null;
        target.tv_user = null;
        target.profile_image = null;
        target.tv_edit = null;
    }
}
