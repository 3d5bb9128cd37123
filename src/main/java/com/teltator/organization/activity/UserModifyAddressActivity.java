/*
 * Lets the user type a new address and submit it for the personId passed in the starting intent.
 * Tapping the submit layout checks that the text is not empty and calls the presenter's
 * modifyUserAddress. The reply arrives in onSuccessAddress, which closes the screen on success;
 * UserInfoActivity then reloads the profile when it resumes. The other UserInfoContract.View
 * callbacks are empty.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class UserModifyAddressActivity extends BaseRxActivity<UserInfoPresenter> implements UserInfoContract.View {
    @BindView(R.id.et_modify_address)
    protected EditText et_modify_address;
    @BindView(R.id.rr_modify_address)
    protected RoundRelativeLayout rr_modify_address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_modify_address;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.addressChange));
        Intent intent = getIntent();
        // With no intent the method returns before the presenter is created and the listener is
        // set, so the submit layout does nothing.
        if (intent == null) {
            return;
        }
        // Declared final so the anonymous listener can capture it; it is null if the extra was not
        // supplied.
        final String personId = intent.getStringExtra("personId");
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
        rr_modify_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_modify_address.getText().toString();
                // Only empty text is rejected; text made only of spaces is still sent.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShortToast(UserModifyAddressActivity.this, getString(R.string.inputNewAddress));
                    return;
                }
                mPresenter.modifyUserAddress(personId, address);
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

    }

    @Override
    public void onSuccessAddress(BaseBean data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String mCode = data.getCode();
        // The screen closes only on an ok code; otherwise the server's message is shown and the
        // user can retry.
        if (Constants.ok.equals(mCode)) {
            ToastUtils.showShortToast(this, R.string.modifyAddressSuccess);
            finish();
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }
}
