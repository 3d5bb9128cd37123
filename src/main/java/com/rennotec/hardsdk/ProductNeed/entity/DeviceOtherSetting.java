/*
 * Gathers the reminder and display settings for a wearable: drink, medicine, meeting, wrist-raise,
 * long-sit and do-not-disturb reminders, plus flags for units and clock format. Each of the four
 * time windows is a start/end pair of minutes counted from midnight, and every window defaults to
 * 09:00 through 18:00. Every getter and setter reads or writes one public field directly, with no
 * validation or side effects, so callers may also set the fields without the accessors.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 设备零散设置的类
 */
public class DeviceOtherSetting implements Serializable {
    /**
     * （必填）定时检测的时间 单位 分钟
     **/
    public int heshuiTime = 60;
    /**
     * 喝水是否启用
     **/
    public boolean isHeshui = false;
    /**
     * 喝水时间段 启始时间 以0点起始 单位是分钟
     **/
    public int heshuiStartTime = 9 * 60;
    /**
     * 喝水时间段结束时间 以0点起始 单位是分钟
     **/
    public int heshuiEbEndTime = 18 * 60;
    /**
     * 唤醒设置的时间
     */
    public int lightScreenTime = 5;
    /**
     * 吃药 是否启用
     */
    public boolean isEnableMedicine;
    /**
     * 吃药时间段 启始时间
     */
    public int medicineStartTime = 9 * 60;
    /**
     * 吃药时间段 结束时间
     */
    public int medicineEndTime = 18 * 60;
    /**
     * 吃药的提醒时间间距
     */
    public int medicineTime = 4;
    /**
     * 会议 是否启用
     */
    public boolean isEnableMetting;
    /**
     * 会议提醒的时间
     */
    public String meetingTime = "";
    /**
     * 抬手 是否启用
     */
    public boolean isEnableWrist;
    /**
     * 抬手 时间段 启始时间
     */
    public int wristStartTime = 9 * 60;
    /**
     * 抬手 时间段 结束时间
     */
    public int wristEndTime = 18 * 60;
    /**
     * 常亮 手心反转
     */
    public boolean isEnableChangePalm;
    /**
     * 是否启用自动心率检测
     **/
    public boolean isAutoHeartTest;
    /**
     * 久坐时间段 启始时间 以0点起始 单位是分钟
     */
    public int longSitStartTime = 9 * 60;
    /**
     * 久坐时间段 结束时间 以0点起始 单位是分钟
     */
    public int longSitEndTime   = 18 * 60;
    /**
     * 久坐是否启用
     **/
    public boolean longSitRemind;

    /**
     * 久坐时间 单位分钟
     **/
    public int longSitTime;
    /**
     * 是否启用勿扰模式
     **/
    public boolean isDisturbRemind;
    /**
     * 防丢器 是否解锁
     **/
    public boolean isUnlock;
    /**
     * 防丢器 是否启用
     **/
    public boolean isUnLost;
    /**
     * 计量单位  true 公制 false 英制 (美制，英尺，磅等）
     **/
    public boolean isMetric = true;
    /**
     * 小时制
     **/
    public boolean is12HourFormat;

    /**
     * The drink window ends this many minutes after midnight; the default 18 * 60 = 1080 is 18:00.
     */
    public int getHeshuiEbEndTime() {
        return heshuiEbEndTime;
    }

    /**
     * The default 9 * 60 = 540 is 09:00; a value of 0 would mean midnight.
     */
    public int getHeshuiStartTime() {
        return heshuiStartTime;
    }

    /**
     * The drink reminder interval in minutes, default 60; the default 540 to 1080 window spans 540
     * minutes, which is nine intervals of 60.
     */
    public int getHeshuiTime() {
        return heshuiTime;
    }

    /**
     * The screen wake setting, default 5; the value is passed through unchanged.
     */
    public int getLightScreenTime() {
        return lightScreenTime;
    }

    public int getLongSitEndTime() {
        return longSitEndTime;
    }

    public int getLongSitStartTime() {
        return longSitStartTime;
    }

    /**
     * The field has no initializer, so the long-sit duration starts at 0 minutes until
     * setLongSitTime is called.
     */
    public int getLongSitTime() {
        return longSitTime;
    }

    public int getMedicineEndTime() {
        return medicineEndTime;
    }

    public int getMedicineStartTime() {
        return medicineStartTime;
    }

