/*
 * Declares the member contract: the Presenter lists members, searches them within an organization,
 * searches member users within a department and moves a member to another department, each with a
 * same-parameter Model method returning a Flowable.
 */
package com.teltator.organization.code.contract;

import com.teltator.organization.inter.BaseView;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;

import io.reactivex.Flowable;

public interface MemberContract {

    interface View extends BaseView {
        void onSuccess(BaseBean<MemberBean> bean);

        void onSuccessD(BaseBean bean);

        /**
         * onSuccess is overloaded, so a BaseBean<MemberBean> and a BaseArrayBean<MemberUserBean>
         * reach different methods, chosen at compile time by the argument's static type.
         */
        void onSuccess(BaseArrayBean<MemberUserBean> bean);

        void showLoading();

        void hideLoading();

        void onError(Throwable tx);
    }

    interface Presenter {

        void searchMemberList(String deptShow);

        void searchMemberData(String organizationId, String searchData);

        void searchMemberUserList(String departmentId, String searchData);

        void modifyDepartment(String memberId, String departmentId);
    }

    interface Model {

        Flowable<BaseBean<MemberBean>> searchMemberList(String deptShow);

        Flowable<BaseArrayBean<MemberBean>> searchMemberData(String organizationId, String searchData);

        Flowable<BaseArrayBean<MemberUserBean>> searchMemberUserList(String departmentId, String searchData);

        Flowable<BaseBean> modifyDepartment(String memberId, String departmentId);
    }
}
