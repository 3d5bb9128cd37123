/*
 * Lets the user rename one group, received as either a subgroup in the "bean" extra or a group in
 * the "groupBean" extra. The field starts with the current name. Saving sends a modify request
 * that keeps the item's order, parent and id and changes only the name. A successful reply sets
 * RESPONSE_CODE and closes the screen, while a failed one leaves it open with a toast.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseActivity;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.code.presenter.GroupPresenter;
import com.teltator.organization.model.GroupBean;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.args.ArgsItemBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

public class GroupModifyActivity extends BaseRxActivity<GroupPresenter> implements GroupContract.View {

    @BindView(R.id.et_modify_group)
    protected EditText et_modify_group;
    @BindView(R.id.rr_modify_group)
    protected RoundRelativeLayout rr_modify_group;
    private GroupBean.RankBean rankBean;
    private GroupBean groupBean;

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.modifyGroup));
        Intent intent = getIntent();
        if (intent != null) {
            rankBean = intent.getParcelableExtra("bean");
            groupBean = intent.getParcelableExtra("groupBean");
        }
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);
        if (rankBean != null) {
            // A null or empty name leaves the field empty.
            et_modify_group.setText(TextUtils.isEmpty(rankBean.getName()) ? "" : rankBean.getName());
        }
        // When both extras are present, groupBean wins: its name is set last and its fields are
        // the ones sent.
        if (groupBean != null) {
            et_modify_group.setText(TextUtils.isEmpty(groupBean.getName()) ? "" : groupBean.getName());
        }
        et_modify_group.setFilters(new InputFilter[]{new BaseActivity.MaxTextInputFilter(64, 4)});
        rr_modify_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = et_modify_group.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShortToast(GroupModifyActivity.this, getString(R.string.groupNameNotEmpty));
                    return;
                }
                ArgsItemBean argsItemBean = new ArgsItemBean();
                if (groupBean != null) {
                    argsItemBean.setName(groupName);
                    // An empty orderBy is sent as 0; any other value is parsed as an integer.
                    argsItemBean.setOrderBy(Integer.parseInt(TextUtils.isEmpty(groupBean.getOrderBy()) ? "0" : groupBean.getOrderBy()));
                    argsItemBean.setPid(groupBean.getPid());
                    argsItemBean.setId(groupBean.getId());
                } else if (rankBean != null) {
                    argsItemBean.setName(groupName);
                    argsItemBean.setOrderBy(Integer.parseInt(TextUtils.isEmpty(rankBean.getOrderBy()) ? "0" : rankBean.getOrderBy()));
                    argsItemBean.setPid(rankBean.getPid());
                    argsItemBean.setId(rankBean.getId());
                }
                Gson gson = new Gson();
                String args = gson.toJson(argsItemBean);
                // The screen stays open until onSuccessStatus reports the result.
                mPresenter.modifyGroup(args);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_modify;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onErrorStatus(Throwable throwable) {
        // A failed status request shows the network-error toast.
        ToastUtils.showShortToast(this, R.string.netException);
    }

    @Override
    public void onSuccess(BaseBean<OrganizationBean> data) {
    }

    @Override
    public void onSuccessStatus(BaseBean data) {
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        if (Constants.ok.equals(data.getCode())) {
            // GroupManagerActivity turns this result into its modify-success toast.
            setResult(Constants.RESPONSE_CODE);
            finish();
        } else {
            ToastUtils.showShortToast(this, data.getMsg());
        }
    }
}
