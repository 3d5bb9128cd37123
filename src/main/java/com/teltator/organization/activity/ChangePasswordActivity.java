/*
 * Changes the account password. The current phone number is read from the inherited preferences
 * under "phoneNum" and shown next to a label. Once the form passes its checks, the number is sent
 * with the new and old passwords through the LoginPresenter. A successful reply posts a
 * LoginStatusEvent of type "1" on the default EventBus; a refused one shows the server's message.
 * The phone-code callbacks of the shared LoginContract.View are empty here, and this screen makes
 * no phone-code request.
 */
package com.teltator.organization.activity;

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
import com.teltator.organization.net.LoginStatusEvent;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordActivity extends BaseRxActivity<LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.round_confirm)
    protected RoundRelativeLayout round_confirm;

    @BindView(R.id.tv_bind_number)
    protected TextView tv_bind_number;

    @BindView(R.id.et_old_ps)
    protected EditText et_old_ps;

    @BindView(R.id.et_input_new_pas)
    protected EditText et_input_new_pas;

    @BindView(R.id.et_confirm_pas)
    protected EditText et_confirm_pas;


    @Override
    public void initView() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        tv_title.setText(getString(R.string.changePassword));
        // The label and the number are joined by a plus sign. With the label "Phone" and "5550100"
        // stored, the view reads "Phone+5550100"; with nothing stored, it ends in a bare plus.
        tv_bind_number.setText(String.format("%s+%s", getString(R.string.currentPhone), preferences.getString("phoneNum", "")));
        round_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPs = et_old_ps.getText().toString();
                String newPs = et_input_new_pas.getText().toString();
                String rePs = et_confirm_pas.getText().toString();
                // Read again at click time, so the request carries whatever is stored when the
                // button is pressed, not the value shown at start.
                String phoneNum = preferences.getString("phoneNum", "");
                // Checks run in order and stop at the first failure: old password, new password,
                // confirmation, then whether new and confirmation match.
                if (TextUtils.isEmpty(oldPs)) {
                    ToastUtils.showShortToast(ChangePasswordActivity.this, R.string.oldPasswordNotEmpty);
                    return;
                }
                if (TextUtils.isEmpty(newPs)) {
                    ToastUtils.showShortToast(ChangePasswordActivity.this, R.string.newPasswordNotEmpty);
                    return;
                }
                if (TextUtils.isEmpty(rePs)) {
                    ToastUtils.showShortToast(ChangePasswordActivity.this, R.string.confirmPasswordNotEmpty);
                    return;
                }
                if (!newPs.equals(rePs)) {
                    ToastUtils.showShortToast(ChangePasswordActivity.this, R.string.confirmPasswordNotEmpty);
                    return;
                }
                // The dialog opens only after every check has passed.
                showLoading();
                // The presenter takes its arguments as phone, new password, old password, in that
                // order.
                mPresenter.setChangePassword(phoneNum, newPs, oldPs);
            }
        });
    }


    /**
     * Handles the reply to setChangePassword; a null reply counts as a failed request.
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

    /**
     * Failures of the change request show no message.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> data) {

    }

    @Override
    public void onPhoneError(Throwable e) {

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
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
