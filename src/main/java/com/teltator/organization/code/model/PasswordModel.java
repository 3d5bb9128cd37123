/*
 * Sends a phone number and new password to the API's forgetPassword call for PasswordContract and
 * returns the resulting Flowable; neither value is checked or transformed here.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.PasswordContract;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class PasswordModel implements PasswordContract.Model {
    @Override
    public Flowable<BaseBean> forgetPassword(String phoneNum, String password) {
        return RetrofitClient.getInstance().getApi().forgetPassword(phoneNum, password);
    }
}
