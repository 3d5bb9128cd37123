/*
 * Takes a phone number and an area code, and asks the LoginPresenter to send a verification code
 * to the joined number. On the ok reply it opens VerifyCodeActivity with that number and type "1".
 * The number is stored in requestedPhoneNum when the request starts, and onPhoneSuccess forwards
 * the stored value. Edits made while the request is pending therefore do not change what the next
 * screen verifies. The area code label is filled from the result of AreaCodeActivity.
 */
package com.teltator.organization.activity;

import android.content.Intent;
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
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class ForgetActivity extends BaseRxActivity<LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.et_phone_num)
    protected EditText et_phone_num;

    @BindView(R.id.iv_clear_account)
    protected ImageView iv_clear_account;

    @BindView(R.id.iv_area_code)
    protected TextView iv_area_code;

    @BindView(R.id.rr_phone_next)
    protected RoundRelativeLayout rr_phone_next;

    /**
     * Sent both as the request's type argument and as the "type" extra for the next screen, so the
     * two stay in step.
     */
    private final static String TYPE_CODE = "1";
    /**
     * The number the code was asked for, which the next screen verifies.
     */
    private String requestedPhoneNum;


    @Override
    public void initView() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        rr_phone_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked before the area code, so an empty number is the one
                // reported when both are empty.
                String phoneNum = et_phone_num.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShortToast(ForgetActivity.this, getString(R.string.phoneNumNotEmpty));
                    return;
                }
                String areaCode = iv_area_code.getText().toString();
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.showShortToast(ForgetActivity.this, getString(R.string.dataError));
                    return;
                }
                // Overwritten on every tap. If two requests overlap, the reply to the first one
                // forwards the number from the second.
                requestedPhoneNum = String.format("%s%s", areaCode, phoneNum);
                // No loading dialog is opened for this request.
                mPresenter.getPhoneCode(requestedPhoneNum, TYPE_CODE, "1");
            }
        });
        iv_clear_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone_num.setText("");
            }
        });
        iv_area_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ForgetActivity.this, AreaCodeActivity.class), Constants.REQUEST_CODE_1);
            }
        });
    }

    /**
     * Handles the reply to getPhoneCode; a null reply counts as a failed request.
     */
    @Override
    public void onPhoneSuccess(BaseBean<LoginBean> data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = data.getCode();
        if (Constants.ok.equals(code)) {
            // The number the code was sent to is passed on, whatever the fields hold now.
            Intent intent = new Intent(this, VerifyCodeActivity.class);
            intent.putExtra("phoneNum", requestedPhoneNum);
            intent.putExtra("type", TYPE_CODE);
            // This activity is not finished, so it stays under VerifyCodeActivity on the back
            // stack.
            startActivity(intent);
        } else {
            String msg = data.getMsg();
            ToastUtils.showShortToast(this, msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    /**
     * Empty, so a failure reported through this callback shows nothing; only onError shows the
     * network message.
     */
    @Override
    public void onPhoneError(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Works the same way as BindPhoneActivity: any RESPONSE_CODE_1 result with data sets the
        // label. A missing extra leaves the label empty, and the next tap rejects that with
        // dataError.
        if (resultCode == Constants.RESPONSE_CODE_1 && data != null) {
            String areaCode = data.getStringExtra("areaCode");
            iv_area_code.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty, because this class only ever calls getPhoneCode on the presenter.
     */
    @Override
    public void onSuccess(BaseBean<LoginBean> data) {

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
        return R.layout.activity_forget;
    }
}
