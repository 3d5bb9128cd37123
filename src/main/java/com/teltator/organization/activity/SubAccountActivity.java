/*
 * Lists the organization's sub-accounts and links to the screen that creates one. The organization
 * id is read from preferences once in initView. onResume and pull-to-refresh both ask
 * SubAccountPresenter for the list, and the answer comes back through onSuccess, which either
 * fills the adapter or shows the empty view. The swipe spinner also serves as the loading
 * indicator.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.adapter.SubAccountAdapter;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.SubAccountContract;
import com.teltator.organization.code.presenter.SubAccountPresenter;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubAccountActivity extends BaseRxActivity<SubAccountPresenter> implements SubAccountContract.View {
    /**
     * Starts as the adapter's initial list; each successful response replaces this reference with
     * the list from the server, which may be null.
     */
    private List<SubAccountBean.SubBean> dataList = new ArrayList<>();
    private SubAccountAdapter accountAdapter;
    private String orgId = "";
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_sub_account)
    protected RecyclerView rv_sub_account;
    @BindView(R.id.rr_create_sub)
    protected RoundRelativeLayout rr_create_sub;
    @BindView(R.id.ll_empty)
    protected LinearLayout ll_empty;

    @Override
    public void initView() {
        mPresenter = new SubAccountPresenter();
        mPresenter.attachView(this);
        tv_title.setText(getString(R.string.subAccountManager));
        // An empty id is still sent when the preference has not been stored.
        orgId = preferences.getString("organizationId", "");
        // The spinner shows before the first load, and hideLoading turns it off once the presenter
        // reports.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // the list may be null after a response without accounts
                if (dataList != null) {
                    // Clearing before the request empties the visible list while the reload runs.
                    dataList.clear();
                    accountAdapter.notifyDataSetChanged();
                }
                mPresenter.subAccountList(orgId);
            }
        });
        accountAdapter = new SubAccountAdapter(this, dataList);
        rv_sub_account.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        rv_sub_account.setAdapter(accountAdapter);
        rr_create_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SubAccountActivity.this, SubCreateActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_account;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including back from SubCreateActivity, so a newly
        // created account appears without a manual refresh.
        mPresenter.subAccountList(orgId);
    }

    @Override
    public void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Stops the spinner only when it is showing, so a repeated call changes nothing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(BaseBean<SubAccountBean> baseBean) {
        if (baseBean == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        // Reset to the list view on each non-null response so that an earlier empty state does not
        // persist; the branches below hide the list again when needed.
        ll_empty.setVisibility(View.GONE);
        rv_sub_account.setVisibility(View.VISIBLE);
        if (Constants.ok.equals(baseBean.getCode())) {
            SubAccountBean accountBean = baseBean.getData();
            // A success with no payload leaves the current list and visibility unchanged.
            if (accountBean == null) {
                return;
            }
            dataList = accountBean.getData();
            // An empty or null list shows the empty view and skips the adapter, which keeps its
            // previous rows but stays hidden.
            if (dataList == null || dataList.isEmpty()) {
                ll_empty.setVisibility(View.VISIBLE);
                rv_sub_account.setVisibility(View.GONE);
                return;
            }
            accountAdapter.setDataList(dataList);
            accountAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    @Override
    public void onSuccessAdd(BaseBean<SubCreateBean> baseBean) {

    }
}
