/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A
 * chart is a renderer, so this is a plain stand-in: it keeps what the app gives it and draws a plain
 * line; styling calls are accepted and change nothing.
 */
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
