package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface LoginContract {

    /**
     * Phone login has its own success and error callbacks; every other request reports through
     * onSuccess or onError.
     */
    interface View extends BaseView {
        void onSuccess(BaseBean<LoginBean> bean);

        void onPhoneSuccess(BaseBean<LoginBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);

        void onPhoneError(Throwable tx);
    }

    interface Presenter {

        void loginAccount(String account, String password, String registerId);

        void loginPhone(String phone, String code, String registerId);

        /**
         * The type and language strings are forwarded as given to request a verification code.
         */
        void getPhoneCode(String phone, String type, String language);

        void confirmPhoneCode(String phone, String code);

        void bindPhoneNum(String num, String code, String password);

        void setChangePassword(String phone, String newPassword, String language);
    }

    /**
     * Every model call, even code requests and password changes, returns a BaseBean typed as
     * LoginBean.
     */
    interface Model {
        Flowable<BaseBean<LoginBean>> loginAccount(String account, String password, String registerId);

        Flowable<BaseBean<LoginBean>> loginPhone(String phone, String code, String registerId);

        Flowable<BaseBean<LoginBean>> getPhoneCode(String phone, String type, String language);

        Flowable<BaseBean<LoginBean>> confirmPhoneCode(String phone, String code);

        Flowable<BaseBean<LoginBean>> bindPhoneNum(String num, String code, String password);

        Flowable<BaseBean<LoginBean>> setChangePassword(String phone, String newPassword, String language);
    }
}
