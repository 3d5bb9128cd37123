/*
 * A plain serializable alarm record: a serial number, an HH:mm time string, a repeat code from 0
 * to 5 and an on/off flag, each read and written through matching accessors.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

public class Clock implements Serializable {

    /**
     * 闹钟的序列号
     **/
    public int serial;
    /**
     * HH:mm
     **/
    public String time;
    /**
     * 闹钟重复周期，重复周期
     * 0 不重复（单次）
     * 1 每天
     * 2 每周
     * 3 周一到周五
     * 4 周末
     * 5 自定义
     */
    public int repeat;
    /**
     * 是否启用 true 启用  false 不启用
     **/
    public boolean isEnable;

    public int getRepeat() {
        return repeat;
    }

    public int getSerial() {
        return serial;
    }

    public String getTime() {
        return time;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    /**
     * Stores the code as given with no range check; per the field's list, 0 means one-shot and 5
     * means custom.
     */
    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
