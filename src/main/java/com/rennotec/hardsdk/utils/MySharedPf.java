/*
 * Lazy singleton over the private preferences file "hardsdk". Setters write with apply(), so they
 * return at once and save asynchronously; the getters return -1 or "00000000" when a key was never
 * written.
 */
package com.rennotec.hardsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 保存的手环状态: 设备名、固件版本、睡眠日期, 及升级的类型、模式和状态
 */
public class MySharedPf {
    private static MySharedPf instance;
    private final SharedPreferences preferences;

    private MySharedPf(Context context) {
        preferences = context.getSharedPreferences("hardsdk", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads on the first call cannot each build an instance.
     */
    public static synchronized MySharedPf getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's means the singleton never
            // holds on to an activity.
            instance = new MySharedPf(context.getApplicationContext());
        }
        return instance;
    }

    public void setDeviceName(String name) {
        preferences.edit().putString("deviceName", name).apply();
    }

    public void setFirmwareVersion(String version) {
        preferences.edit().putString("firmwareVersion", version).apply();
    }

    public void setSleepDate(String date) {
        preferences.edit().putString("sleepDate", date).apply();
    }

    public void setUpgradeState(int state) {
        preferences.edit().putInt("upgradeState", state).apply();
    }

    /** 升级类型, 由 getDfuType 读出: 6 为固件升级 */
    public void setUpgradeType(int type) {
        preferences.edit().putInt("dfuType", type).apply();
    }

    public int getDfuType() {
        return preferences.getInt("dfuType", -1);
    }

    /** 升级通道的模式: 4 运动详情, 5 图片升级, 6 固件升级 */
    public void setDfuMode(int mode) {
        preferences.edit().putInt("dfuMode", mode).apply();
    }

    public int getDfuMode() {
        return preferences.getInt("dfuMode", -1);
    }

    /** 正在读取详情的运动的开始时间戳(小端十六进制) */
    public String getDetailTime() {
        return preferences.getString("detailTime", "00000000");
    }
}