    /**
     * The gap between medicine reminders, default 4; the window it applies to defaults to 540 to
     * 1080 minutes.
     */
    public int getMedicineTime() {
        return medicineTime;
    }

    /**
     * Starts as an empty string rather than null; its text format is whatever the caller stores.
     */
    public String getMeetingTime() {
        return meetingTime;
    }

    public int getWristEndTime() {
        return wristEndTime;
    }

    public int getWristStartTime() {
        return wristStartTime;
    }

    /**
     * Defaults to false, as do all boolean flags here except isMetric.
     */
    public boolean is12HourFormat() {
        return is12HourFormat;
    }

    public boolean isAutoHeartTest() {
        return isAutoHeartTest;
    }

    public boolean isDisturbRemind() {
        return isDisturbRemind;
    }

    public boolean isEnableChangePalm() {
        return isEnableChangePalm;
    }

    public boolean isEnableMedicine() {
        return isEnableMedicine;
    }

    public boolean isEnableMetting() {
        return isEnableMetting;
    }

    public boolean isEnableWrist() {
        return isEnableWrist;
    }

    public boolean isHeshui() {
        return isHeshui;
    }

    /**
     * Reads longSitRemind, the one flag whose field name lacks the is prefix.
     */
    public boolean isLongSitRemind() {
        return longSitRemind;
    }

    /**
     * True, the default, means metric units; false selects imperial units such as feet and pounds.
     */
    public boolean isMetric() {
        return isMetric;
    }

    /**
     * Despite the similar names these are separate fields: isUnLost holds the anti-loss enable
     * switch and isUnlock its unlock state, per the field comments.
     */
    public boolean isUnLost() {
        return isUnLost;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setAutoHeartTest(boolean autoHeartTest) {
        isAutoHeartTest = autoHeartTest;
    }

    public void setDisturbRemind(boolean disturbRemind) {
        isDisturbRemind = disturbRemind;
    }

    public void setEnableChangePalm(boolean enableChangePalm) {
        isEnableChangePalm = enableChangePalm;
    }

    public void setEnableMedicine(boolean enableMedicine) {
        isEnableMedicine = enableMedicine;
    }

    public void setEnableMetting(boolean enableMetting) {
        isEnableMetting = enableMetting;
    }

    public void setEnableWrist(boolean enableWrist) {
        isEnableWrist = enableWrist;
    }

    public void setHeshui(boolean heshui) {
        isHeshui = heshui;
    }

    /**
     * Stored as given, with no range check and no comparison against heshuiStartTime.
     */
    public void setHeshuiEbEndTime(int heshuiEbEndTime) {
        this.heshuiEbEndTime = heshuiEbEndTime;
    }

    public void setHeshuiStartTime(int heshuiStartTime) {
        this.heshuiStartTime = heshuiStartTime;
    }

    public void setHeshuiTime(int heshuiTime) {
        this.heshuiTime = heshuiTime;
    }

    /**
     * Named setIs12HourFormat while the getter is is12HourFormat; both act on the same field.
     */
    public void setIs12HourFormat(boolean is12HourFormat) {
        this.is12HourFormat = is12HourFormat;
    }

    public void setLightScreenTime(int lightScreenTime) {
        this.lightScreenTime = lightScreenTime;
    }

    public void setLongSitEndTime(int longSitEndTime) {
        this.longSitEndTime = longSitEndTime;
    }

    public void setLongSitRemind(boolean longSitRemind) {
        this.longSitRemind = longSitRemind;
    }

    /**
     * The long-sit window start defaults to 540 (09:00) and its end to 1080 (18:00).
     */
    public void setLongSitStartTime(int longSitStartTime) {
        this.longSitStartTime = longSitStartTime;
    }

    public void setLongSitTime(int longSitTime) {
        this.longSitTime = longSitTime;
    }

    public void setMedicineEndTime(int medicineEndTime) {
        this.medicineEndTime = medicineEndTime;
    }

    public void setMedicineStartTime(int medicineStartTime) {
        this.medicineStartTime = medicineStartTime;
    }

    public void setMedicineTime(int medicineTime) {
        this.medicineTime = medicineTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    public void setUnLost(boolean unLost) {
        isUnLost = unLost;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public void setWristEndTime(int wristEndTime) {
        this.wristEndTime = wristEndTime;
    }

    public void setWristStartTime(int wristStartTime) {
        this.wristStartTime = wristStartTime;
    }
}
