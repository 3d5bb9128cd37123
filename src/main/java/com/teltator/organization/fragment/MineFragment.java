/*
 * Shows the user's profile tab and routes taps to settings, sub-accounts, QR code, feedback,
 * messages and two web pages. initView attaches MinePresenter, wires the listeners and requests
 * user info, and onResume requests it again, so returning to the tab reloads name, organisation
 * and avatar. onSuccess fills the header, keeps the user name for the settings screen, reveals
 * main-account rows and hands the main flag to the base fragment. Four rows share this fragment's
 * own onClick; the rest have their own listeners.
 */
package com.teltator.organization.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.teltator.organization.R;
import com.teltator.organization.activity.QRCodeActivity;
import com.teltator.organization.activity.SettingActivity;
import com.teltator.organization.activity.SubAccountActivity;
import com.teltator.organization.activity.UserInfoActivity;
import com.teltator.organization.activity.web.AppWebActivity;
import com.teltator.organization.activity.web.MessageActivity;
import com.teltator.organization.activity.web.SuggestActivity;
import com.teltator.organization.base.ImmersionBaseFragment;
import com.teltator.organization.code.contract.MineContract;
import com.teltator.organization.code.presenter.MinePresenter;
import com.teltator.organization.model.UserBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class MineFragment extends ImmersionBaseFragment<MinePresenter> implements MineContract.View, View.OnClickListener {
    @BindView(R.id.ll_announcement)
    protected LinearLayout ll_announcement;
    @BindView(R.id.ll_authentication)
    protected LinearLayout ll_authentication;
    @BindView(R.id.ll_subAccount)
    protected LinearLayout ll_subAccount;
    @BindView(R.id.ll_helpBack)
    protected LinearLayout ll_helpBack;
    @BindView(R.id.ll_setting)
    protected LinearLayout ll_setting;
    @BindView(R.id.ll_qr_code)
    protected LinearLayout ll_qr_code;
    @BindView(R.id.iv_message)
    protected ImageView iv_message;
    @BindView(R.id.rl_userInfo)
    protected RelativeLayout rl_userInfo;
    @BindView(R.id.tv_user)
    protected TextView tv_user;
    @BindView(R.id.profile_image)
    protected CircleImageView profile_image;
    @BindView(R.id.tv_edit)
    protected TextView tv_edit;
    /**
     * Set from the latest successful response and passed to SettingActivity; null until one
     * arrives.
     */
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    protected void initView(View view) {
        //进行逻辑操作
        mPresenter = new MinePresenter();
        mPresenter.attachView(this);
        initLogic();
        mPresenter.getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新用户头像
        mPresenter.getUserInfo();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void setImmersionBar() {
        super.setImmersionBar();
    }

    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    private void initLogic(){
        ll_setting.setOnClickListener(this);
        ll_subAccount.setOnClickListener(this);
        ll_qr_code.setOnClickListener(this);
        ll_helpBack.setOnClickListener(this);

        //公告服务
        ll_announcement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both web rows open AppWebActivity and differ only in the path_url extra taken
                // from Constants.
                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("path_url", Constants.WEB_ANNOUNCEMMENT_URI);
                startActivity(intent);
            }
        });

        //员工体温认证
        ll_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AppWebActivity.class);
                intent.putExtra("path_url", Constants.WEB_TEMPERATURE_LINE_URI);
                startActivity(intent);
            }
        });

        //消息点击
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
            }
        });

        //用户信息
        rl_userInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(BaseBean<UserBean> baseBean) {
        // A null response is reported as a failed request and changes nothing on screen.
        if (baseBean == null){
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }

        if (Constants.ok.equals(baseBean.getCode())){
            UserBean userBean = baseBean.getData();
            if (userBean == null){
                return;
            }
            // Only on the ok code with non-null data are the header fields and userName updated;
            // null data is ignored silently.
            userName = userBean.getUserName();
            tv_user.setText(userBean.getOrganName());
            tv_edit.setText(userBean.getUserName());
            String imagePath = userBean.getLogo();
            // Glide shows the default header image as a placeholder until the logo at imagePath
            // loads.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imagePath);
            // 默认设置
            requestBuilder = requestBuilder.placeholder(R.mipmap.default_header);
            requestBuilder.into(profile_image);
            // These rows are only ever made visible here, never hidden, so a non-main response
            // leaves them as they already were.
            if (userBean.isMain()){
                // 通知新闻
                ll_announcement.setVisibility(View.VISIBLE);
                // 子账户
                ll_subAccount.setVisibility(View.VISIBLE);
            }
            // Called outside the if, so a non-main response records false as well.
            setIsMain(userBean.isMain());
        }else {
            ToastUtils.showShortToast(getActivity(), baseBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the four rows registered with this in initLogic reach the switch; any other id
        // falls through with no action.
        switch (v.getId()){
            case R.id.ll_setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("userName", userName);
                startActivity(intent);
                return;
            case R.id.ll_helpBack:
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                return;
            case R.id.ll_qr_code:
                startActivity(new Intent(getActivity(), QRCodeActivity.class));
                return;
            case R.id.ll_subAccount:
                startActivity(new Intent(getActivity(), SubAccountActivity.class));
                return;
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onVisible() {
        // On each visible event, status-bar colour transforms are turned off and the navigation
        // bar is coloured blue.
        ImmersionBar.with(this)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.blue)
                .init();
    }

    @Override
    public void onInvisible() {

    }
}
