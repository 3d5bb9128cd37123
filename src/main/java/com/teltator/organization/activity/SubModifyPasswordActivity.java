/*
 * Sets a new password for the sub-account whose id arrives in the "subId" extra, with an icon that
 * shows or hides the typed text. The save button checks that the password is present and at least
 * 8 characters, then passes it to ResponsePresenter. A success reply shows a message and closes
 * the screen; other replies show the server's message. Input is capped at 20 characters by
 * MaxTextInputFilter, which warns when text is cut. The loading and error callbacks do nothing.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.teltator.organization.code.contract.ResponseContract;
import com.teltator.organization.code.presenter.ResponsePresenter;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class SubModifyPasswordActivity extends BaseRxActivity<ResponsePresenter> implements ResponseContract.View {
    @BindView(R.id.et_modify_password)
    protected EditText et_modify_password;
    @BindView(R.id.iv_pas_state)
    protected ImageView iv_pas_state;
    @BindView(R.id.rr_modify_password)
    protected RoundRelativeLayout rr_modify_password;

    /**
     * True means the text is masked, which is how the field starts.
     */
    private boolean passwordStatus = true;
    private String subId;

    public int getLayoutId() {
        return R.layout.activity_sub_modify_password;
    }

    public void initView() {
        tv_title.setText(getString(R.string.changePassword));
        Intent intent = getIntent();
        if (intent != null) {
            subId = intent.getStringExtra("subId");
        }

        // Without an id nothing is wired: no presenter, no listeners and, because it is set at the
        // end, no length filter either.
        if (TextUtils.isEmpty(subId)) return;

        mPresenter = new ResponsePresenter();
        mPresenter.attachView(this);

        iv_pas_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordStatus) {
                    passwordStatus = false;
                    // HideReturnsTransformationMethod shows the characters in plain text; the icon
                    // then switches to the visible state.
                    et_modify_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    iv_pas_state.setImageResource(R.mipmap.pas_visible_icon);
                } else {
                    passwordStatus = true;
                    et_modify_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    iv_pas_state.setImageResource(R.mipmap.pas_gone_icon);
                }
            }
        });

        rr_modify_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_modify_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast(SubModifyPasswordActivity.this, R.string.newPasswordNotEmpty);
                    return;
                }
                // With the 20-character filter, passwords from 8 to 20 characters reach the
                // presenter.
                if (password.length() < 8) {
                    ToastUtils.showShortToast(SubModifyPasswordActivity.this, R.string.noLessThan8);
                    return;
                }
                mPresenter.modifySubPassword(subId, password);
            }
        });

        // The same room-left rule as the create screen applies, with a single warning for every
        // cut.
        et_modify_password.setFilters(new InputFilter[]{new MaxTextInputFilter(20)});
    }


    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }

    public void onSuccess(BaseBean<ResponseBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            ToastUtils.showShortToast(this, R.string.modifyPasswordSuccess);
            finish();
        } else {
            ToastUtils.showShortToast(this, bean.getMsg());
        }
    }


    class MaxTextInputFilter implements InputFilter {

        private int maxLength;

        /**
         * @param maxLength 允许输入的字数总长度
         */
        public MaxTextInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the space left after the replaced range is removed. Example: 19 chars
            // present, cap 20, typing 3 gives keep 1, so a warning shows and only 1 char is
            // inserted.
            int keep = maxLength - (dest.length() - (dend - dstart));
            int value = end - start;
            if (keep < value) {
                ToastUtils.showShortToast(SubModifyPasswordActivity.this, getString(R.string.notPutInOut20));
            }
            // "" rejects the whole insertion, null accepts it unchanged, and otherwise a prefix
            // that fits is kept.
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
