/*
 * Phone-number login screen: it builds the full number from the area-code label plus the typed
 * digits, checks the inputs, and sends requests to the LoginPresenter it creates in initView.
 * Results come back through onSuccess/onError for login and onPhoneSuccess/onPhoneError for the
 * verification-code request. A successful login stores session values in preferences and posts a
 * LoginStatusEvent. A successful code request starts a 60-second countdown that keeps the resend
 * label disabled until the countdown finishes or the fragment is destroyed.
 */
package com.teltator.organization.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.activity.AreaCodeActivity;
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

public class PhoneLoginFragment extends BaseRxFragment<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    @BindView(R.id.round_login)
    protected RoundRelativeLayout round_login;
    @BindView(R.id.et_phone_num)
    protected EditText et_phone_num;
    @BindView(R.id.et_phone_code)
    protected EditText et_phone_code;
    @BindView(R.id.tv_again_get_code)
    protected TextView tv_again_get_code;
    @BindView(R.id.tv_phone_icon)
    protected TextView tv_phone_icon;
    @BindView(R.id.iv_clear_account)
    protected ImageView iv_clear_account;

    /**
     * Holds the running countdown, or null when none runs; only stopDownTimer cancels and clears
     * it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView(View view) {
        tv_again_get_code = view.findViewById(R.id.tv_again_get_code);
        round_login.setOnClickListener(this);
        tv_again_get_code.setOnClickListener(this);
        tv_phone_icon.setOnClickListener(this);
        iv_clear_account.setOnClickListener(this);
        // The presenter is created here rather than supplied, and attachView must run before any
        // click, because every request and its result go through this view.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }

    /**
     * Returns the area-code label text followed by the typed number, e.g. "12" and "3456" give
     * "123456". When either part is empty it shows a toast and returns "", so callers only need to
     * test for empty.
     */
    private String getPhoneNum() {
        String trim = tv_phone_icon.getText().toString();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.dataError));
            return "";
        }
        String account = et_phone_num.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showLongToast(Objects.requireNonNull(getActivity()), R.string.pleaseInputPhoneNum);
            return "";
        }
        return String.format("%s%s", trim, account);
    }

    private String getPhoneCode() {
        return et_phone_code.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.round_login:
                // An empty result means getPhoneNum has already shown its toast, so this only
                // returns.
                if (TextUtils.isEmpty(getPhoneNum())) {
                    return;
                }
                if (TextUtils.isEmpty(getPhoneCode())) {
                    ToastUtils.showLongToast(Objects.requireNonNull(getActivity()), R.string.verifyCodeNotEmpty);
                    return;
                }
                // getPhoneNum and getPhoneCode read the fields again, giving the same values that
                // were just checked.
                mPresenter.loginPhone("1", getPhoneNum(), getPhoneCode());
                break;
            case R.id.tv_again_get_code:
                if (TextUtils.isEmpty(getPhoneNum())) {
                    ToastUtils.showLongToast(Objects.requireNonNull(getActivity()), R.string.pleaseInputPhoneNum);
                    return;
                }
                mPresenter.getPhoneCode(getPhoneNum(), "4", "1");
                break;
            case R.id.tv_phone_icon:
                // The chosen code comes back in onActivityResult and replaces the label text.
                startActivityForResult(new Intent(getActivity(), AreaCodeActivity.class), Constants.REQUEST_CODE_1);
                break;
            case R.id.iv_clear_account:
                // Only the number is cleared; the area code stays.
                et_phone_num.setText("");
                break;
        }
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> bean) {
        String code = bean.getCode();
        // Any code other than Constants.ok, including null or empty, shows the server message and
        // stores nothing.
        if (TextUtils.isEmpty(code) || !Constants.ok.equals(code)) {
            ToastUtils.showShortToast(getActivity(), bean.getMsg());
            return;
        }
        LoginBean loginBean = bean.getData();
        // An ok code with null data writes no preferences and posts no event.
        if (loginBean != null) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("Authorization", loginBean.getAuthorization());
            edit.putString("userId", loginBean.getUserId());
            edit.putString("organizationName", loginBean.getOrganizationName());
            edit.putString("phoneNum", loginBean.getPhoneNum());
            edit.putString("organizationId", loginBean.getOrganizationId());
            edit.putBoolean("isLogin", true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so subscribers of the event below already read the new values.
            edit.apply();

            // Main only when pid is exactly "0"; a null pid gives false.
            setIsMain("0".equals(loginBean.getPid()));
            LoginStatusEvent event = new LoginStatusEvent();
            event.setType("1");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.netException);
    }

    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> bean) {
        // A null bean counts as a failed request and does not start the countdown.
        if (bean == null) {
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.requestFailed);
            return;
        }
        String code = bean.getCode();
        // Only an ok code starts the countdown; on any other code the server message is shown
        // instead.
        if (Constants.ok.equals(code)) {
            //获取验证码成功
            startDownTimer();
            if (bean.getMsg() != null) {
                ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), bean.getMsg());
            }
        } else {
            ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), bean.getMsg());
        }
    }

    @Override
    public void onPhoneError(Throwable e) {
        ToastUtils.showShortToast(Objects.requireNonNull(getActivity()), R.string.netException);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; any result with RESPONSE_CODE_1 and non-null data
        // replaces the area code.
        if (resultCode == Constants.RESPONSE_CODE_1 && data != null) {
            String areaCode = data.getStringExtra("areaCode");
            tv_phone_icon.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts 60 s in 1 s ticks and shows the remaining whole seconds, truncated: 59500 ms left
     * shows 59. The label stays disabled until onFinish calls stopDownTimer.
     */
    private void startDownTimer() {
        tv_again_get_code.setEnabled(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                tv_again_get_code.setText(String.format("%s %s", time, Objects.requireNonNull(getActivity()).getResources().getString(R.string.timeUnit)));
            }

            @Override
            public void onFinish() {
                stopDownTimer();
            }
        };
        countDownTimer.start();
    }

    /**
     * Also runs when no timer exists; in that case only the label is reset and re-enabled.
     */
    private void stopDownTimer() {
        tv_again_get_code.setEnabled(true);
        tv_again_get_code.setText(R.string.getIdentityCode);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops later ticks, which call getActivity, from running after
        // destroy.
        stopDownTimer();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    /**
     * Left empty, so the presenter's loading calls have no visible effect.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
