package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.SubAccountContract;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Sub-account model; lists sub-accounts by parent id and creates new ones with no local checks.
 */
public class SubAccountModel implements SubAccountContract.Model{
    @Override
    public Flowable<BaseBean<SubAccountBean>> subAccountList(String parentId) {
        return RetrofitClient.getInstance().getApi().subAccountList(parentId);
    }

    @Override
    public Flowable<BaseBean<SubCreateBean>> createSubAccount(String userName, String passWord,
                                                              String nickName, String phone,
                                                              String email, String showName,
                                                              String gender, String birthTime, String remarks) {
        // The arguments are positional and all Strings, so changing their order here would send
        // values in the wrong fields without any compile error.
        return RetrofitClient.getInstance().getApi().createSubAccount(userName,passWord, nickName,
                phone, email, showName, gender, birthTime, remarks);
    }
}
