/*
 * Declares the permission contract: getPermissionList fetches a person's PowerBean data, and
 * modifyPermission sends one change as two lists, powers to add and powers to delete.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.PowerBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

import java.util.List;

public interface PermissionContract {
    interface View extends BaseView {

        void onSuccess(BaseBean<PowerBean> bean);

        void onSuccessM(BaseBean bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void getPermissionList(String personId);

        /**
         * The Model version emits an untyped BaseBean, the type onSuccessM takes, unlike the typed
         * result of getPermissionList.
         */
        void modifyPermission(String personId, List<String> addPowers, List<String> deletePowers);
    }

    interface Model {
        Flowable<BaseBean<PowerBean>> getPermissionList(String personId);

        Flowable<BaseBean> modifyPermission(String personId, List<String> addPowers, List<String> deletePowers);
    }
}
