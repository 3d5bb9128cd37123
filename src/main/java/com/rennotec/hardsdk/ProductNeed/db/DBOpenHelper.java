/*
 * Opens the SDK's single SQLite file and creates every table on first open. The one helper is made
 * lazily with the context HardSdk returns. Callers take database handles through the two getters,
 * which delegate to SQLiteOpenHelper, so they reuse its cached connection. Columns named after
 * entity arrays and maps are text, and the upload and display flags are integers.
 */
package com.rennotec.hardsdk.ProductNeed.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennotec.hardsdk.ProductList.sdk.HardSdk;

/**
 * SDK 的数据库: 手环同步来的计步、睡眠、心率、运动和温度。各表的列序即 SqlHelper 插入的顺序。
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static DBOpenHelper instance;

    private DBOpenHelper(Context context) {
        super(context, "hardsdk.db", null, 1);
    }

    /**
     * synchronized, so two threads arriving first cannot build two helpers. The helper keeps
     * whatever context HardSdk returns at that first call.
     */
    public static synchronized DBOpenHelper getInstance() {
        if (instance == null) {
            instance = new DBOpenHelper(HardSdk.getInstance().getContext());
        }
        return instance;
    }

    public SQLiteDatabase getReadDb() {
        // The first call of either getter opens the file, which runs onCreate when the file is
        // new.
        return getReadableDatabase();
    }

    public SQLiteDatabase getWriteDb() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, only when the database file is created. Editing a table here does not change
        // a database already on the device.
        db.execSQL("create table stepinfo(account text, dates text, step integer, calories integer, distance real,"
                + " stepOneHourInfo text, sportDuration integer, isUpLoad integer)");
        db.execSQL("create table sleepinfo(account text, date text, lightTime integer, deepTime integer, totalTime integer,"
                + " duraionTimeArray text, timePointArray text, sleepStatusArray text, isUpLoad integer,"
                + " beginSleep integer, awakeSleep integer)");
        // One text blob of raw sleep data per date, beside the parsed rows of sleepinfo.
        db.execSQL("create table odmSleepTable(date text, sleepData text)");
        db.execSQL("create table heartRateinfo(account text, currentRate integer, durationTime integer, testMomentTime text,"
                + " heartTrendMap text, isRunning integer, isUpLoad integer)");
        db.execSQL("create table exerciseinfo(account text, date text, step integer, distance real, calories integer,"
                + " haiba integer, type integer, circles integer, duration integer, latLngs text, screenShortPath text,"
                + " target integer, isUpLoad integer, show integer, platform text, haveDetailExercise integer,"
                + " haveGpsMap integer, haveSingleData integer, detailDeviceType text)");
        db.execSQL("create table exerciseDetaiInfo(account text, date text, step integer, distance real, calories integer,"
                + " type integer, duration integer, riseHeight integer, downHeight integer, riseTime integer,"
                + " downTime integer, maxHeight integer, lowHeight integer, maxTemperature integer,"
                + " lowTemperature integer, oneMinDetailDataList text, isUpLoad integer)");
        // tempinfo and realtempinfo share one layout, so rows of either can be built the same way.
        db.execSQL("create table tempinfo(account text, temps real, testMomentTime text, deviceId text, isUpLoad integer)");
        db.execSQL("create table realtempinfo(account text, temps real, testMomentTime text, deviceId text, isUpLoad integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
