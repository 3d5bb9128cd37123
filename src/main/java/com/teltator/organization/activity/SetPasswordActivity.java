/*
 * Lets the user enter a new password for the phone number and type passed in the launching intent.
 * For type "1" it sends the password through PasswordPresenter.forgetPassword. Input is checked on
 * the screen first: an empty password, or one shorter than eight characters, shows a toast and
 * sends nothing. The presenter reports back through the View methods: showLoading and hideLoading
 * wrap the request in a dialog, onSuccess posts a LoginStatusEvent on a success code or shows the
 * server message, and onError shows a network error.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.PasswordContract;
import com.teltator.organization.code.presenter.PasswordPresenter;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseRxActivity<PasswordPresenter> implements PasswordContract.View {
    /**
     * Flipped by each tap on the eye icon: when true the next tap masks the text, and when false
     * the next tap shows it.
     */
    private boolean passwordStatus = true;
    private String phoneNum = "", type = "";
    @BindView(R.id.et_password)
    protected EditText et_password;
    @BindView(R.id.rr_login_next)
    protected RoundRelativeLayout rr_login_next;
    @BindView(R.id.iv_pas_state)
    protected ImageView iv_pas_state;

    @Override
    public void initView() {
        // Without an intent, a phone number or a type, the method returns before the presenter and
        // click listeners are set up, so neither the eye icon nor the next button responds.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        phoneNum = intent.getStringExtra("phoneNum");
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(type)) {
            return;
        }
        mPresenter = new PasswordPresenter();
        mPresenter.attachView(this);
        iv_pas_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordStatus) {
                    passwordStatus = false;
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordStatus = true;
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        rr_login_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(SetPasswordActivity.this, getString(R.string.newPasswordNotEmpty));
                    return;
                }
                // Length counts every character of the raw text, spaces included: "abcd1234" (8)
                // passes and "abcd123" (7) is rejected.
                if (password.length() < 8) {
                    ToastUtils.showShortToast(SetPasswordActivity.this, getString(R.string.noLessThan8));
                    return;
                }
                // Only type "1" sends a request; any other non-empty type passes validation and
                // nothing follows.
                switch (type) {
                    case "1"://忘记密码
                        mPresenter.forgetPassword(phoneNum, password);
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void showLoading() {
        showSweetDialog(SetPasswordActivity.this);
    }

    @Override
    public void hideLoading() {
        closeSweetDialog();
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // A null response is reported as a failed request rather than as a network error.
        if (baseBean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = baseBean.getCode();
        // Comparing from the constant's side means a null code falls to the else branch and shows
        // the server message.
        if (Constants.ok.equals(code)) {
            // A LoginStatusEvent of another type than "1" sends the screens back to login, where
            // the new password signs in.
            LoginStatusEvent statusEvent = new LoginStatusEvent();
            statusEvent.setType("0");
            EventBus.getDefault().post(statusEvent);
        } else {
            ToastUtils.showShortToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
    }
}
