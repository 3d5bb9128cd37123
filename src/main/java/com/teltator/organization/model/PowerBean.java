/*
 * Pairs one PermissionBean with a list of OperationBean; both stay null until set, and the getter
 * returns the very list reference the setter received, so outside changes to that list show
 * through.
 */
package com.teltator.organization.model;

import java.util.List;

public class PowerBean {


    private PermissionBean dataPower;
    private List<OperationBean> operationPower;

    public PermissionBean getDataPower() {
        return dataPower;
    }

    public void setDataPower(PermissionBean dataPower) {
        this.dataPower = dataPower;
    }

    public List<OperationBean> getOperationPower() {
        return operationPower;
    }

    public void setOperationPower(List<OperationBean> operationPower) {
        this.operationPower = operationPower;
    }
}
