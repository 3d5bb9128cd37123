/*
 * Serves the device screen with two requests: a lookup of bound devices by para and organization
 * id, and a save of device temperature data passed as one string. Both check that a view is
 * attached, show loading, then run the DeviceModel call through RxScheduler.Flo_io_main and the
 * view's bindAutoDispose. They report to onSuccess or onSuccessTemp on success, or to onError on
 * failure, then hide loading.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.DeviceContract;
import com.teltator.organization.code.model.DeviceModel;
import com.teltator.organization.model.BindDeviceBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

public class DevicePresenter extends BasePresenter<DeviceContract.View> implements DeviceContract.Presenter {

    /**
     * The field is typed by the nested DeviceContract.model interface and built once per
     * presenter.
     */
    private DeviceContract.model model = new DeviceModel();


    @Override
    public void getBindDeviceListName(String para, String organizationId) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        // para and organizationId reach the model unchanged; nothing here checks them for null or
        // empty values.
        model.getBindDeviceListName(para, organizationId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseArrayBean<BindDeviceBean>>() {
                    @Override
                    public void accept(BaseArrayBean<BindDeviceBean> bindDeviceBeanBaseArrayBean) throws Exception {
                        mView.onSuccess(bindDeviceBeanBaseArrayBean);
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
     * saveDeviceTemp takes its payload as a single String and forwards it without parsing or
     * checking it.
     */
    @Override
    public void saveDeviceTemp(String deviceTempBean) {
        if (!isViewAttached()) {
            return;
        }

        mView.showLoading();

        model.saveDeviceTemp(deviceTempBean)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // onSuccessTemp receives the untyped BaseBean, so judging the outcome of
                        // the save is left to the view.
                        mView.onSuccessTemp(baseBean);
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
}
