/*
 * Carries one operation power in a mutable bean with a getter and setter for each of its four
 * fields. The two booleans are independent: setChecked never changes hasPower, so a tree's
 * selection can differ from the power actually held.
 */
package com.teltator.organization.model;

/**
 * An operation power, and whether the user holds it; checked in the permission tree.
 */
public class OperationBean {
    private String powerId;
    private String name;
    private boolean hasPower;
    private boolean checked;

    public String getPowerId() {
        return powerId;
    }

    public void setPowerId(String powerId) {
        this.powerId = powerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasPower() {
        return hasPower;
    }

    public void setHasPower(boolean hasPower) {
        this.hasPower = hasPower;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
