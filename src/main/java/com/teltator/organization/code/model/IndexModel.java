/*
 * Gives IndexContract two reads, the index data and the temperature line, each a parameterless
 * call on the shared RetrofitClient API whose Flowable is returned unchanged; no state is kept
 * between them.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.IndexContract;
import com.teltator.organization.model.IndexBean;
import com.teltator.organization.model.TempLineBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class IndexModel implements IndexContract.Model {

    @Override
    public Flowable<BaseBean<IndexBean>> getIndexData() {
        return RetrofitClient.getInstance().getApi().getIndexData();
    }

    @Override
    public Flowable<BaseBean<TempLineBean>> getTempLine() {
        return RetrofitClient.getInstance().getApi().getTempLine();
    }
}
