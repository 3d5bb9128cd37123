/*
 * Sends a phone number and a new password to PasswordModel.forgetPassword and relays the outcome:
 * the view gets onSuccess with the BaseBean reply or onError with the failure, and hideLoading
 * follows either one.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.PasswordContract;
import com.teltator.organization.code.model.PasswordModel;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：设置密码
 */
public class PasswordPresenter extends BasePresenter<PasswordContract.View> implements PasswordContract.Presenter{

    private PasswordContract.Model model;

    public PasswordPresenter() {
        this.model = new PasswordModel();
    }

    @Override
    public void forgetPassword(String phoneNum, String password) {
        // Skips the call entirely when no view is attached, so showLoading is never called without
        // a view that can later hide it.
        if (!isViewAttached()) return;
        mView.showLoading();
        // Both strings go to the model unchanged; this presenter makes no check for empty or null
        // values.
        model.forgetPassword(phoneNum,password)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean data) throws Exception {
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
