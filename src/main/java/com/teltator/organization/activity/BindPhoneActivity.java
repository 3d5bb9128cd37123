/*
 * Links a phone number to the account named in the "userName" extra. The user picks an area code
 * through AreaCodeActivity, asks for a verification code, then submits the number with that code.
 * Both requests join the area code and the number into one string and go through the
 * LoginPresenter. When a code is sent, a 60-second countdown runs on the resend button. A
 * successful bind posts a LoginStatusEvent of type "1" on the default EventBus. onDestroy stops
 * any running countdown so no tick reaches the views after teardown.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.code.presenter.LoginPresenter;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseRxActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    /**
     * Set only from the launching intent, and sent with the bind request as the account to link.
     */
    private String userName = "";

    @BindView(R.id.et_user_phone)
    protected EditText et_user_phone; //手机号

    @BindView(R.id.et_phone_code)
    protected EditText et_phone_code; //验证码

    @BindView(R.id.tv_phone_icon)
    protected TextView tv_phone_icon; //区域

    @BindView(R.id.round_confirm)
    protected RoundRelativeLayout round_confirm; //提交

    @BindView(R.id.tv_again_get_code)
    protected TextView tv_again_get_code; //再次获取

    @BindView(R.id.iv_clear_account)
    protected ImageView iv_clear_account; //清除手机号

    /**
     * Non-null only while a countdown runs; stopTimer cancels it and clears it.
     */
    private CountDownTimer timer;

    @Override
    public void initView() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        Intent intent = getIntent();
        // If there is no intent or no user name, no click listener is attached and every control
        // on the screen stays inert.
        if (intent == null) return;
        userName = intent.getStringExtra("userName");
        if (TextUtils.isEmpty(userName)) return;
        tv_phone_icon.setOnClickListener(this);
        round_confirm.setOnClickListener(this);
        tv_again_get_code.setOnClickListener(this);
        iv_clear_account.setOnClickListener(this);
    }

    /**
     * Handles the reply to bindPhoneNum. On the ok code it posts only the event and does not
     * finish the screen; otherwise it shows the server's message.
     */
    @Override
    public void onSuccess(BaseBean<LoginBean> data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = data.getCode();
        if (Constants.ok.equals(code)) {
            LoginStatusEvent statusEvent = new LoginStatusEvent();
            statusEvent.setType("1");
            EventBus.getDefault().post(statusEvent);
        } else {
            String msg = data.getMsg();
            ToastUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Handles the reply to getPhoneCode. On the ok code it confirms and starts the countdown;
     * otherwise it shows the server's message.
     */
    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = data.getCode();
        if (Constants.ok.equals(code)) {
            ToastUtils.showShortToast(this, getString(R.string.sendSuccess));
            startTimer();
        } else {
            String msg = data.getMsg();
            ToastUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onPhoneError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void showLoading() {
        showSweetDialog(this);
    }

    @Override
    public void hideLoading() {
        closeSweetDialog();
    }

    @Override
    public void onClick(View v) {
        // Read on every click, although only the confirm and resend branches use them.
        String phoneNum = et_user_phone.getText().toString();
        String areaCode = tv_phone_icon.getText().toString();
        switch (v.getId()) {
            case R.id.round_confirm:
                String verCode = et_phone_code.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(this, R.string.phoneNumNotEmpty);
                    return;
                }
                if (TextUtils.isEmpty(verCode)) {
                    ToastUtils.showShortToast(this, R.string.verifyCodeNotEmpty);
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.showShortToast(this, R.string.dataError);
                    return;
                }
                showLoading();
                // The two parts are joined with no separator. For example, a label of "+1" and a
                // number of "5550100" are sent as "+15550100".
                mPresenter.bindPhoneNum(userName, String.format("%s%s", areaCode, phoneNum), verCode);
                break;
            case R.id.tv_again_get_code:
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(this, R.string.phoneNumNotEmpty);
                    return;
                }
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.showShortToast(this, R.string.dataError);
                    return;
                }
                // Uses the same joined number as the bind, but opens no loading dialog, unlike the
                // confirm branch.
                mPresenter.getPhoneCode(String.format("%s%s", areaCode, phoneNum), "6", "1");
                break;
            case R.id.iv_clear_account:
                et_user_phone.setText("");
                break;
            case R.id.tv_phone_icon:
                // The chosen code comes back in onActivityResult.
                startActivityForResult(new Intent(this, AreaCodeActivity.class), Constants.REQUEST_CODE_1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked. A missing extra makes setText(null), which shows an
        // empty label, and the next submit then stops with dataError.
        if (resultCode == Constants.RESPONSE_CODE_1 && data != null) {
            String areaCode = data.getStringExtra("areaCode");
            tv_phone_icon.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startTimer() {
        tv_again_get_code.setEnabled(false);
        // The countdown runs 60000 ms in 1000 ms steps. Integer division truncates, so a tick with
        // 59400 ms left shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                tv_again_get_code.setText(String.format("%s %s",
                        time,
                        getResources().getString(R.string.timeUnit)));
            }

            @Override
            public void onFinish() {
                // Resets the button through stopTimer. The timer has already finished, so its
                // cancel call has nothing left to stop.
                stopTimer();
            }
        }.start();
    }

    /**
     * Also called from onDestroy when no countdown may be running, so the null check is needed.
     * The button is re-enabled and relabelled in either case.
     */
    private void stopTimer() {
        tv_again_get_code.setEnabled(true);
        tv_again_get_code.setText(R.string.getIdentityCode);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before the base teardown so no later tick writes to the button.
        stopTimer();
        super.onDestroy();
    }
}
