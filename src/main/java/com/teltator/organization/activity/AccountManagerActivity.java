/*
 * Shows the account management screen. It sets the title and shows the user name from the
 * launching intent's "userName" extra when that is non-empty. Tapping the change-password row
 * opens ChangePasswordActivity. tv_title is not declared here, so it comes from the base class.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.base.BaseDealActivity;

public class AccountManagerActivity extends BaseDealActivity {

    @BindView(R.id.rl_change_ps)
    protected RelativeLayout rl_change_ps;

    @BindView(R.id.tv_log_username)
    protected TextView tv_log_username;


    @Override
    public void initView() {
        tv_title.setText(getString(R.string.accountManager));
        // getStringExtra gives null when the extra is absent; TextUtils.isEmpty treats null and ""
        // alike, so in both cases the label keeps its layout text.
        String username = getIntent() == null ? "" : getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(username)) {
            tv_log_username.setText(username);
        }
        rl_change_ps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountManagerActivity.this, ChangePasswordActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

}
