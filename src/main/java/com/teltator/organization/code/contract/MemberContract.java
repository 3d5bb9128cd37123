package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

/**
 * onSuccess is overloaded: the BaseBean form answers searchMemberList and the BaseArrayBean form
 * answers user list queries.
 */
public interface MemberContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<MemberBean> bean);

        /**
         * Reports success of modifyDepartment, which has no typed payload.
         */
        void onSuccessD(BaseBean bean);

        void onSuccess(BaseArrayBean<MemberUserBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void searchMemberList(String type);

        void searchMemberData(String id, String name);

        void searchMemberUserList(String id, String name);

        void modifyDepartment(String id, String name);
    }

    interface Model {

        Flowable<BaseBean<MemberBean>> searchMemberList(String type);

        /**
         * Returns an array bean of MemberBean, unlike searchMemberList, which returns a single
         * BaseBean.
         */
        Flowable<BaseArrayBean<MemberBean>> searchMemberData(String id, String name);

        Flowable<BaseArrayBean<MemberUserBean>> searchMemberUserList(String id, String name);

        Flowable<BaseBean> modifyDepartment(String id, String name);
    }
}
