/*
 * Shows one sub-account passed in the "args" extra and lets the user enable or disable it, rename
 * it, change its password or edit its permissions. The switch is on when the status is "0". Each
 * user toggle sends the new status through ResponsePresenter, and onSuccess or onError report the
 * outcome. A failed change flips the switch back. The restoringSwitch flag keeps that rollback
 * from firing another request. The rename screen is started for a result, and the name it returns
 * is written into the name label.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.ResponseContract;
import com.teltator.organization.code.presenter.ResponsePresenter;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class SubAccountBaseActivity extends BaseRxActivity<ResponsePresenter> implements ResponseContract.View {
    @BindView(R.id.switch_checked)
    protected Switch switch_checked;
    @BindView(R.id.tv_login_account)
    protected TextView tv_login_account;
    @BindView(R.id.tv_pet_name)
    protected TextView tv_pet_name;
    @BindView(R.id.tv_phone_number)
    protected TextView tv_phone_number;
    @BindView(R.id.rl_changePassword)
    protected RelativeLayout rl_changePassword;
    @BindView(R.id.rl_permission_set)
    protected RelativeLayout rl_permission_set;
    @BindView(R.id.rl_pet_name)
    protected RelativeLayout rl_pet_name;

    /**
     * Set from the intent; when it is missing, initView stops before any listener or presenter is
     * set up.
     */
    private SubAccountBean.SubBean subBean;
    /** True while the switch is put back after a change the server did not make. */
    private boolean restoringSwitch;

    public int getLayoutId() {
        return R.layout.activity_sub_account_base;
    }

    public void initView() {
        tv_title.setText(getString(R.string.accountBaseInfo));
        Intent intent = getIntent();
        // An early return here leaves mPresenter null and no click or switch listeners attached,
        // so the screen is display-only.
        if (intent == null) return;
        subBean = intent.getParcelableExtra("args");
        if (subBean == null) return;
        // initLogic runs before the presenter exists, but the listeners read mPresenter only when
        // the user acts, by which time it has been assigned below.
        initLogic(subBean);

        mPresenter = new ResponsePresenter();
        mPresenter.attachView(this);
    }

    private void initLogic(SubAccountBean.SubBean subBean) {
        // The initial state is set before the listener is attached, so showing the stored status
        // sends no request.
        if ("0".equals(subBean.getStatus())) {
            switch_checked.setChecked(true);
        } else {
            switch_checked.setChecked(false);
        }
        // Null or empty fields are shown as an empty label rather than the text "null".
        tv_login_account.setText(TextUtils.isEmpty(subBean.getUsername()) ? "" : subBean.getUsername());
        tv_pet_name.setText(TextUtils.isEmpty(subBean.getOrganization_name()) ? "" : subBean.getOrganization_name());
        tv_phone_number.setText(TextUtils.isEmpty(subBean.getPhone_num()) ? "" : subBean.getPhone_num());

        switch_checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoringSwitch) {
                    return;
                }
                String status;
                // Example: turning the switch off sends status "1" for this sub-account's id.
                if (isChecked) {
                    status = "0";
                } else {
                    status = "1";
                }
                mPresenter.modifySubUsingStatus(subBean.getId(), status);
            }
        });

        rl_pet_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubAccountBaseActivity.this, SubModifyPetNameActivity.class);
                intent.putExtra("organizationId", subBean.getId());
                // The rename screen's reply comes back through onActivityResult.
                startActivityForResult(intent, Constants.REQUEST_CODE_1);
            }
        });

        rl_changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubAccountBaseActivity.this, SubModifyPasswordActivity.class);
                intent.putExtra("subId", subBean.getId());
                startActivity(intent);
            }
        });

        rl_permission_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubAccountBaseActivity.this, SubPermissionSettingActivity.class);
                intent.putExtra("personId", subBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted here; only a RESPONSE_CODE result with data updates the
        // shown name.
        if (resultCode == Constants.RESPONSE_CODE) {
            if (data == null) return;
            String organizationName = data.getStringExtra("organizationName");

            tv_pet_name.setText(TextUtils.isEmpty(organizationName) ? "" : organizationName);
        }
        // The superclass still receives every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading() {
        showSweetDialog(this);
    }

    public void hideLoading() {
        closeSweetDialog();
    }

    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
        // A network failure means the server kept the old status, so the switch is flipped back to
        // match it.
        restoreSwitch();
    }

    /**
     * Only code "1" counts as success; otherwise the server's message is shown and the switch put
     * back, and a null bean shows the generic failure toast.
     */
    public void onSuccess(BaseBean<ResponseBean> bean) {
        if (bean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(bean.getCode())) {
            ToastUtils.showShortToast(this, R.string.statusModifySuccess);
        } else {
            ToastUtils.showShortToast(this, bean.getMsg());
            restoreSwitch();
        }
    }

    /** Puts the switch back to the status that the server still holds, sending nothing. */
    private void restoreSwitch() {
        restoringSwitch = true;
        // After a user toggle the switch shows the opposite of the server state, so one toggle
        // restores it. Example: a user turns it off, the request fails, and toggle turns it on
        // again.
        switch_checked.toggle();
        // Cleared right away so the next real user toggle sends a request again.
        restoringSwitch = false;
    }
}
