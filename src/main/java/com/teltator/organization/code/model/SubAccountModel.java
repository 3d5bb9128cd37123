/*
 * Lists and creates entries under a parent id pid through the shared RetrofitClient API for
 * SubAccountContract, returning each Flowable unchanged and holding no state.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.SubAccountContract;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class SubAccountModel implements SubAccountContract.Model{
    @Override
    public Flowable<BaseBean<SubAccountBean>> subAccountList(String pid) {
        return RetrofitClient.getInstance().getApi().subAccountList(pid);
    }

    @Override
    public Flowable<BaseBean<SubCreateBean>> createSubAccount(String pid, String username,
                                                              String password, String organizationName,
                                                              String phoneNum, String headPic,
                                                              String telephone, String address, String nationality) {
        // All nine arguments are forwarded positionally in the order they arrive. Since all are
        // Strings, swapping two at a call site still compiles, so argument order must match the
        // API method exactly.
        return RetrofitClient.getInstance().getApi().createSubAccount(pid,username, password,
                organizationName, phoneNum, headPic, telephone, address, nationality);
    }
}
