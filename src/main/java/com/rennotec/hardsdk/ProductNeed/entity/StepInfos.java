/*
 * Mutable record of one day's steps: public fields plus accessors. The fields match the stepinfo
 * columns by name, except that upLoad corresponds to isUpLoad and finish_status has no column.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 一天的计步: 步数、卡路里、距离(km)、运动时长, 及每小时的步数(键为当天的分钟数)
 */
public class StepInfos implements Serializable {
    public String account;
    /**
     * yyyy-MM-dd
     */
    public String dates;
    public int step;
    public int calories;
    public float distance;
    public int sportDuration;
    /**
     * A key is a minute count, so key 480 stands for 08:00. The setter stores the given map
     * itself, not a copy.
     */
    public Map<Integer, Integer> stepOneHourInfo;
    public int upLoad;
    public boolean finish_status;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStepOneHourInfo(Map<Integer, Integer> stepOneHourInfo) {
        this.stepOneHourInfo = stepOneHourInfo;
    }

    /**
     * Returns the int flag as stored, not a boolean, despite the is prefix.
     */
    public int isUpLoad() {
        return upLoad;
    }

    public void setUpLoad(int upLoad) {
        this.upLoad = upLoad;
    }

    /**
     * Defaults to false. It is set only through the setter or the public field.
     */
    public boolean isFinish_status() {
        return finish_status;
    }

    public void setFinish_status(boolean finish_status) {
        this.finish_status = finish_status;
    }
}
