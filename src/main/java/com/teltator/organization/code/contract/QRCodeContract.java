/*
 * Declares the QR-code contract, one parameterless getQRCode whose Model Flowable emits
 * BaseBean<QRCodeBean>, the type the View's onSuccess takes, with loading and error hooks.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.QRCodeBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface QRCodeContract {

    interface View extends BaseView {

        void onSuccess(BaseBean<QRCodeBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void getQRCode();
    }

    interface Model {

        Flowable<BaseBean<QRCodeBean>> getQRCode();
    }
}
