/*
 * Declares the response contract: the Presenter changes a password, a pet name or a using status
 * for an id, and each same-parameter Model method emits BaseBean<ResponseBean>.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface ResponseContract {

    interface View extends BaseView {
        /**
         * All three Model results share this one onSuccess signature, so the callback's parameter
         * alone does not tell which change it belongs to.
         */
        void onSuccess(BaseBean<ResponseBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void modifySubPassword(String id, String password);

        void modifySubPetName(String id, String petName);

        void modifySubUsingStatus(String id, String status);
    }

    interface Model {
        Flowable<BaseBean<ResponseBean>> modifySubPassword(String id, String password);

        Flowable<BaseBean<ResponseBean>> modifySubPetName(String id, String petName);

        Flowable<BaseBean<ResponseBean>> modifySubUsingStatus(String id, String status);
    }
}
