/*
 * Mutable record of one exercise: public fields, with getters and setters for some of them. The
 * fields follow the columns of the exerciseinfo table one for one, in the same order.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 一次运动的汇总; show 为 1 的记录才会列出
 */
public class ExerciseData implements Serializable {
    public String account;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public String date;
    public int step;
    /**
     * float here and real in the table.
     */
    public float distance;
    public int calories;
    public int haiba;
    public int type;
    public int circles;
    public int duration;
    /**
     * Has a getter but no setter, so callers assign the public field directly.
     */
    public String latLngs;
    public String screenShortPath;
    public int target;
    /**
     * An int rather than a boolean, matching the integer column. show and the have* flags follow
     * the same pattern.
     */
    public int isUpLoad;
    /**
     * A new record starts at 1 and so is listed. With no setter for it, only a direct field write
     * can hide a record.
     */
    public int show = 1;
    public String platform;
    public int haveDetailExercise;
    public int haveGpsMap;
    public int haveSingleData;
    public String detailDeviceType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCircles() {
        return circles;
    }

    public void setCircles(int circles) {
        this.circles = circles;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLatLngs() {
        return latLngs;
    }

    public String getScreenShortPath() {
        return screenShortPath;
    }

    public void setScreenShortPath(String screenShortPath) {
        this.screenShortPath = screenShortPath;
    }

    public int getTarget() {
        return target;
    }
}
