/*
 * Forwards group listing, creation, modification, deletion and reordering to the shared
 * RetrofitClient API for GroupContract, returning each Flowable as built, without subscribing or
 * caching.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class GroupModel implements GroupContract.Model {
    @Override
    public Flowable<BaseBean<OrganizationBean>> getGroupList() {
        return RetrofitClient.getInstance().getApi().getGroupList();
    }

    @Override
    public Flowable<BaseBean> createGroup(String departmentJson) {
        // departmentJson is forwarded as an already serialized string; no parsing or validation
        // happens here.
        return RetrofitClient.getInstance().getApi().createGroup(departmentJson);

    }

    @Override
    public Flowable<BaseBean> modifyGroup(String departmentJson) {
        return RetrofitClient.getInstance().getApi().modifyGroup(departmentJson);
    }

    @Override
    public Flowable<BaseBean> deleteGroup(String id) {
        return RetrofitClient.getInstance().getApi().deleteGroup(id);
    }

    @Override
    public Flowable<BaseBean> sortGroup(String sortIds) {
        // sortIds travels as a single string, so the order and joining of the ids are fixed by the
        // caller.
        return RetrofitClient.getInstance().getApi().sortGroup(sortIds);
    }
}
