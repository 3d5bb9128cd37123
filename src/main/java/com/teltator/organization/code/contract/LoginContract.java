/*
 * Declares the login contract: the Presenter logs in by account or by phone, requests and confirms
 * a phone code, binds a phone number and changes a password, each with a same-parameter Model
 * method. Every Model method emits BaseBean<LoginBean>, the type both onSuccess and onPhoneSuccess
 * take, and the View splits success and error callbacks into a general and a phone variant.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface LoginContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<LoginBean> bean);

        void onPhoneSuccess(BaseBean<LoginBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);

        void onPhoneError(Throwable tx);
    }

    interface Presenter {

        /**
         * loginType is passed explicitly to both login methods rather than being implied by which
         * method is called.
         */
        void loginAccount(String loginType, String username, String password);

        void loginPhone(String loginType, String phoneNum, String verifyCode);

        void getPhoneCode(String phoneNum, String type, String clientType);

        void confirmPhoneCode(String phoneNum, String randomNum);

        void bindPhoneNum(String username, String phoneNum, String verifyCode);

        void setChangePassword(String phoneNum, String password, String oldPassword);
    }

    interface Model {
        Flowable<BaseBean<LoginBean>> loginAccount(String loginType, String username, String password);

        Flowable<BaseBean<LoginBean>> loginPhone(String loginType, String phoneNum, String verifyCode);

        Flowable<BaseBean<LoginBean>> getPhoneCode(String phoneNum, String type, String clientType);

        Flowable<BaseBean<LoginBean>> confirmPhoneCode(String phoneNum, String randomNum);

        Flowable<BaseBean<LoginBean>> bindPhoneNum(String username, String phoneNum, String verifyCode);

        Flowable<BaseBean<LoginBean>> setChangePassword(String phoneNum, String password, String oldPassword);
    }
}
