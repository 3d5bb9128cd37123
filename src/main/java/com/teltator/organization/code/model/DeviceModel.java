/*
 * Serves DeviceContract.model by forwarding the bound-device lookup and the device temperature
 * save to the shared RetrofitClient API, returning its Flowables unchanged and keeping no state.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.DeviceContract;
import com.teltator.organization.model.BindDeviceBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class DeviceModel implements DeviceContract.model {


    @Override
    public Flowable<BaseArrayBean<BindDeviceBean>> getBindDeviceListName(String para, String organizationId) {
        return RetrofitClient.getInstance().getApi().getBindDeviceListName(para, organizationId);
    }

    @Override
    public Flowable<BaseBean> saveDeviceTemp(String tempData) {
        // tempData is passed as one string, so any encoding of the readings happens before this
        // call.
        return RetrofitClient.getInstance().getApi().saveDeviceTemp(tempData);
    }
}
