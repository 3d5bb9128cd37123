/*
 * Forwards member searches and department moves to the shared RetrofitClient API for
 * MemberContract, returning each Flowable unchanged. Two searches yield BaseArrayBean lists while
 * searchMemberList yields a single BaseBean<MemberBean>, so callers unwrap them differently.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.MemberContract;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class MemberModel implements MemberContract.Model {
    @Override
    public Flowable<BaseArrayBean<MemberBean>> searchMemberData(String organizationId, String searchData) {
        // This class neither checks nor substitutes an empty or null searchData; it is forwarded
        // as is.
        return RetrofitClient.getInstance().getApi().searchMemberData(organizationId, searchData);
    }

    @Override
    public Flowable<BaseBean<MemberBean>> searchMemberList(String deptShow) {
        return RetrofitClient.getInstance().getApi().searchMemberList(deptShow);
    }

    @Override
    public Flowable<BaseArrayBean<MemberUserBean>> searchMemberUserList(String departmentId, String searchData) {
        return RetrofitClient.getInstance().getApi().searchMemberUserList(departmentId, searchData);
    }

    @Override
    public Flowable<BaseBean> modifyDepartment(String userId, String departmentId) {
        // Both ids are sent together; nothing here checks that either one exists.
        return RetrofitClient.getInstance().getApi().modifyDepartment(userId, departmentId);
    }
}
