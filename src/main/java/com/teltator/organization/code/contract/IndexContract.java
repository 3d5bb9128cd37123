/*
 * Declares the index contract with two parameterless requests, getIndexData and getTempLine, whose
 * Model Flowables carry BaseBean<IndexBean> and BaseBean<TempLineBean>, the types taken by
 * onSuccess and onSuccessTemp.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.IndexBean;
import com.teltator.organization.model.TempLineBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface IndexContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<IndexBean> bean);

        void onSuccessTemp(BaseBean<TempLineBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {
        void getIndexData();
        void getTempLine();
    }

    interface Model {
        Flowable<BaseBean<IndexBean>> getIndexData();
        Flowable<BaseBean<TempLineBean>> getTempLine();
    }
}
