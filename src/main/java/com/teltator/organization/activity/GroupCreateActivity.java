/*
 * Screen for creating a group, optionally as a subgroup of a parent passed in the intent. initView
 * reads the extras, sets the title, attaches a GroupPresenter and wires the create button. The
 * button serializes an ArgsBean to JSON with Gson and calls createGroup. The reply arrives in
 * onSuccessStatus, which on an ok code sets Constants.RESPONSE_CODE as the result and finishes, so
 * a caller that started this screen for a result can reload.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.code.presenter.GroupPresenter;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.args.ArgsBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.ToastUtils;

import java.util.Locale;

public class GroupCreateActivity extends BaseRxActivity<GroupPresenter> implements GroupContract.View {

    @BindView(R.id.et_create_group)
    protected EditText et_create_group;
    @BindView(R.id.rr_create_group)
    protected RoundRelativeLayout rr_create_group;


    private String parentName;
    private String parentId;
    private int index;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_create;
    }


    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            parentId = intent.getStringExtra("parentId");
            // The parent's current child count; it stays 0 when the extra is absent.
            index = intent.getIntExtra("size", 0);
            parentName = intent.getStringExtra("childName");
        }

        if (!TextUtils.isEmpty(parentName)) {
            // The saved language setting wins, and the device locale's language is only the
            // default.
            String appLanguage = preferences.getString("language", Locale.getDefault().getLanguage());
            if (appLanguage.contains(LanguageType.CHINESE.getLanguage())) {
                // Chinese wording wraps the parent name in quotes between the add and subgroup
                // strings, while other languages show only the subgroup string without the name.
                tv_title.setText(String.format("%s“%s”%s", getString(R.string.add), parentName, getString(R.string.subGroup)));
            } else {
                tv_title.setText(getString(R.string.subGroup));
            }
        } else {
            tv_title.setText(getString(R.string.addNewGroup));
        }

        // The presenter must be attached before the click listener can call createGroup.
        mPresenter = new GroupPresenter();
        mPresenter.attachView(this);

        rr_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupName = et_create_group.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showShortToast(GroupCreateActivity.this, getString(R.string.groupNameNotEmpty));
                    return;
                }
                ArgsBean argsBean = new ArgsBean();
                argsBean.setName(groupName);
                // Places the new group after its siblings: with a size extra of 3, the order value
                // sent is 4.
                argsBean.setOrderBy(index + 1);
                argsBean.setPid(parentId);
                String args = new Gson().toJson(argsBean);
                mPresenter.createGroup(args);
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
    public void onSuccess(BaseBean<OrganizationBean> rst) {

    }

    @Override
    public void onSuccessStatus(BaseBean rst) {
        // A null response means the request gave nothing usable, and a non-ok code shows the
        // server's message and keeps the screen open for another try.
        if (rst == null) {
            ToastUtils.showShortToast(GroupCreateActivity.this, R.string.requestFailed);
            return;
        }
        String code = rst.getCode();
        if (Constants.ok.equals(code)) {
            setResult(Constants.RESPONSE_CODE);
            finish();
        } else {
            ToastUtils.showShortToast(this, rst.getMsg());
        }

    }

    @Override
    public void onErrorStatus(Throwable t) {

    }
}
