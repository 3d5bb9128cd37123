/*
 * Receives temperature text and a boolean flag for switching buttons.
 */
package com.teltator.organization.inter;

public interface TempCallBack {
    void setTemperature(String temp);

    void switchButton(boolean switchWhich);
}
