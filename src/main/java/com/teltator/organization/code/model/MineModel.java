/*
 * Fetches user information for MineContract with one parameterless call on the shared
 * RetrofitClient API, returning its Flowable unchanged.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.MineContract;
import com.teltator.organization.model.UserBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class MineModel implements MineContract.Model {
    @Override
    public Flowable<BaseBean<UserBean>> getUserInfo() {
        return RetrofitClient.getInstance().getApi().getUserInfo();
    }
}
