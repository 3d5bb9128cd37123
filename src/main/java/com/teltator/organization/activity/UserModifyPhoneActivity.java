/*
 * Collects a new phone number and sends it, joined to the area code shown in tv_phone_icon, to the
 * presenter for the personId from the starting intent. The area-code label is updated from results
 * that reach onActivityResult. The submit click checks both parts, then calls modifyUserPhone, and
 * onSuccessPhone closes the screen on success. The other view callbacks are empty.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.UserInfoContract;
import com.teltator.organization.code.presenter.UserInfoPresenter;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import okhttp3.ResponseBody;

public class UserModifyPhoneActivity extends BaseRxActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.et_modify_phone)
    protected EditText et_modify_phone;
    @BindView(R.id.tv_phone_icon)
    protected TextView tv_phone_icon;
    @BindView(R.id.rr_modify_phone)
    protected RoundRelativeLayout rr_modify_phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_modify_telephone;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.contactChange));
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Captured by the listener; it is null if the starting intent had no "personId" extra.
        final String personId = intent.getStringExtra("personId");
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
        rr_modify_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_modify_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(UserModifyPhoneActivity.this, getString(R.string.inputNewPhone));
                    return;
                }
                // The area code comes from the label, not from user typing; an empty label stops
                // the request with a dataError toast.
                String mPhoneIcon = tv_phone_icon.getText().toString();
                if (TextUtils.isEmpty(mPhoneIcon)) {
                    ToastUtils.showShortToast(UserModifyPhoneActivity.this, getString(R.string.dataError));
                    return;
                }
                // Joined with no separator, e.g. area code "+1" and number "5550100" give
                // "+15550100".
                String mPhone = String.format("%s%s", mPhoneIcon, phone);
                mPresenter.modifyUserPhone(personId, mPhone);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201: area code picked
        if (resultCode == Constants.RESPONSE_CODE_1 && data != null) {
            // Only the result code is checked, not requestCode, so any result with that code
            // updates the label; a missing "areaCode" extra leaves the label empty.
            String areaCode = data.getStringExtra("areaCode");
            tv_phone_icon.setText(areaCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onSuccess(BaseBean<UserInfoBean> data) {

    }

    @Override
    public void onSuccessUpload(ResponseBody responseBody) {

    }

    @Override
    public void onSuccessUpdate(BaseBean data) {

    }

    @Override
    public void onSuccessPhone(BaseBean data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String mCode = data.getCode();
        // Closes only on an ok code; any other code shows the server's message and keeps the form
        // open.
        if (Constants.ok.equals(mCode)) {
            ToastUtils.showShortToast(this, R.string.modifyPhoneSuccess);
            finish();
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }

    @Override
    public void onSuccessAddress(BaseBean data) {

    }
}
