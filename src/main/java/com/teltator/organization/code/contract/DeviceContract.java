/*
 * Declares the device contract: the Presenter looks up bound devices by a search parameter and
 * organization id and passes a temp string to saveDeviceTemp, each with a same-parameter method in
 * the lowercase model interface that returns a Flowable.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.BindDeviceBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface DeviceContract {

    interface View extends BaseView {

        void onSuccess(BaseArrayBean<BindDeviceBean> bean);

        /**
         * Takes the untyped BaseBean that saveDeviceTemp's model counterpart emits.
         */
        void onSuccessTemp(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void getBindDeviceListName(String para,String organizationId);

        void saveDeviceTemp(String temp);

    }

    interface model {

        Flowable<BaseArrayBean<BindDeviceBean>> getBindDeviceListName(String para,String organizationId);

        Flowable<BaseBean> saveDeviceTemp(String temp);
    }
}
