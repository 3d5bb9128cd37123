/*
 * A serializable drink-reminder entry with a serial number, a time string, an enable flag and a
 * repeat code that follows the same 0 to 5 scheme as Clock.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 喝水实体类
 * 根据产品需求
 * 您可以自由增加字段
 */
public class Drink implements Serializable {
    /**
     * 序列号
     */
    public int     serial;
    /**
     * 设置的时间
     */
    public String  time;
    /**
     * 使能开关
     */
    public boolean isEnable;
    /**
     * 重复周期<br>
     * 0 仅一次<br>
     * 1 每天<br>
     * 2 每周<br>
     * 3 周一到周五<br>
     * 4 周末<br>
     * 5 自定义<br>
     */
    public int     repeat;



    /**
     * Leaves isEnable false and repeat 0, so an entry built as new Drink(1, "10:00") is a disabled
     * one-time reminder.
     */
    public Drink(int serial, String time) {
        this.serial = serial;
        this.time   = time;
    }

    /**
     * Sets all four fields; the format of the time string is not checked.
     */
    public Drink(int serial, String time, boolean isEnable, int repeat) {
        this.serial   = serial;
        this.time     = time;
        this.isEnable = isEnable;
        this.repeat   = repeat;
    }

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
     * Stores the repeat code with no range check.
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
