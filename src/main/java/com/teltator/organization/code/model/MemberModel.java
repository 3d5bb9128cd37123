package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.MemberContract;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

/**
 * Member model; its search methods pass their filters through as strings, and the model holds no
 * state.
 */
public class MemberModel implements MemberContract.Model {
    @Override
    public Flowable<BaseArrayBean<MemberBean>> searchMemberData(String keyword, String limit) {
        // The limit is a String here, not an int as in the detail model's paging call.
        return RetrofitClient.getInstance().getApi().searchMemberData(keyword, limit);
    }

    @Override
    public Flowable<BaseBean<MemberBean>> searchMemberList(String tag) {
        return RetrofitClient.getInstance().getApi().searchMemberList(tag);
    }

    @Override
    public Flowable<BaseArrayBean<MemberUserBean>> searchMemberUserList(String tag, String tag2) {
        // Both tag values are forwarded in this order; swapping them changes the query sent to the
        // API.
        return RetrofitClient.getInstance().getApi().searchMemberUserList(tag, tag2);
    }

    @Override
    public Flowable<BaseBean> modifyDepartment(String userId, String departmentId) {
        return RetrofitClient.getInstance().getApi().modifyDepartment(userId, departmentId);
    }
}
