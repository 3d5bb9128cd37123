/*
 * Supplies the country code list for CountryContract by handing back the Flowable built by the
 * shared RetrofitClient API, holding no state and never subscribing itself.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.CountryContract;
import com.teltator.organization.model.CountryCodeBean;
import com.teltator.organization.model.base.BaseArrayBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

public class CountryModel implements CountryContract.Model{


    @Override
    public Flowable<BaseArrayBean<CountryCodeBean>> getCountryCodeList() {
        return RetrofitClient.getInstance().getApi().getCountryCodeList();
    }
}
