/*
 * Fetches the country code list for the view. It checks that a view is attached, shows loading,
 * then runs the model's request through RxScheduler.Flo_io_main and the view's bindAutoDispose
 * converter. The result goes to onSuccess and any error to onError, and both paths end with
 * hideLoading.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.CountryContract;
import com.teltator.organization.code.model.CountryModel;
import com.teltator.organization.model.CountryCodeBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class CountryPresenter extends BasePresenter<CountryContract.View> implements CountryContract.Presenter {

    /**
     * One CountryModel is made per presenter and used for every request this presenter sends.
     */
    private CountryContract.Model model = new CountryModel();


    @Override
    public void getCountryCodeList() {
        // With no view attached the call returns at once, so no request is sent and no callback
        // can reach a missing view.
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.getCountryCodeList()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<CountryCodeBean>>() {
                    @Override
                    public void accept(BaseArrayBean<CountryCodeBean> countryCodeBeanBaseArrayBean) throws Exception {
                        // hideLoading runs after onSuccess. If onSuccess throws, RxJava's lambda
                        // subscriber passes the exception to the error consumer, which also hides
                        // loading.
                        mView.onSuccess(countryCodeBeanBaseArrayBean);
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
}
