/*
 * Declares the sub-account contract: subAccountList lists accounts under a pid and
 * createSubAccount creates one from nine strings, each mirrored by a Model method returning a
 * Flowable.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.SubAccountBean;
import com.teltator.organization.model.SubCreateBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface SubAccountContract {

    interface View extends BaseView {

        void onSuccess(BaseBean<SubAccountBean> bean);

        void onSuccessAdd(BaseBean<SubCreateBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void subAccountList(String pid);

        /**
         * All nine fields are positional strings in the same order as the Model method, so
         * swapping two, for example phoneNum and telephone, still compiles; the result type
         * matches onSuccessAdd's BaseBean<SubCreateBean>.
         */
        void createSubAccount(String pid, String username, String password, String organizationName, String phoneNum, String headPic, String telephone, String address, String nationality);
    }

    interface Model {

        Flowable<BaseBean<SubAccountBean>> subAccountList(String pid);

        Flowable<BaseBean<SubCreateBean>> createSubAccount(String pid, String username, String password, String organizationName, String phoneNum, String headPic, String telephone, String address, String nationality);
    }
}
