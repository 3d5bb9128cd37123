/*
 * Mutable record of one day's sleep. The three arrays describe the same segments, so index i of
 * each belongs to one segment and the arrays must stay the same length.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 一天的睡眠: 各段的状态、时长和结束时刻(当天的分钟数), 及浅睡、深睡、清醒和总时长(分钟)
 */
public class SleepModel implements Serializable {
    public String account;
    /**
     * yyyy-MM-dd
     */
    public String date;
    public int lightTime;
    public int deepTime;
    /**
     * soberTime has no accessor and no column in sleepinfo.
     */
    public int soberTime;
    public int totalTime;
    public int[] duraionTimeArray;
    public int[] timePointArray;
    public int[] sleepStatusArray;
    public int beginSleep;
    public int awakeSleep;

    /**
     * Returns totalTime, which this getter and its setter expose under another name.
     */
    public int getAllDurationTime() {
        return totalTime;
    }

    public void setAllDurationTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    /**
     * These getters and setters hand over the array itself, not a copy, so a change through either
     * reference is seen by both.
     */
    public int[] getDuraionTimeArray() {
        return duraionTimeArray;
    }

    public void setDuraionTimeArray(int[] duraionTimeArray) {
        this.duraionTimeArray = duraionTimeArray;
    }

    public int[] getTimePointArray() {
        return timePointArray;
    }

    public void setTimePointArray(int[] timePointArray) {
        this.timePointArray = timePointArray;
    }

    public int[] getSleepStatusArray() {
        return sleepStatusArray;
    }

    public void setSleepStatusArray(int[] sleepStatusArray) {
        this.sleepStatusArray = sleepStatusArray;
    }
}
