/*
 * Holds one workout's summary for a given date: its type, duration, steps, calories, distance,
 * altitude and temperature extremes, plus the per-minute detail as a single string. Gson writes
 * account as userId and oneMinDetailDataList as detailList. isUpLoad is transient, so Java
 * serialization and Gson's default settings both skip it.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 运动数据各个种类details详细的主要信息
 * @param date 日期 yyyy-MM-dd
 * @param duration 运动时长
 * @param distance 距离
 * @param calories 卡路里
 * @param step 步数
 * @param type 运动的类型
 **/
public class ExerciseDetailData implements Serializable {
    /**
     * 运动数据的类型（跑步、走路）
     */
    public int    type;
    /**
     * 上传服务器的时候会有个用户名字段
     */
    @SerializedName("userId")
    public String account;
    /**
     * 保存的时候的日期 格式为 YYYY-MM-dd
     */
    public String date;
    /**
     * 运动的时间
     */
    public int    duration;
    /**
     * 卡洛里
     */
    public int    calories;
    /**
     * 步数
     */
    public int    step;
    /**
     * 运动的一分钟的详细列表数据
     */
    @SerializedName("detailList")
    public String oneMinDetailDataList;
    /**
     * 爬升
     */
    public int    riseHeight;
    /**
     * 下降
     **/
    public int    downHeight;
    /**
     * 下降所用时间
     **/
    public int    downTime;
    /**
     * 上升所用时间
     **/
    public int    riseTime;
    /**
     * 最大海拔
     **/
    public int    maxHeight;
    /**
     * 最小海拔
     **/
    public int    lowHeight;
    /**
     * 最大温度
     **/
    public int    maxTemperature;
    /**
     * 最小温度
     **/
    public int    lowTemperature;
    /**
     * 运动的距离
     */
    public float  distance;
    /**
     * 是否上传 Dao用
     */
    public transient int      isUpLoad;

    /**
     * Leaves every field at its default: numbers 0, distance 0.0f and strings null.
     */
    public ExerciseDetailData() {

    }

    /**
     * Sets only the type; all other fields keep their defaults until they are set.
     */
    public ExerciseDetailData(int type) {
        this.type = type;
    }

    /**
     * In JSON, account appears under the key userId rather than account.
     */
    public String getAccount() {
        return account;
    }

    public int getCalories() {
        return calories;
    }

    public String getDate() {
        return date;
    }

    /**
     * Distance is the only float among the measurements and every other value is an int, so
     * fractions survive here but not in the other fields.
     */
    public float getDistance() {
        return distance;
    }

    public int getDownHeight() {
        return downHeight;
    }

    public int getDownTime() {
        return downTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getLowHeight() {
        return lowHeight;
    }

    public int getLowTemperature() {
        return lowTemperature;
    }

    /**
     * maxHeight and lowHeight bound the altitude, while riseHeight and downHeight hold the climb
     * and the descent; nothing checks that maxHeight is at least lowHeight.
     */
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * The temperature extremes are ints, so readings are held in whole units.
     */
    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getRiseHeight() {
        return riseHeight;
    }

    public int getRiseTime() {
        return riseTime;
    }

    public int getStep() {
        return step;
    }

    public int getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    /**
     * Stored as given; the field comment expects a year-month-day string, but the format is not
     * checked.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    public void setDownTime(int downTime) {
        this.downTime = downTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLowHeight(int lowHeight) {
        this.lowHeight = lowHeight;
    }

    public void setLowTemperature(int lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setRiseHeight(int riseHeight) {
        this.riseHeight = riseHeight;
    }

    public void setRiseTime(int riseTime) {
        this.riseTime = riseTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * oneMinDetailDataList and isUpLoad have no accessors here and are reached as public fields.
     */
    public void setType(int type) {
        this.type = type;
    }
}
