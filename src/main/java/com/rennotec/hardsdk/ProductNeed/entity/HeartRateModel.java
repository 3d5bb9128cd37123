/*
 * Mutable record of one heart-rate measurement with public fields. Only the rate, status and test
 * time have accessors. status has no column in heartRateinfo, while heartTrendMap and isRunning
 * map to its text and integer columns.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 心率的一次测量
 */
public class HeartRateModel implements Serializable {
    public String account;
    public int currentRate;
    public int durationTime;
    /**
     * 测量时间 yyyy-MM-dd HH:mm:ss
     */
    public String testMomentTime;
    public Map<Long, Integer> heartTrendMap;
    public boolean isRunning;
    /**
     * 测量状态, 见 GlobalValue.RATE_*
     */
    public int status;

    public int getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(int currentRate) {
        this.currentRate = currentRate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTestMomentTime() {
        return testMomentTime;
    }
}
