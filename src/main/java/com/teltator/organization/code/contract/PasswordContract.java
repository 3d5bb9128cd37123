/*
 * Declares the password contract: forgetPassword takes a phone number and a password in both
 * Presenter and Model, and the Model's untyped BaseBean result matches the View's onSuccess
 * parameter.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface PasswordContract {

    interface View extends BaseView {

        void onSuccess(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void forgetPassword(String phoneNum, String password);
    }

    interface Model {
        Flowable<BaseBean> forgetPassword(String phoneNum, String password);
    }
}
