/*
 * Lets the user rename a sub-account. initView caps the text field at 32 characters and, when an
 * organizationId extra is present, wires the save button to send the new name through
 * ResponsePresenter. The presenter's reply arrives in onSuccess. On the ok code it hands the typed
 * name back to the caller as a result and closes the screen; otherwise it shows the server
 * message. MaxTextInputFilter is the inner filter that enforces the length limit while the user
 * types or pastes.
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
import com.teltator.organization.code.contract.ResponseContract;
import com.teltator.organization.code.presenter.ResponsePresenter;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class SubModifyPetNameActivity extends BaseRxActivity<ResponsePresenter> implements ResponseContract.View {
    @BindView(R.id.et_modify_petName)
    protected EditText et_modify_petName;
    @BindView(R.id.rr_modify_petName)
    protected RoundRelativeLayout rr_modify_petName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_modify_pet_name;
    }

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.modifyPetName));
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The filter is installed before the organizationId check, so the limit applies even when
        // the id is missing and the save button gets no listener.
        et_modify_petName.setFilters(new InputFilter[]{new MaxTextInputFilter(32)});
        String organizationId = intent.getStringExtra("organizationId");
        if (TextUtils.isEmpty(organizationId)) {
            return;
        }
        // The presenter is only created once an organizationId exists; without one the screen
        // still shows, but tapping save does nothing.
        mPresenter = new ResponsePresenter();
        mPresenter.attachView(this);

        rr_modify_petName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String petName = et_modify_petName.getText().toString();
                if (TextUtils.isEmpty(petName)) {
                    ToastUtils.showShortToast(SubModifyPetNameActivity.this, getString(R.string.subPetNameNotEmpty));
                    return;
                }

                mPresenter.modifySubPetName(organizationId, petName);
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
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(BaseBean<ResponseBean> response) {
        if (response == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = response.getCode();
        if (Constants.ok.equals(code)) {
            ToastUtils.showShortToast(this, R.string.modifyPetNameSuccess);
            Intent intent1 = new Intent(SubModifyPetNameActivity.this, SubAccountBaseActivity.class);
            // The caller receives the field's current text under the extra key organizationName,
            // together with result code Constants.RESPONSE_CODE.
            intent1.putExtra("organizationName", et_modify_petName.getText().toString());
            setResult(Constants.RESPONSE_CODE, intent1);
            finish();
        } else {
            ToastUtils.showShortToast(this, response.getMsg());
        }
    }

    class MaxTextInputFilter implements InputFilter{
        private int maxLength;

        public MaxTextInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the span being replaced is removed. For 30 chars in dest,
            // nothing selected and a 5-char paste, keep = 32 - (30 - 0) = 2.
            int keep = maxLength - (dest.length()-(dend-dstart));
            int newLen = end - start;
            if(keep < newLen){
                ToastUtils.showShortToast(SubModifyPetNameActivity.this, getString(R.string.notPutInOut32));
            }
            // Per the InputFilter contract, an empty string rejects the input, null accepts it
            // unchanged, and a subsequence accepts only that part. The paste above is cut to its
            // first 2 characters, and the toast fires whenever any input is cut or dropped.
            if (keep <= 0) {
                return "";
            }else if (keep >= newLen) {
                return null;
            }else {
                return source.subSequence(start, start + keep);
            }
        }
    }
}
