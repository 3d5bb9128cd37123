/*
 * Declares the mine contract, a single parameterless getUserInfo whose Model Flowable emits
 * BaseBean<UserBean>, the type the View's onSuccess takes, with loading and error hooks alongside.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.UserBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface MineContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<UserBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {
        void getUserInfo();
    }

    interface Model {
        Flowable<BaseBean<UserBean>> getUserInfo();
    }
}
