/*
 * Runs the verification-code step: it reads a phone number and a type from the launching intent,
 * then wires the resend and next buttons to a LoginPresenter. A 60-second countdown keeps resend
 * disabled. It starts on entry and restarts after each successful resend reply in onPhoneSuccess.
 * A non-empty code goes to confirmPhoneCode, and an ok reply in onSuccess forwards the phone, code
 * and type to SetPasswordActivity. startTimer creates the timer and stopTimer releases it;
 * stopTimer runs when the countdown finishes and again in onDestroy.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.code.presenter.LoginPresenter;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class VerifyCodeActivity extends BaseRxActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.et_verify_code)
    protected EditText et_verify_code;
    @BindView(R.id.tv_again_get_code)
    protected TextView tv_again_get_code;
    @BindView(R.id.rr_verify_next)
    protected RoundRelativeLayout rr_verify_next;

    private CountDownTimer timer;
    private String phoneNum;
    private String type;
    /**
     * Kept in a field because onSuccess arrives later and must forward exactly the code that was
     * submitted.
     */
    private String verifyCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_verfy_code;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without the intent, or without either extra, no presenter is created and no listeners or
        // countdown are set up, so both buttons do nothing.
        if (intent == null) return;
        phoneNum = intent.getStringExtra("phoneNum");
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(type)) return;

        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);

        tv_again_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply comes back through onPhoneSuccess or onPhoneError, not here.
                mPresenter.getPhoneCode(phoneNum, type, "2");
            }
        });

        rr_verify_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCode = et_verify_code.getText().toString();
                if (TextUtils.isEmpty(verifyCode))
                    ToastUtils.showShortToast(VerifyCodeActivity.this, getString(R.string.accountNotEmpty));
                else {
                    mPresenter.confirmPhoneCode(phoneNum, verifyCode);
                }
            }
        });

        // The countdown starts as soon as the screen opens, so resend stays disabled for the first
        // minute.
        startTimer();
    }

    private void startTimer() {
        tv_again_get_code.setEnabled(false);
        // Runs for 60000 ms with a tick every 1000 ms. onTick receives the remaining milliseconds,
        // and integer division turns, for example, 59400 into 59 seconds on the label.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                int secondTime = (int) (l / 1000);
                tv_again_get_code.setText(String.format("%s %s", secondTime, getResources().getString(R.string.timeUnit)));
            }

            @Override
            public void onFinish() {
                stopTimer();
            }
        };
        timer.start();
    }

    /**
     * Re-enables resend and restores its label. Cancelling and nulling the timer makes a second
     * call harmless, as when onFinish has already stopped it and onDestroy calls this again.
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
        // Cancelling here stops further ticks from writing to the label after the activity is
        // gone.
        stopTimer();
        super.onDestroy();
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
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, getString(R.string.netException));
    }

    @Override
    public void onSuccess(BaseBean<LoginBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = bean.getCode();
        // Comparing from the constant side means a null code falls through to the message toast
        // instead of throwing.
        if (Constants.ok.equals(code)) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("type", type);
            startActivity(intent);
        } else
            ToastUtils.showShortToast(this, bean.getMsg());
    }

    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = bean.getCode();
        if (Constants.ok.equals(code)) {
            ToastUtils.showShortToast(this, R.string.phoneCodeSend);
            // The countdown restarts only once the server has confirmed that a new code was sent.
            startTimer();
        } else
            ToastUtils.showShortToast(this, bean.getMsg());
    }

    @Override
    public void onPhoneError(Throwable e) {

    }
}
