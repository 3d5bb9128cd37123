/*
 * Loads data for the index view through two independent requests, one for the index summary and
 * one for the temperature line. Each checks that a view is attached, shows loading, and runs the
 * IndexModel call through RxScheduler.Flo_io_main and the view's bindAutoDispose. It then passes
 * the wrapped result to onSuccess or onSuccessTemp, or the error to onError, and hides loading.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.IndexContract;
import com.teltator.organization.code.model.IndexModel;
import com.teltator.organization.model.IndexBean;
import com.teltator.organization.model.TempLineBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {


    /**
     * One IndexModel per presenter serves both requests.
     */
    private IndexContract.Model model = new IndexModel();

    @Override
    public void getIndexData() {
        // With no view attached, the call returns before showLoading, so nothing is requested.
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.getIndexData()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<IndexBean>>() {
                    @Override
                    public void accept(BaseBean<IndexBean> indexBeanBaseBean) throws Exception {
                        mView.onSuccess(indexBeanBaseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * getTempLine takes no arguments and can run alongside getIndexData. Each request calls
     * hideLoading when it ends, without regard to the other.
     */
    @Override
    public void getTempLine() {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.getTempLine()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<TempLineBean>>() {
                    @Override
                    public void accept(BaseBean<TempLineBean> tempLineBeanBaseBean) throws Exception {
                        mView.onSuccessTemp(tempLineBeanBaseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both requests share onError, so an error does not say which of the two
                        // failed.
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }
}
