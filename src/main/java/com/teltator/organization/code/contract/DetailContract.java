/*
 * Declares the member-detail contract in three parts: Presenter commands return void, their
 * same-named Model methods take identical parameters and return RxJava Flowable streams, and the
 * View declares one success callback per result type plus loading and error hooks. The Model
 * result types of queryPermissionSub and getTempStatistics are the types that onSuccessPermission
 * and onSuccessTemp take.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.DetailListBean;
import com.teltator.organization.model.MemberDetailBean;
import com.teltator.organization.model.OperationBean;
import com.teltator.organization.model.StatisticsBean;
import com.teltator.organization.model.args.ArgsStatisticBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

/**
 * 功能：个人信息
 */
public interface DetailContract {

    interface View extends BaseView {

        void onSuccess(BaseBean<MemberDetailBean> bean);

        void onSuccessD(BaseBean<DetailListBean> bean);

        /**
         * onSuccessM and onSuccessG both take an untyped BaseBean, the raw result type of
         * removePerson and deletePersonGroup, so only the method name tells the two results apart.
         */
        void onSuccessM(BaseBean bean);

        void onSuccessG(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);

        void onSuccessTemp(BaseArrayBean<StatisticsBean> bean);

        void onSuccessPermission(BaseArrayBean<OperationBean> bean);
    }

    interface Presenter {

        void searchMemberDetail(String id);

        void searchMemberTemperature(String id,int page, int size);

        void removePerson(String id);

        void deletePersonGroup(String id);

        void queryPermissionSub();

        void getTempStatistics(ArgsStatisticBean bean);
    }

    interface Model {

        Flowable<BaseBean<MemberDetailBean>> searchMemberDetail(String id);

        Flowable<BaseBean<DetailListBean>> searchMemberTemperature(String id,int page, int size);

        Flowable<BaseBean> removePerson(String id);

        Flowable<BaseBean> deletePersonGroup(String id);

        Flowable<BaseArrayBean<StatisticsBean>> getTempStatistics(ArgsStatisticBean bean);

        Flowable<BaseArrayBean<OperationBean>> queryPermissionSub();
    }
}
