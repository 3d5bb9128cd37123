/*
 * Fetches a QR code as a BaseBean of QRCodeBean from QRCodeModel. The result goes to the view's
 * onSuccess, or the failure to onError. Both paths then call hideLoading to close the showLoading
 * made at the start of getQRCode.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.QRCodeContract;
import com.teltator.organization.code.model.QRCodeModel;
import com.teltator.organization.model.QRCodeBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：我的二维码相关
 */
public class QRCodePresenter extends BasePresenter<QRCodeContract.View> implements QRCodeContract.Presenter{

    private QRCodeContract.Model model;

    public QRCodePresenter() {
        this.model = new QRCodeModel();
    }

    @Override
    public void getQRCode() {
        // Nothing is requested when no view is attached, because every later step needs mView.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getQRCode()
                .compose(RxScheduler.<BaseBean<QRCodeBean>>Flo_io_main())
                .as(mView.<BaseBean<QRCodeBean>>bindAutoDispose())
                .subscribe(new Consumer<BaseBean<QRCodeBean>>() {
                    @Override
                    public void accept(BaseBean<QRCodeBean> data) throws Exception {
                        // The whole wrapper is passed on, not just the QRCodeBean inside it.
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
