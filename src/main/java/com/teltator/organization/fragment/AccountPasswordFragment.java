/*
 * Signs a user in with an account and password. Tapping the login button checks that both fields
 * are non-empty and hands them to a LoginPresenter, which answers through onSuccess or onError and
 * shows or hides the loading dialog through showLoading and hideLoading. On a successful reply the
 * session fields are written to shared preferences. The user is then sent to phone binding, or, if
 * a phone number is already on record, a LoginStatusEvent is posted on the default EventBus. The
 * presenter is created and attached in initView, so the click handler relies on that having run
 * first.
 */
package com.teltator.organization.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.activity.BindPhoneActivity;
import com.teltator.organization.activity.ForgetActivity;
import com.teltator.organization.base.BaseRxFragment;
import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.code.presenter.LoginPresenter;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 账号密码登录
 */
public class AccountPasswordFragment extends BaseRxFragment<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    @BindView(R.id.iv_clear_account)
    protected ImageView iv_clear_account;
    @BindView(R.id.et_user_account)
    protected EditText et_user_account;
    @BindView(R.id.iv_pas_state)
    protected ImageView iv_pas_state;
    @BindView(R.id.et_password)
    protected EditText et_password;
    @BindView(R.id.round_login)
    protected RoundRelativeLayout round_login;
    @BindView(R.id.tv_forget_pas)
    protected TextView tv_forget_pas;

    /**
     * True while the password is shown masked; the eye icon flips this flag together with the
     * transformation method and the icon, so the three stay in step.
     */
    private boolean passwordStatus = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_password;
    }

    @Override
    protected void initView(View parent) {
        iv_clear_account.setOnClickListener(this);
        iv_pas_state.setOnClickListener(this);
        round_login.setOnClickListener(this);
        tv_forget_pas.setOnClickListener(this);
        // The presenter only exists once initView has run, and the login case in onClick depends
        // on it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Reads the live field text on every call with no trimming, so a value made only of spaces
     * counts as filled in.
     */
    private String getUsername() {
        return et_user_account.getText().toString();
    }

    private String getPassword() {
        return et_password.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //删除账号
            case R.id.iv_clear_account:
                et_user_account.setText("");
                break;
            //密码状态
            case R.id.iv_pas_state:
                //显示
                if (passwordStatus) {
                    passwordStatus = false;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pas_state.setImageResource(R.mipmap.pas_visible_icon);
                    break;
                }
                //隐藏
                passwordStatus = true;
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                iv_pas_state.setImageResource(R.mipmap.pas_gone_icon);
                break;
            //登录
            case R.id.round_login:
                // TextUtils.isEmpty only rejects null or zero-length text, so input such as "  "
                // passes this check and is sent as is.
                if (TextUtils.isEmpty(getUsername()) || TextUtils.isEmpty(getPassword())) {
                    ToastUtils.showLongToast(Objects.requireNonNull(getActivity()), R.string.accountNoEmptyOrPasswordNoEmpty);
                    return;
                }
                // The first argument "1" is passed through unchanged; the username and password
                // are read again from the fields at call time.
                mPresenter.loginAccount("1", getUsername(), getPassword());
                break;
            //忘记密码
            case R.id.tv_forget_pas:
                startActivity(new Intent(getActivity(), ForgetActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }

        final String code = bean.getCode();
        // A reply whose code is missing or differs from Constants.ok ends here with the server
        // message shown, and nothing is saved.
        if (TextUtils.isEmpty(code) || !Constants.ok.equals(code)) {
            ToastUtils.showShortToast(getActivity(), bean.getMsg());
            return;
        }
        final LoginBean data = bean.getData();
        if (data == null) {
            return;
        }
        // The session values are saved before the phone check below, so they are kept even when
        // the user is sent on to bind a phone.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Authorization", data.getAuthorization());
        editor.putString("userId", data.getUserId());
        editor.putString("organizationName", data.getOrganizationName());
        editor.putString("phoneNum", data.getPhoneNum());
        editor.putString("organizationId", data.getOrganizationId());
        editor.putBoolean("isLogin", true);
        editor.apply();
        // A pid of exactly "0" sets the flag to true; any other value, including null, sets it to
        // false.
        setIsMain("0".equals(data.getPid()));

        //判断是否绑定有手机号
        if (TextUtils.isEmpty(data.getPhoneNum())) {
            final Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
            intent.putExtra("userName", getUsername());
            startActivity(intent);
            return;
        }
        // Posted only after a full login by a user who has a phone number, with the type set to
        // "1".
        final LoginStatusEvent loginStatusEvent = new LoginStatusEvent();
        loginStatusEvent.setType("1");
        EventBus.getDefault().post(loginStatusEvent);
    }

    /**
     * Left empty; the login started on this screen handles its result in onSuccess.
     */
    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> bean) {

    }

    @Override
    public void showLoading() {
        showSweetDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        closeSweetDialog();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.netException);
    }

    @Override
    public void onPhoneError(Throwable e) {

    }
}
