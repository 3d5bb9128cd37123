/*
 * Logs each message to logcat and, once the SDK has a context, also appends it with a timestamp as
 * one line to hardsdk.log in the app's files directory; appendLog and writeLog both simply call
 * append.
 */
package com.rennotec.hardsdk.utils;

import android.content.Context;
import android.util.Log;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK 的运行日志: 每条带时间追加到应用文件目录下的 hardsdk.log
 */
public class WriteStreamAppend {
    private static final String TAG = "HardSdkLog";

    public static void appendLog(String message) {
        append(message);
    }

    public static void writeLog(String message) {
        append(message);
    }

    /**
     * synchronized so lines written from several threads are not interleaved in the file.
     */
    public static synchronized void append(String message) {
        Log.d(TAG, message);
        Context context = HardSdk.getInstance().getContext();
        // Until the SDK has a context, messages reach logcat only.
        if (context == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The second FileWriter argument opens the file for appending, and try-with-resources
        // closes it after each message; a write failure is logged, never thrown.
        try (Writer writer = new FileWriter(new File(context.getFilesDir(), "hardsdk.log"), true)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log not written", e);
        }
    }
}
