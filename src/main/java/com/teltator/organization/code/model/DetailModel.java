/*
 * Backs DetailContract.Model with stateless pass-through calls. Each method looks up the
 * RetrofitClient singleton and its API afresh and returns that API's Flowable unchanged, so
 * subscribing, threading and error handling are left to the caller. Nothing is cached or shared
 * between calls.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.DetailContract;
import com.teltator.organization.model.DetailListBean;
import com.teltator.organization.model.MemberDetailBean;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.StatisticsBean;
import com.teltator.organization.model.args.ArgsStatisticBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class DetailModel implements DetailContract.Model {
    @Override
    public Flowable<BaseBean<MemberDetailBean>> searchMemberDetail(String uiId) {
        return RetrofitClient.getInstance().getApi().searchMemberDetail(uiId);
    }

    @Override
    public Flowable<BaseBean<DetailListBean>> searchMemberTemperature(
           String userId, int offset, int limit) {
        // offset and limit reach the API unchecked; no default or bounds are applied here, so zero
        // or negative values pass straight through.
        return RetrofitClient.getInstance().getApi().searchMemberTemperature(userId, offset, limit);
    }

    @Override
    public Flowable<BaseBean> deletePersonGroup(String patientId) {
        // Maps onto the API's removePersonGroup method, forwarding patientId as its only argument.
        return RetrofitClient.getInstance().getApi().removePersonGroup(patientId);
    }

    @Override
    public Flowable<BaseBean> removePerson(String userId) {
        return RetrofitClient.getInstance().getApi().removePerson(userId);
    }

    @Override
    public Flowable<BaseArrayBean<StatisticsBean>> getTempStatistics(ArgsStatisticBean beanArgs) {
        return RetrofitClient.getInstance().getApi().getTempStatistics(beanArgs);
    }

    @Override
    public Flowable<BaseArrayBean<OperationBean>> queryPermissionSub() {
        return RetrofitClient.getInstance().getApi().queryPermissionSub();
    }
}
