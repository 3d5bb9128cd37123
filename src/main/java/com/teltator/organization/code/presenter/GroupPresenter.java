/*
 * Manages the organization's groups for the view: it loads them, and it creates, modifies, deletes
 * and reorders them. Every call returns early without an attached view, then sends the GroupModel
 * request through RxScheduler.Flo_io_main and the view's bindAutoDispose. Loading the list reports
 * to onSuccess and onError, while the four write operations share onSuccessStatus and
 * onErrorStatus. getGroupList, createGroup and modifyGroup call showLoading before their request;
 * deleteGroup and sortGroup do not. All five call hideLoading in both callbacks.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.GroupContract;
import com.teltator.organization.code.model.GroupModel;
import com.teltator.organization.model.OrganizationBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class GroupPresenter extends BasePresenter<GroupContract.View> implements GroupContract.Presenter {

    /**
     * Unlike the private model fields of the other presenters, this one is public, so code outside
     * the class can read or replace the model before a request is made.
     */
    public GroupContract.Model model = new GroupModel();

    //获取组别列表
    @Override
    public void getGroupList() {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.getGroupList()
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean<OrganizationBean>>() {
                    @Override
                    public void accept(BaseBean<OrganizationBean> organizationBeanBaseBean) throws Exception {
                        // The list result goes to onSuccess, which keeps it apart from the status
                        // callbacks used by the write operations.
                        mView.onSuccess(organizationBeanBaseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * departmentJson is forwarded as one string; this presenter neither builds it nor checks its
     * contents.
     */
    @Override
    public void createGroup(String departmentJson) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.createGroup(departmentJson)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Create, modify, delete and sort all report here with a plain BaseBean. A
                        // view that starts several of them must track for itself which one this
                        // result belongs to.
                        mView.onSuccessStatus(baseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Write failures use onErrorStatus rather than onError, so they are
                        // handled apart from errors in loading the list.
                        mView.onErrorStatus(throwable);
                        mView.hideLoading();
                    }
                });

    }

    @Override
    public void modifyGroup(String departmentJson) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.modifyGroup(departmentJson)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mView.onSuccessStatus(baseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onErrorStatus(throwable);
                        mView.hideLoading();
                    }
                });
    }

    /**
     * deleteGroup goes straight from the attachment check to the request, without calling
     * showLoading first.
     */
    @Override
    public void deleteGroup(String groupId) {
        if (!isViewAttached()) {
            return;
        }

        model.deleteGroup(groupId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mView.onSuccessStatus(baseBean);
                        // hideLoading is still called here and in the error consumer, matching the
                        // other methods.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onErrorStatus(throwable);
                        mView.hideLoading();
                    }
                });


    }

    /**
     * sortGroup forwards groupInfo unchanged and, like deleteGroup, starts its request without
     * showLoading.
     */
    @Override
    public void sortGroup(String groupInfo) {
        if (!isViewAttached()) {
            return;
        }

        model.sortGroup(groupInfo)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        mView.onSuccessStatus(baseBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onErrorStatus(throwable);
                        mView.hideLoading();
                    }
                });

    }
}
