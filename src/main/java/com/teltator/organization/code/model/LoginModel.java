/*
 * Implements LoginContract.Model by passing account login, phone login, verification code
 * requests, password change, phone binding and code confirmation to the shared RetrofitClient API.
 * Every method returns a Flowable of BaseBean<LoginBean> straight from the API. The class holds no
 * state, so each call looks up the singleton afresh.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<BaseBean<LoginBean>> loginAccount(String loginType, String username, String password) {
        // Credentials leave this class exactly as given; no trimming or hashing is done here, so
        // any such step must occur before the call.
        return RetrofitClient.getInstance().getApi().loginAccount(loginType, username, password);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> loginPhone(String loginType, String phoneNum, String verifyCode) {
        return RetrofitClient.getInstance().getApi().loginPhone(loginType, phoneNum, verifyCode);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> getPhoneCode(String phoneNum, String type, String clientType) {
        return RetrofitClient.getInstance().getApi().getPhoneCode(phoneNum, type, clientType);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> setChangePassword(String phoneNum, String password, String oldPassword) {
        // The new password and the old one are both sent, so any comparison between them happens
        // outside this class.
        return RetrofitClient.getInstance().getApi().setChangePassword(phoneNum, password, oldPassword);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> bindPhoneNum(String username, String phoneNum, String verifyCode) {
        return RetrofitClient.getInstance().getApi().bindPhoneNum(username, phoneNum, verifyCode);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> confirmPhoneCode(String phoneNum, String randomNum) {
        // randomNum is sent with phoneNum as given, with no length or format check in this class.
        return RetrofitClient.getInstance().getApi().confirmPhoneCode(phoneNum, randomNum);
    }
}
