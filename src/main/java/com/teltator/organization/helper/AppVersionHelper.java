/*
 * Fetches the app version through the shared Retrofit API. It switches threads with
 * RxScheduler.Flo_io_main and ties the subscription's lifetime to the AutoDispose converter the
 * caller supplies. It then passes the bean or the error to the RequestCallBack. Each
 * checkAppVersion call starts a new request.
 */
package com.teltator.organization.helper;

import com.teltator.organization.inter.RequestCallBack;
import com.teltator.organization.model.VersionBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;
import com.teltator.organization.net.RxScheduler;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.functions.Consumer;

public class AppVersionHelper {

    private RequestCallBack callBack;
    private AutoDisposeConverter<BaseBean<VersionBean>> converter;

    public AppVersionHelper(RequestCallBack requestCallBack, AutoDisposeConverter<BaseBean<VersionBean>> converter) {
        this.callBack = requestCallBack;
        this.converter = converter;
    }

    public void checkAppVersion() {
        RetrofitClient.getInstance().getApi()
                .getAppVersion()
                .compose(RxScheduler.Flo_io_main())
                .as(converter)
                .subscribe(new Consumer<BaseBean<VersionBean>>() {
                    @Override
                    public void accept(BaseBean<VersionBean> bean) throws Exception {
                        // The bean is passed on unchanged; its code is not checked here.
                        callBack.onSuccess(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        callBack.onError(e);
                    }
                });
    }
}
