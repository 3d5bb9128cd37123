/*
 * Sends three per-id updates, modifySubPassword, modifySubUsingStatus and modifySubPetName,
 * through the shared RetrofitClient API for ResponseContract. Each returns a
 * BaseBean<ResponseBean> Flowable unchanged.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.ResponseContract;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class ResponseModel implements ResponseContract.Model {
    @Override
    public Flowable<BaseBean<ResponseBean>> modifySubPassword(String id, String pwd) {
        return RetrofitClient.getInstance().getApi().modifySubPassword(id, pwd);
    }

    @Override
    public Flowable<BaseBean<ResponseBean>> modifySubUsingStatus(String id, String using) {
        // using is a string rather than a boolean, so the format of the status value is set by the
        // caller.
        return RetrofitClient.getInstance().getApi().modifySubUsingStatus(id, using);
    }

    @Override
    public Flowable<BaseBean<ResponseBean>> modifySubPetName(String id, String petName) {
        return RetrofitClient.getInstance().getApi().modifySubPetName(id, petName);
    }
}
