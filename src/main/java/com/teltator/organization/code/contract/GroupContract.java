/*
 * Declares the group contract: the Presenter can list, delete, create, modify and sort groups,
 * each with a Model method that returns a Flowable. Listing yields a BaseBean<OrganizationBean>
 * for onSuccess, while every other Model method emits an untyped BaseBean, the type
 * onSuccessStatus takes, and onErrorStatus is a second failure hook beside onError.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface GroupContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<OrganizationBean> bean);

        void onSuccessStatus(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);

        void onErrorStatus(Throwable tx);
    }

    interface Presenter {

        void getGroupList();

        void deleteGroup(String id);

        void createGroup(String departmentJson);

        void modifyGroup(String departmentJson);

        void sortGroup(String id);
    }

    interface Model {

        Flowable<BaseBean<OrganizationBean>> getGroupList();

        Flowable<BaseBean> deleteGroup(String id);

        Flowable<BaseBean> createGroup(String departmentJson);

        Flowable<BaseBean> modifyGroup(String departmentJson);

        Flowable<BaseBean> sortGroup(String sort);

    }
}
