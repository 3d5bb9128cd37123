/*
 * Fetches user info through MineModel and reports it to the view. getUserInfo checks that a view
 * is attached, shows loading and subscribes through RxScheduler's Flo_io_main transformer and the
 * view's bindAutoDispose converter. It then calls onSuccess or onError, and hideLoading in both
 * branches.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.MineContract;
import com.teltator.organization.code.model.MineModel;
import com.teltator.organization.model.UserBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：个人中心
 */
public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private MineContract.Model model;

    public MinePresenter() {
        this.model = new MineModel();
    }

    @Override
    public void getUserInfo() {
        // With no view attached there is no request at all; mView is used only after this check.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getUserInfo()
                .compose(RxScheduler.<BaseBean<UserBean>>Flo_io_main())
                .as(mView.<BaseBean<UserBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<UserBean>>() {
                    @Override
                    public void accept(BaseBean<UserBean> data) throws Exception {
                        mView.onSuccess(data);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable >() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // hideLoading comes after onError so the loading state ends even when the
                        // request fails.
                        mView.onError(e);
                        mView.hideLoading();
                    }
                });
    }
}
