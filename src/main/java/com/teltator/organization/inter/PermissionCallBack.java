/*
 * Reports whether a permission request succeeded or failed.
 */
package com.teltator.organization.inter;

public interface PermissionCallBack {
    void permissionSuccess();

    void permissionFailed();
}
