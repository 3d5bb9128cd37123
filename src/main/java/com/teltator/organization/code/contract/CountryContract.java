/*
 * Declares the country-code contract: getCountryCodeList has a Model counterpart returning a
 * Flowable of BaseArrayBean<CountryCodeBean>, the same type the View's onSuccess accepts, with
 * loading and error hooks alongside.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.CountryCodeBean;
import com.teltator.organization.model.base.BaseArrayBean;

import io.reactivex.Flowable;

public interface CountryContract {

    interface View extends BaseView {

        void onSuccess(BaseArrayBean<CountryCodeBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {
        void getCountryCodeList();
    }

    interface Model {
        Flowable<BaseArrayBean<CountryCodeBean>> getCountryCodeList();
    }
}
