/*
 * Requests a QR code for QRCodeContract through one parameterless call on the shared
 * RetrofitClient API and returns its Flowable unchanged, without subscribing or caching.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.QRCodeContract;
import com.teltator.organization.model.QRCodeBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class QRCodeModel implements QRCodeContract.Model {
    @Override
    public Flowable<BaseBean<QRCodeBean>> getQRCode() {
        return RetrofitClient.getInstance().getApi().getQRCode();
    }
}
