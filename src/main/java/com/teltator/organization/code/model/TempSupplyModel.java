/*
 * Submits temperature data, already serialized into one string, to the API's addTemperature call
 * for TempSupplyContract and returns that Flowable unchanged.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.TempSupplyContract;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class TempSupplyModel implements TempSupplyContract.Model {


    @Override
    public Flowable<BaseBean> addTemperature(String patientTemperatureStr) {
        return RetrofitClient.getInstance().getApi().addTemperature(patientTemperatureStr);
    }
}
