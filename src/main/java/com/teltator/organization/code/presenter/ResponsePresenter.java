/*
 * Updates a sub account identified by subUserId through ResponseModel; modifySubPassword,
 * modifySubUsingStatus and modifySubPetName each send one value and expect a BaseBean of
 * ResponseBean. The three methods differ only in the model call. Each runs the attachment check,
 * showLoading, RxScheduler's Flo_io_main transformer and the view's bindAutoDispose converter,
 * then onSuccess or onError followed by hideLoading. Because all three report through the same
 * onSuccess, the view cannot tell from the callback alone which change finished.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.ResponseContract;
import com.teltator.organization.code.model.ResponseModel;
import com.teltator.organization.model.ResponseBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：子账号用户管理
 */
public class ResponsePresenter extends BasePresenter<ResponseContract.View> implements ResponseContract.Presenter{
    /**
     * Built once in the constructor and shared by all three update methods.
     */
    private ResponseContract.Model model;

    public ResponsePresenter() {
        this.model = new ResponseModel();
    }


    @Override
    public void modifySubPassword(String subUserId, String subPassword) {
        // A detached view stops the call before any loading state or request is created.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The new password goes to the model as passed in; no length or empty check happens here.
        model.modifySubPassword(subUserId,subPassword)
                .compose(RxScheduler.<BaseBean<ResponseBean>>Flo_io_main())
                .as(mView.<BaseBean<ResponseBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<ResponseBean>>() {
                    @Override
                    public void accept(BaseBean<ResponseBean> data) throws Exception {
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
    public void modifySubUsingStatus(String subUserId, String isUsing) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // isUsing is a String and is forwarded unchanged; this class does not restrict its values.
        model.modifySubUsingStatus(subUserId,isUsing)
                .compose(RxScheduler.<BaseBean<ResponseBean>>Flo_io_main())
                .as(mView.<BaseBean<ResponseBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<ResponseBean>>() {
                    @Override
                    public void accept(BaseBean<ResponseBean> data) throws Exception {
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
    public void modifySubPetName(String subUserId, String subPetName) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.modifySubPetName(subUserId,subPetName)
                .compose(RxScheduler.<BaseBean<ResponseBean>>Flo_io_main())
                .as(mView.<BaseBean<ResponseBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<ResponseBean>>() {
                    @Override
                    public void accept(BaseBean<ResponseBean> data) throws Exception {
                        // This is the same callback the other two updates use, so a view that
                        // starts several at once has to track which reply it is waiting for.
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
}
