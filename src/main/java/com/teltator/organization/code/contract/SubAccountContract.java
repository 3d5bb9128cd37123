package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface SubAccountContract {

    /**
     * Listing and creating sub-accounts each have their own success callback.
     */
    interface View extends BaseView {

        void onSuccess(BaseBean<SubAccountBean> bean);

        void onSuccessAdd(BaseBean<SubCreateBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void subAccountList(String name);

        /**
         * Nine string fields are passed in this fixed order; the presenter and model signatures
         * have to keep the same order.
         */
        void createSubAccount(String subPetName, String userId, String subPassword, String subGender, String employeeId, String deptId, String permission, String phone, String email);
    }

    interface Model {

        Flowable<BaseBean<SubAccountBean>> subAccountList(String name);

        Flowable<BaseBean<SubCreateBean>> createSubAccount(String subPetName, String userId, String subPassword, String subGender, String employeeId, String deptId, String permission, String phone, String email);
    }
}
