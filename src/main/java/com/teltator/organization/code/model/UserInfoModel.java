/*
 * Reads user detail and updates the head picture, address and phone through the shared
 * RetrofitClient API for UserInfoContract. Only the image upload uses getUpLoadApi and returns a
 * raw ResponseBody instead of a BaseBean, so the caller has to unwrap its reply.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.UserInfoContract;
import com.teltator.organization.model.UserInfoBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Flowable<BaseBean<UserInfoBean>> getUserDetail() {
        return RetrofitClient.getInstance().getApi().getUserDetail();
    }

    @Override
    public Flowable<ResponseBody> upLoadImg(RequestBody requestBody) {
        // Upload and header update are separate calls; nothing here links the upload result to the
        // url that updateUserHeader receives, so the caller must supply it.
        return RetrofitClient.getInstance().getUpLoadApi().upLoadImg(requestBody);
    }

    @Override
    public Flowable<BaseBean> updateUserHeader(String uiId, String url) {
        return RetrofitClient.getInstance().getApi().updateUserHeader(uiId, url);
    }

    @Override
    public Flowable<BaseBean> modifyUserAddress(String uiId, String address) {
        return RetrofitClient.getInstance().getApi().modifyUserAddress(uiId, address);
    }

    @Override
    public Flowable<BaseBean> modifyUserPhone(String id, String phoneNum) {
        return RetrofitClient.getInstance().getApi().modifyUserPhone(id, phoneNum);
    }
}
