/*
 * Callback pair for a dialog's confirm and cancel outcomes.
 */
package com.teltator.organization.inter;

public interface DialogCallBack {
    void confirm();

    void cancel();
}
