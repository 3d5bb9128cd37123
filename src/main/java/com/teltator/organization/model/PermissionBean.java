package com.teltator.organization.model;

import java.util.List;

/**
 * A data power with the powers under it, and whether the user holds it.
 */
public class PermissionBean {
    private String powerId;
    private String name;
    private boolean hasPower;
    /**
     * Only checked has a setter; the other fields come parsed.
     */
    private boolean checked;
    /**
     * Powers under this one, of the same type, so the tree nests to any depth.
     */
    private List<PermissionBean> children;

    public String getPowerId() {
        return powerId;
    }

    public String getName() {
        return name;
    }

    public boolean isHasPower() {
        return hasPower;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<PermissionBean> getChildren() {
        return children;
    }
}
