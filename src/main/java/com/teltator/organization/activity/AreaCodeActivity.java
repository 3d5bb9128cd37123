/*
 * Lists country area codes and hands the tapped one back to the caller. initView creates and
 * attaches the presenter, asks it for the list, then builds the adapter over dataList and wires
 * the click handler. onSuccess replaces dataList with the fetched list and gives it to the
 * adapter, or switches to the empty view. A tapped row finishes the activity with result
 * RESPONSE_CODE_1 and the code in the "areaCode" extra; BindPhoneActivity and ForgetActivity read
 * that extra in onActivityResult.
 */
package com.teltator.organization.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltator.organization.R;
import com.teltator.organization.adapter.CountryListAdapter;
import com.teltator.organization.base.BaseRxActivity;
import com.teltator.organization.code.contract.CountryContract;
import com.teltator.organization.code.presenter.CountryPresenter;
import com.teltator.organization.model.CountryCodeBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域编码页面
 */
public class AreaCodeActivity extends BaseRxActivity<CountryPresenter> implements CountryContract.View {

    @BindView(R.id.rv_area_code)
    protected RecyclerView rv_area_code;

    @BindView(R.id.ll_empty)
    protected LinearLayout ll_empty;


    private CountryListAdapter adapter;

    /**
     * Starts as an empty list so the adapter has rows to count before any reply. onSuccess swaps
     * in a new reference, so the click handler indexes whichever list was assigned last.
     */
    private List<CountryCodeBean> dataList = new ArrayList<>();

    @Override
    public void initView() {
        tv_title.setText(getString(R.string.countryCode));
        mPresenter = new CountryPresenter();
        mPresenter.attachView(this);
        mPresenter.getCountryCodeList();

        adapter = new CountryListAdapter(this, dataList);
        rv_area_code.setLayoutManager(
                new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_area_code.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountryListAdapter.OnItemClickListener() {
            @Override
            public void onClickItem(int pos) {
                // pos is the tapped adapter position, used as an index into dataList, which was
                // also the list last handed to the adapter when rows are showing.
                CountryCodeBean countryCodeBean = dataList.get(pos);
                if (countryCodeBean != null) {
                    String areaCode = countryCodeBean.getAreaCode();
                    Intent intent = new Intent();
                    intent.putExtra("areaCode", areaCode);
                    // Callers check only this result code, not their request code, before reading
                    // "areaCode".
                    setResult(Constants.RESPONSE_CODE_1, intent);
                    finish();
                }
            }
        });
    }


    @Override
    public void onSuccess(BaseArrayBean<CountryCodeBean> data) {
        // A null reply counts as a failed request. A reply whose code is not ok is dropped without
        // a message, and the screen stays as it was.
        if (data == null) {
            ToastUtils.showShortToast(this, R.string.requestFailed);
            return;
        }
        String code = data.getCode();
        if (Constants.ok.equals(code)) {
            List<CountryCodeBean> dataList = data.getData();
            this.dataList = dataList;
            // Null and empty lists both show the placeholder. The adapter is not given the new
            // list and keeps its old rows, but the list view is set to GONE.
            if (dataList == null || dataList.isEmpty()) {
                setEmpty();
            } else {
                adapter.setDataList(this.dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast(this, R.string.netException);
    }

    private void setEmpty() {
        ll_empty.setVisibility(View.VISIBLE);
        rv_area_code.setVisibility(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code;
    }

    /**
     * Both loading hooks are empty, so no progress dialog appears while the list loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
