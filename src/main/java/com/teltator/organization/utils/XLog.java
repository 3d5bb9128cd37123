/*
 * Error logging runs only while AppUserInfo.LOG_DEBUG is true, and String.valueOf writes a null
 * message as "null".
 */
package com.teltator.organization.utils;

import android.util.Log;

public class XLog {

    public static void e(String tag, String message) {
        if (AppUserInfo.LOG_DEBUG) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
