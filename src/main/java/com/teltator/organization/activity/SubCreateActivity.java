/*
 * Collects a login account, password and display name for a new sub-account, checks them, and asks
 * SubAccountPresenter to create it under the organization id stored in preferences. Length caps
 * are enforced while typing by MaxTextInputFilter, which also shows a message specific to each
 * field when input is cut. When a successful reply carries a new id, the permission screen opens
 * for that id and this screen closes. The loading, error and plain onSuccess callbacks do nothing
 * here.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.SubAccountContract;
import com.teltator.organization.code.presenter.SubAccountPresenter;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class SubCreateActivity extends BaseRxActivity<SubAccountPresenter> implements SubAccountContract.View {
    @BindView(R.id.et_login_account)
    protected EditText et_login_account;
    @BindView(R.id.et_sub_password)
    protected EditText et_sub_password;
    @BindView(R.id.et_sub_name)
    protected EditText et_sub_name;
    @BindView(R.id.rr_next_step)
    protected RoundRelativeLayout rr_next_step;

    public int getLayoutId() {
        return R.layout.activity_sub_create_account;
    }

    public void initView() {
        tv_title.setText(R.string.createSubAccount);
        // Caps are 32, 20 and 32 characters. The second argument picks which warning the filter
        // shows.
        et_login_account.setFilters(new InputFilter[]{new MaxTextInputFilter(32, 1)});
        et_sub_password.setFilters(new InputFilter[]{new MaxTextInputFilter(20, 2)});
        et_sub_name.setFilters(new InputFilter[]{new MaxTextInputFilter(32, 3)});

        mPresenter = new SubAccountPresenter();
        mPresenter.attachView(this);
        rr_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_login_account.getText().toString();
                // Checks run in order (account, password present, password length, name). The
                // first failure shows its message and stops, so only one problem is reported per
                // tap.
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.subAccountNotEmpty));
                    return;
                }
                String password = et_sub_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.subPasswordNotEmpty));
                    return;
                }
                // Together with the filter's cap of 20, this limits accepted passwords to 8
                // through 20 characters.
                if (password.length() < 8) {
                    ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.passwordLengthNoEight));
                    return;
                }

                String organizationName = et_sub_name.getText().toString();
                if (TextUtils.isEmpty(organizationName)) {
                    ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.subPetNameNotEmpty));
                    return;
                }

                // If no organization id was stored, an empty string is sent as is.
                String organizationId = preferences.getString("organizationId", "");
                mPresenter.createSubAccount(organizationId, account, password, organizationName);
            }
        });

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }

    public void onSuccess(BaseBean<SubAccountBean> mError) {

    }

    public void onSuccessAdd(BaseBean<SubCreateBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            SubCreateBean data = bean.getData();
            // A success reply without data ends silently, with no message.
            if (data == null) return;
            if (TextUtils.isEmpty(data.getId())) {
                ToastUtils.showShortToast(this,  getString(R.string.dataError));
                return;
            }
            Intent intent = new Intent(SubCreateActivity.this, SubPermissionSettingActivity.class);
            // The permission screen reads this id under "personId", the same key the account
            // detail screen uses.
            intent.putExtra("personId", data.getId());
            startActivity(intent);
            // Finishing removes the form, so Back from the permission screen does not return to
            // it.
            finish();
        } else {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }

    /**
     * Caps an EditText's total length and shows a field-specific warning whenever an insertion has
     * to be shortened or dropped.
     */
    class MaxTextInputFilter implements InputFilter {

        private int maxLength;
        private int type;

        /**
         * @param maxLength 允许输入的字数总长度
         */
        public MaxTextInputFilter(int maxLength, int type) {
            this.maxLength = maxLength;
            this.type = type;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. Example: with a cap of 20,
            // 18 chars present and nothing selected, keep = 20 - 18 = 2. Pasting 5 chars gives
            // value 5, so the warning shows and only the first 2 are inserted.
            int keep = maxLength - (dest.length() - (dend - dstart));
            int value = end - start;
            if (keep < value) {
                // Any type other than 1, 2 or 3 still truncates, but shows no warning.
                switch (type) {
                    case 1: {
                        ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.notAccountPutInOut32));
                        break;
                    }
                    case 2: {
                        ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.notPutInOut20));
                        break;
                    }
                    case 3: {
                        ToastUtils.showShortToast(SubCreateActivity.this, getString(R.string.notPutInOut32));
                        break;
                    }
                    default:
                        break;
                }
            }

            // Returning "" drops the whole insertion. Returning null tells the framework to keep
            // the source text unchanged.
            if (keep <= 0) {
                return "";
            } else if (keep >= value) {
                return null;
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }
}
