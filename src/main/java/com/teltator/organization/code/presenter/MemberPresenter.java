/*
 * Drives the member screens through a MemberModel built in the constructor. Each public method
 * checks that a view is attached, calls showLoading, asks the model for a stream, runs it through
 * RxScheduler's Flo_io_main transformer and the view's bindAutoDispose converter, and subscribes.
 * Every success and error handler ends with hideLoading, so the loading state opened at the start
 * is closed whether the stream delivers a value or an error. All failures go to the shared
 * onError. Successes go to onSuccess, or to onSuccessD for department changes.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.MemberContract;
import com.teltator.organization.code.model.MemberModel;
import com.teltator.organization.model.MemberBean;
import com.teltator.organization.model.MemberUserBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：人员相关
 */
public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter{

    /**
     * This model instance belongs to this presenter alone; it is built once in the constructor and
     * reused for every request.
     */
    private MemberContract.Model model;

    public MemberPresenter() {
        this.model = new MemberModel();
    }

    @Override
    public void searchMemberData(String organizationId, String searchData) {
        // Returning before showLoading means a detached presenter neither touches mView nor starts
        // a request; the check is made only here, at call time, and is not repeated in the
        // callbacks.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.searchMemberData(organizationId,searchData)
                .compose(RxScheduler.<BaseArrayBean<MemberBean>>Flo_io_main())
                .as(mView.<BaseArrayBean<MemberBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<MemberBean>>() {
                    @Override
                    public void accept(BaseArrayBean<MemberBean> data) throws Exception {
                        // Only the loading indicator is cleared here; the response object is not
                        // handed to the view.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The error is reported before loading is hidden, the same order every
                        // handler in this class uses.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void searchMemberList(String deptShow) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.searchMemberList(deptShow)
                .compose(RxScheduler.<BaseBean<MemberBean>>Flo_io_main())
                .as(mView.<BaseBean<MemberBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<MemberBean>>() {
                    @Override
                    public void accept(BaseBean<MemberBean> data) throws Exception {
                        // searchMemberList and searchMemberUserList both report through onSuccess
                        // with different response types, BaseBean of MemberBean and BaseArrayBean
                        // of MemberUserBean, so the view's onSuccess has to accept either.
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void searchMemberUserList(String departmentId, String searchData) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.searchMemberUserList(departmentId,searchData)
                .compose(RxScheduler.<BaseArrayBean<MemberUserBean>>Flo_io_main())
                .as(mView.<BaseArrayBean<MemberUserBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<MemberUserBean>>() {
                               @Override
                               public void accept(BaseArrayBean<MemberUserBean> data) throws Exception {
                                   mView.onSuccess(data);
                                   mView.hideLoading();
                               }
                           }, new Consumer<Throwable >() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   mView.onError(e);
                                   mView.hideLoading();
                               }
                           });
    }

    @Override
    public void modifyDepartment(String memberId, String departmentId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifyDepartment(memberId,departmentId)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
                        // A separate callback, onSuccessD, lets the view tell a department change
                        // apart from a list result.
                        mView.onSuccessD(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
