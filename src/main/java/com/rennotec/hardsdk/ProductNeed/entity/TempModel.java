/*
 * Serializable record of one temperature reading: the account, the value in ℃, the time text and
 * an upload flag; toString gives the time, one space, then the value.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 体温或腕温的一次测量
 */
public class TempModel implements Serializable {
    public String account;
    /**
     * 温度 ℃
     */
    public float temps;
    /**
     * 测量时间 yyyy-MM-dd HH:mm:ss
     */
    public String testMomentTime;
    public int isUpLoad;

    public String getAccount() {
        return account;
    }

    public float getTemps() {
        return temps;
    }

    public String getTestMomentTime() {
        return testMomentTime;
    }

    @Override
    public String toString() {
        return testMomentTime + " " + temps;
    }
}
