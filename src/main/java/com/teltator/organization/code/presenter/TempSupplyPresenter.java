/*
 * Uploads a temperature reading, passed as a String, to TempSupplyModel.addTemperature and reports
 * the reply. The view gets onSuccess with the BaseBean or onError with the failure, and either is
 * followed by hideLoading to end the loading state opened before the request.
 */
package com.teltator.organization.code.presenter;

import com.teltator.organization.base.BasePresenter;
import com.teltator.organization.code.contract.TempSupplyContract;
import com.teltator.organization.code.model.TempSupplyModel;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RxScheduler;

import io.reactivex.functions.Consumer;

/**
 * 功能：获取到的温度值上传
 */
public class TempSupplyPresenter extends BasePresenter<TempSupplyContract.View> implements TempSupplyContract.Presenter{

    private TempSupplyContract.Model model;

    public TempSupplyPresenter() {
        this.model = new TempSupplyModel();
    }

    @Override
    public void addTemperature(String patientTemperatureStr) {
        // Without an attached view nothing is sent, so a reading submitted at that moment is
        // dropped and not queued.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The string goes to the model as received; no parsing or range check of the value is made
        // here.
        model.addTemperature(patientTemperatureStr)
                .compose(RxScheduler.<BaseBean>Flo_io_main())
                .as(mView.<BaseBean>bindAutoDispose())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean  data) throws Exception {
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
