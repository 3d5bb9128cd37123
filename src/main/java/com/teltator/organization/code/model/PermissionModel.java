/*
 * Reads and changes a person's permissions through the shared RetrofitClient API for
 * PermissionContract, returning each Flowable as built.
 */
package com.teltator.organization.code.model;

import com.teltator.organization.code.contract.PermissionContract;
import com.teltator.organization.model.PowerBean;
import com.teltator.organization.model.base.BaseBean;
import com.teltator.organization.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

public class PermissionModel implements PermissionContract.Model {
    @Override
    public Flowable<BaseBean<PowerBean>> getPermissionList(String personId) {
        return RetrofitClient.getInstance().getApi().getPermissionList(personId);
    }

    @Override
    public Flowable<BaseBean> modifyPermission(String personId, List<String> addPowers, List<String> deletePowers) {
        // Additions and removals travel together as two lists in one call; this class does not
        // check them for overlap, duplicates or emptiness.
        return RetrofitClient.getInstance().getApi().modifyPermission(personId, addPowers, deletePowers);
    }
}
