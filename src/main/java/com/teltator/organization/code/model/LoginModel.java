package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.LoginContract;
import com.teltator.organization.model.LoginBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Login model; every method returns a LoginBean wrapper even when the call only sends or checks a
 * code.
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<BaseBean<LoginBean>> loginAccount(String userName, String passWord, String userType) {
        // Credentials are forwarded as given; no hashing, trimming or checking happens in this
        // class.
        return RetrofitClient.getInstance().getApi().loginAccount(userName, passWord, userType);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> loginPhone(String phoneNum, String code, String userType) {
        return RetrofitClient.getInstance().getApi().loginPhone(phoneNum, code, userType);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> getPhoneCode(String phone, String codeFormat, String type) {
        // The phone code request also returns a LoginBean wrapper, so callers read its result the
        // same way as a login.
        return RetrofitClient.getInstance().getApi().getPhoneCode(phone, codeFormat, type);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> setChangePassword(String oldPassword, String newPassword, String newPasswordRe) {
        // The new password and its repeat are both sent, so any comparison between them happens
        // outside this class.
        return RetrofitClient.getInstance().getApi().setChangePassword(oldPassword, newPassword, newPasswordRe);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> bindPhoneNum(String phone, String smsCode, String areaCode) {
        return RetrofitClient.getInstance().getApi().bindPhoneNum(phone, smsCode, areaCode);
    }

    @Override
    public Flowable<BaseBean<LoginBean>> confirmPhoneCode(String phone, String smsCode) {
        return RetrofitClient.getInstance().getApi().confirmPhoneCode(phone, smsCode);
    }
}
