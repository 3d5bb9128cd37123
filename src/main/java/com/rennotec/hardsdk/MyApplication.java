/*
 * Starts the HardSdk singleton when the process starts and keeps the application context in a
 * static field; it also prints the default time zone's standard offset.
 */
package com.rennotec.hardsdk;

import android.app.Application;
import android.content.Context;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;

import java.util.TimeZone;

public class MyApplication extends Application {
    public static Context appContext;

    public static String appVersion;
    public static String appLabel;

    @Override
    public void onCreate() {
        super.onCreate();
        HardSdk.getInstance().init(this);
        appContext = this;
        TimeZone aDefault = TimeZone.getDefault();
        int rawOffset = aDefault.getRawOffset() / 1000;
       // Integer division drops the fraction, so an offset of 19800 seconds (UTC+5:30) prints 5.
       int intervalTime= rawOffset/3600;
       System.out.println("gmt:" + intervalTime);
    }
}
