/*
 * Declares the temperature-supply contract: addTemperature passes one string,
 * patientTemperatureStr, through Presenter and Model alike, and the Model's untyped BaseBean
 * result matches the View's onSuccess.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface TempSupplyContract {

    interface View extends BaseView {

        void onSuccess(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void addTemperature(String patientTemperatureStr);
    }

    interface Model {

        Flowable<BaseBean> addTemperature(String patientTemperatureStr);
    }
}
