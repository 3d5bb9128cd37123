/*
 * Stores and reads health records synced from a device (heart rate, sleep, steps, exercise
 * summaries and details, and two temperature tables) in a SQLite database obtained from
 * DBOpenHelper. Each public save method first runs a count query to see whether a matching row
 * exists, then either updates it or inserts a new row through a helper that takes the open
 * database handle. The batch savers wrap the whole list in one transaction, so an exception part
 * way through discards every write from that call. Hourly steps, the heart trend map and the sleep
 * arrays are written as Gson JSON text and parsed back with a TypeToken when read. Many instance
 * methods synchronize on the object, while getSleepData is static synchronized and locks on the
 * class instead.
 */
package com.rennotec.hardsdk.ProductNeed.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennotec.hardsdk.ProductList.sdk.TimeUtil;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseData;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseDetailData;
import com.rennotec.hardsdk.ProductNeed.entity.HeartRateModel;
import com.rennotec.hardsdk.ProductNeed.entity.SleepModel;
import com.rennotec.hardsdk.ProductNeed.entity.StepInfos;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton: the private constructor leaves getInstance as the only way code outside the class can
 * obtain an instance.
 */
public class SqlHelper {
    /**
     * Set lazily by getInstance on its first call and reused by every later call.
     */
    private static SqlHelper instance;

    private SqlHelper() {}

    public static SqlHelper getInstance() {
        if (instance == null) {
            instance = new SqlHelper();
        }
        return instance;
    }

    /**
     * Returns the sleepData text of the first odmSleepTable row whose date equals time, or the
     * empty string when no row matches or the cursor is null.
     */
    public static synchronized String getSleepData(String time) {
        //查找数据库下是否已有记录

        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        Cursor cursor = db.rawQuery("select * from odmSleepTable where date=? ", new String[]{time});
        String infos = "";

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The cursor is closed here before the early return, because the close below is
                // only reached when no row was found.
                infos = cursor.getString(cursor.getColumnIndex("sleepData"));
                cursor.close();
                return infos;
            }
            cursor.close();
        }
        return infos;
    }


    /**
     * Inserts one heart reading positionally, so the seven values must follow the table's column
     * order. The trend map becomes JSON text, and getHeartRates later parses it as Map<Long,
     * Integer>. The trailing constant 0 fills the seventh column.
     */
    private synchronized void insertHeartRate(SQLiteDatabase db, HeartRateModel heartRateModel) {
        Gson gson = new Gson();


        String heatDataMapString = gson.toJson(heartRateModel.heartTrendMap);

        String sql = "insert into heartRateinfo values(?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{heartRateModel.account, heartRateModel.currentRate, heartRateModel.durationTime,
                heartRateModel.testMomentTime, heatDataMapString, heartRateModel.isRunning, 0});
    }

    /**
     * Inserts one sleep record across eleven positional columns. The three int arrays are stored
     * as JSON text, and getSleep parses them back as int[]. The constant 0 fills the ninth column,
     * between the arrays and beginSleep.
     */
    private synchronized void insertSleep(SQLiteDatabase db, SleepModel slpModel) {
        Gson gson = new Gson();
        String duraionTimeArrayString = gson.toJson(slpModel.duraionTimeArray);
        String timePointArrayString = gson.toJson(slpModel.timePointArray);
        String sleepStatusArrayString = gson.toJson(slpModel.sleepStatusArray);

        String sql = "insert into sleepinfo values(?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{slpModel.account, slpModel.date, slpModel.lightTime, slpModel.deepTime,
                slpModel.totalTime, duraionTimeArrayString, timePointArrayString, sleepStatusArrayString,
                0, slpModel.beginSleep, slpModel.awakeSleep});
    }

    /**
     * Inserts one daily step row across eight positional columns. The hourly map is stored as
     * JSON, and getStep reads it back as Map<Integer, Integer>.
     */
    private void insertStep(SQLiteDatabase db, StepInfos stepInfos) {
        String stepOneHourInfoString = new Gson().toJson(stepInfos.stepOneHourInfo);
        String sql = "insert into stepinfo values(?,?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{stepInfos.getAccount(),
                stepInfos.getDates(),
                stepInfos.getStep(),
                stepInfos.getCalories(),
                stepInfos.getDistance(),
                stepOneHourInfoString,
                stepInfos.sportDuration,
                stepInfos.isUpLoad()
        });

    }

    /**
     * Overwrites the totals, arrays and sleep bounds of the row keyed by the account argument and
     * slpModel.date. Account and date themselves are never changed, and isUpLoad is reset to 0 on
     * every update.
     */
    private synchronized void updateSleep(SQLiteDatabase db, String account, SleepModel slpModel) {
        Gson gson = new Gson();
        String duraionTimeArrayString = gson.toJson(slpModel.duraionTimeArray);
        String timePointArrayString = gson.toJson(slpModel.timePointArray);
        String sleepStatusArrayString = gson.toJson(slpModel.sleepStatusArray);

        String sql = "update sleepinfo set lightTime=?,deepTime=?,totalTime=?,duraionTimeArray=?,timePointArray=?,sleepStatusArray=?," +
                " isUpLoad =0,beginSleep=?, awakeSleep=? where account=? and date = ?";
        db.execSQL(sql, new Object[]{slpModel.lightTime, slpModel.deepTime, slpModel.totalTime,
                duraionTimeArrayString, timePointArrayString, sleepStatusArrayString,
                slpModel.beginSleep, slpModel.awakeSleep, account, slpModel.date});
    }

    /**
     * Updates the row keyed by the account and dates carried inside stepInfos. Unlike updateSleep,
     * isUpLoad is copied from the object rather than reset.
     */
    private void updateStep(SQLiteDatabase db, StepInfos stepInfos) {
        String stepInfoString = new Gson().toJson(stepInfos.stepOneHourInfo);
        String sql = "update stepinfo set step=?,calories=?,distance=? ,stepOneHourInfo=?,sportDuration =?,isUpLoad=? " +
                "where account=? and dates=?";

        db.execSQL(sql, new Object[]{stepInfos.getStep(), stepInfos.getCalories(), stepInfos.getDistance(),
                stepInfoString, stepInfos.sportDuration, stepInfos.isUpLoad(), stepInfos.getAccount(), stepInfos.getDates()});
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst followed by getLong(0) returns 0 when
     * no odmSleepTable row has this date, and the method then returns false.
     */
    private static boolean hasOdmSleep(String time) {


        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        String sql = "select count(*) as num from odmSleepTable where date=?";
        Cursor cursor = db.rawQuery(sql, new String[]{time});

        cursor.moveToFirst();

        long count = cursor.getLong(0);
        cursor.close();

        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Upserts the raw sleep text for one date. The update branch runs when hasOdmSleep finds a
     * row, and the insert branch runs otherwise. The two branches bind their arguments in opposite
     * orders to match each statement's placeholders.
     */
    public static void saveOdmSleep(String time, String sleepData) {


        String sql = "";
        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        if (hasOdmSleep(time)) {
            sql = "update odmSleepTable set  sleepData =? where date=? ";
            db.execSQL(sql, new String[]{sleepData, time});
        } else {
            sql = "insert into odmSleepTable(date,sleepData) values(?,?)";
            db.execSQL(sql, new String[]{time, sleepData});
        }

        // Logs whichever statement ran, because sql holds the branch that was taken.
        Log.d("sql", "时间：" + time + " sql: " + sql + " sleepData: " + sleepData);
    }


    /**
     * Treats a reading as present when any row for the account shares its time up to the minute.
     * For example, "08:15:30" becomes the pattern "08:15%", so a second reading in that minute
     * counts as a duplicate. A time with no colon makes lastIndexOf return -1, and substring then
     * throws StringIndexOutOfBoundsException.
     */
    private boolean heartRateExists(SQLiteDatabase db, String account, String time) {

        Cursor cursor = db.rawQuery("select count(*) as num from heartRateinfo where account=? and testMomentTime like ?",
                new String[]{String.valueOf(account), time.substring(0, time.lastIndexOf(":")) + "%"});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match on account and date. String.valueOf turns a null argument into the text "null",
     * so the query then looks for that literal.
     */
    private boolean sleepExists(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from sleepinfo where account=? and date =?",
                new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same count check as sleepExists, but the step table names its date column dates.
     */
    private boolean stepExists(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from stepinfo where account=? and dates =?",
                new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads only the first matching row. The object is created up front, so when no row exists the
     * caller gets an empty ExerciseDetailData rather than null.
     */
    public synchronized ExerciseDetailData getExerciseDetail(String account, String date) {

        ExerciseDetailData data = new ExerciseDetailData();

        SQLiteDatabase db = DBOpenHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from exerciseDetaiInfo where " +
                "account =? and date=? order by date desc", new String[]{account, date});

        if (cursor != null) {
            if (cursor.moveToNext()) {
                data = new ExerciseDetailData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.duration = cursor.getInt(cursor.getColumnIndex("duration"));
                data.riseHeight = cursor.getInt(cursor.getColumnIndex("riseHeight"));
                data.downHeight = cursor.getInt(cursor.getColumnIndex("downHeight"));
                data.riseTime = cursor.getInt(cursor.getColumnIndex("riseTime"));
                data.downTime = cursor.getInt(cursor.getColumnIndex("downTime"));
                data.maxHeight = cursor.getInt(cursor.getColumnIndex("maxHeight"));
                data.lowHeight = cursor.getInt(cursor.getColumnIndex("lowHeight"));
                data.maxTemperature = cursor.getInt(cursor.getColumnIndex("maxTemperature"));
                data.lowTemperature = cursor.getInt(cursor.getColumnIndex("lowTemperature"));
                data.isUpLoad = cursor.getInt(cursor.getColumnIndex("isUpLoad"));
                data.oneMinDetailDataList = cursor.getString(cursor.getColumnIndex("oneMinDetailDataList"));
            }
            cursor.close();
        }

        return data;
    }


    /**
     * Returns every exercise row for the account with show equal to 1 and date inside the
     * inclusive range, in ascending date order. The between comparison works on the stored text,
     * so the range follows text ordering. An empty list means no match.
     */
    public List<ExerciseData> getExerciseList(String account, String date, String date2) {

        List<ExerciseData> list = new ArrayList<>();

        SQLiteDatabase db = DBOpenHelper.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from exerciseinfo where account =? and show = 1  and date between ? and ? order by date ", new String[]{account, date, date2});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                ExerciseData data = new ExerciseData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
                data.haveDetailExercise = cursor.getInt(cursor.getColumnIndex("haveDetailExercise"));
                data.haveGpsMap = cursor.getInt(cursor.getColumnIndex("haveGpsMap"));
                data.haveSingleData = cursor.getInt(cursor.getColumnIndex("haveSingleData"));
                data.detailDeviceType = cursor.getString(cursor.getColumnIndex("detailDeviceType"));

                list.add(data);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Inserts nineteen positional values in the table's column order. The thirteenth value is the
     * constant 0 rather than a field of data, whereas updateExercise writes exercise.isUpLoad.
     */
    public void insertExercise(SQLiteDatabase db, ExerciseData data) {
        String sql = "insert into exerciseinfo values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{data.getAccount(),
                data.getDate(),
                data.getStep(),
                data.getDistance(),
                data.getCalories(),
                data.haiba,
                data.getType(),
                data.getCircles(),
                data.getDuration(),
                data.getLatLngs(),
                data.getScreenShortPath(),
                data.getTarget(),
                0,
                data.show,
                data.platform,
                data.haveDetailExercise,
                data.haveGpsMap,
                data.haveSingleData,
                data.detailDeviceType
        });
    }

    /**
     * Inserts seventeen positional values, and isUpLoad comes from data as the last column.
     * updateExerciseDetail later rewrites only five of these columns.
     */
    public void insertExerciseDetail(SQLiteDatabase db, ExerciseDetailData data) {
        String sql = "insert into exerciseDetaiInfo values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{data.getAccount(),
                data.getDate(),
                data.getStep(),
                data.getDistance(),
                data.getCalories(),
                data.getType(),
                data.getDuration(),
                data.getRiseHeight(),
                data.getDownHeight(),
                data.riseTime,
                data.downTime,
                data.maxHeight,
                data.lowHeight,
                data.maxTemperature,
                data.lowTemperature,
                data.oneMinDetailDataList,
                data.isUpLoad
        });
    }

    /**
     * Positional insert into realtempinfo. The fourth column is always written as null.
     */
    public synchronized void insertRealTemp(SQLiteDatabase db, TempModel tempModel) {
        String sql = "insert into realtempinfo values(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{tempModel.account, tempModel.temps, tempModel.testMomentTime, null, tempModel.isUpLoad});
    }


    /**
     * Upsert keyed by account and date. exerciseExists decides the path, and updateExercise then
     * rewrites every non-key column.
     */
    public synchronized void saveExercise(ExerciseData exercise) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        boolean exists = exerciseExists(db, exercise.getAccount(), exercise.getDate());
        if (exists) {
            updateExercise(db, exercise);
        } else {
            insertExercise(db, exercise);
        }
    }

    /**
     * Upsert keyed by account and date. On the update path only step, distance, calories, duration
     * and oneMinDetailDataList change, so the heights, temperatures, type and isUpLoad keep the
     * values from the first insert.
     */
    public synchronized void saveExerciseDetail(ExerciseDetailData data) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        boolean exists = exerciseDetailExists(db, data.getAccount(), data.getDate());
        if (exists) {
            updateExerciseDetail(db, data);
        } else {
            insertExerciseDetail(db, data);
        }
    }

    /**
     * Upsert keyed by account and dates. Insert and update both take isUpLoad from stepInfos.
     */
    public synchronized void saveStep(StepInfos stepInfos) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        boolean exists = stepExists(db, stepInfos.getAccount(), stepInfos.getDates());
        if (exists) {
            updateStep(db, stepInfos);
        } else {
            insertStep(db, stepInfos);
        }
    }

    /**
     * Inserts each reading unless heartRateExists already finds one in the same minute, so
     * existing readings are never updated. A null or empty list returns before the database is
     * opened.
     */
    public synchronized void saveHeartRates(List<HeartRateModel> HeartRateModelList) {
        if (HeartRateModelList == null || HeartRateModelList.size() == 0) return;
        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        db.beginTransaction();
        try {
            // insert
            for (HeartRateModel heartRateModel : HeartRateModelList) {
                boolean heartRateExists = heartRateExists(db, heartRateModel.account, heartRateModel.testMomentTime);
                if (!heartRateExists) {
                    insertHeartRate(db, heartRateModel);
                }
            }
            //提交事务
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Once caught here, setTransactionSuccessful has been skipped, so endTransaction rolls
            // back every insert made earlier in this call.
            e.printStackTrace();
        } finally {
            //结束事务
            db.endTransaction();
        }

    }

    /**
     * Counts exerciseDetaiInfo rows with this exact account and date, and any count above zero
     * means present.
     */
    public boolean exerciseDetailExists(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from exerciseDetaiInfo where account=? and date =?",
                new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never returns null. With no row the StepInfos keeps its defaults, and with several rows the
     * loop overwrites the fields each time, so the last row wins.
     */
    public StepInfos getStep(String account, String dateStr) {

        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();
        String sql = "select * from stepinfo where account =? and dates =?";
        Cursor cursor = db.rawQuery(sql, new String[]{account, dateStr});
        StepInfos stepInfos = new StepInfos();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                stepInfos.setAccount(account);
                stepInfos.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                stepInfos.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                stepInfos.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                stepInfos.setUpLoad(cursor.getInt(cursor.getColumnIndex("isUpLoad")));
                stepInfos.sportDuration = cursor.getInt(cursor.getColumnIndex("sportDuration"));
                String mapString = cursor.getString(cursor.getColumnIndex("stepOneHourInfo"));
                // The TypeToken carries the generic key and value types, so Gson turns the JSON
                // object's string keys back into Integer keys.
                Map<Integer, Integer> stepOneHourInfo = new Gson().fromJson(mapString, new TypeToken<Map<Integer, Integer>>() {
                }.getType());
                stepInfos.stepOneHourInfo = stepOneHourInfo;
                stepInfos.setDates(cursor.getString(cursor.getColumnIndex("dates")));
            }
            cursor.close();
        }
        return stepInfos;

    }

    /**
     * Returns realtempinfo readings whose testMomentTime falls within the inclusive text range, in
     * ascending order. Rows with a temperature of 0 or below are skipped, and only account, temps
     * and testMomentTime are filled in.
     */
    public synchronized List<TempModel> getRealTemps(String account, String testTime, String testEndTime) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        List<TempModel> sList = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from realtempinfo" +
                " where account=?  and   testMomentTime >=? and testMomentTime <=? order by testMomentTime asc", new String[]{account, testTime, testEndTime});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                TempModel TempElem = new TempModel();
                TempElem.temps = cursor.getFloat(cursor.getColumnIndex("temps"));
                if (TempElem.temps > 0) {
                    TempElem.account = account;
                    TempElem.testMomentTime = cursor.getString(cursor.getColumnIndex("testMomentTime"));
                    sList.add(TempElem);
                }
            }
            cursor.close();
        }

        return sList;
    }

    /**
     * Rewrites seventeen columns of the row keyed by the last two arguments, account and date.
     * Unlike insertExercise, it stores the object's own isUpLoad.
     */
    public void updateExercise(SQLiteDatabase db, ExerciseData exercise) {

        String sql = "update exerciseinfo set step=?,distance=? ,calories=?,type =?, circles=?,duration=?,latLngs=?, " +
                "screenShortPath=? , haiba=?,target =? ,show=?,platform=?,isUpLoad=? ,haveDetailExercise=?,haveGpsMap=?," +
                "haveSingleData=?,detailDeviceType=? where account=? and date=?";

        db.execSQL(sql, new Object[]{
                exercise.getStep(),
                exercise.getDistance(),
                exercise.getCalories(),
                exercise.getType(),
                exercise.getCircles(),
                exercise.getDuration(),
                exercise.getLatLngs(),
                exercise.getScreenShortPath(),
                exercise.haiba,
                exercise.getTarget(),
                exercise.show,
                exercise.platform,
                exercise.isUpLoad,
                exercise.haveDetailExercise,
                exercise.haveGpsMap,
                exercise.haveSingleData,
                exercise.detailDeviceType,
                exercise.getAccount(),
                exercise.getDate()});
    }

    /**
     * Changes only the five listed measures of the row keyed by account and date. Every other
     * detail column is left as it was.
     */
    public void updateExerciseDetail(SQLiteDatabase db, ExerciseDetailData data) {
        String sql = "update exerciseDetaiInfo set step=?,distance=? ,calories=?,duration=?" +
                " ,oneMinDetailDataList=? where account=? and date=?";

        db.execSQL(sql, new Object[]{
                data.getStep(),
                data.getDistance(),
                data.getCalories(),
                data.getDuration(),
                data.oneMinDetailDataList,
                data.getAccount(),
                data.getDate()});
    }

    /**
     * Same positional layout as insertRealTemp, written to tempinfo. The fourth column is null.
     */
    public synchronized void insertTemp(SQLiteDatabase db, TempModel tempModel) {
        String sql = "insert into tempinfo values(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{tempModel.account, tempModel.temps, tempModel.testMomentTime, null, tempModel.isUpLoad});
    }


    /**
     * 保存从设备同步的实时温度数据
     */
    public synchronized void saveRealTemps(List<TempModel> TempModelList) {
        // New readings are inserted. When realTempExists matches the minute, markRealTempUploaded
        // runs instead, and it updates only a row whose testMomentTime is identical, so a stored
        // reading with different seconds is left unchanged. An exception rolls back the whole
        // batch.
        if (TempModelList == null || TempModelList.size() == 0) return;
        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        db.beginTransaction();

        try {
            // insert
            for (TempModel tempModel : TempModelList) {
                boolean tempExists = realTempExists(db, tempModel.account, tempModel.testMomentTime);
                if (!tempExists) {
                    insertRealTemp(db, tempModel);
                } else {
                    markRealTempUploaded(db, tempModel);
                }
            }
            //提交事务
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //结束事务
            db.endTransaction();
        }
    }

    /**
     * Counts exerciseinfo rows with this exact account and date, and any count above zero means
     * present.
     */
    public boolean exerciseExists(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from exerciseinfo where account=? and date =?",
                new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches testMomentTime by prefix, so passing "08:15" returns every reading whose time text
     * begins with it, ordered by that text. Rows with currentRate of 0 or below are dropped. The
     * raw List always holds HeartRateModel elements and is empty when nothing matches.
     */
    public synchronized List getHeartRates(String account, String testTime) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        List<HeartRateModel> sList = new ArrayList<HeartRateModel>();
        Cursor cursor = db.rawQuery("select * from heartRateinfo where account=? and testMomentTime like ? order by testMomentTime",
                new String[]{String.valueOf(account), testTime + "%"});

        if (cursor != null) {
            Gson gs = new Gson();
            while (cursor.moveToNext()) {
                HeartRateModel HeartRateModelElem = new HeartRateModel();
                HeartRateModelElem.currentRate = cursor.getInt(cursor.getColumnIndex("currentRate"));

                if (HeartRateModelElem.currentRate > 0) {
                    HeartRateModelElem.account = account;

                    HeartRateModelElem.durationTime = cursor.getInt(cursor.getColumnIndex("durationTime"));
                    HeartRateModelElem.testMomentTime = cursor.getString(cursor.getColumnIndex("testMomentTime"));
                    // isRunning is read back as an integer, and only the value 1 is treated as
                    // running.
                    int runingNum = cursor.getInt(cursor.getColumnIndex("isRunning"));
                    if (runingNum == 1) {
                        HeartRateModelElem.isRunning = true;
                    } else {
                        HeartRateModelElem.isRunning = false;
                    }

                    String heartTrendMapStr = cursor.getString(cursor.getColumnIndex("heartTrendMap"));
                    // Gson parses the trend map's JSON string keys into Long keys because of the
                    // TypeToken.
                    Map<Long, Integer> map = gs.fromJson(heartTrendMapStr, new TypeToken<Map<Long, Integer>>() {
                    }.getType());
                    HeartRateModelElem.heartTrendMap = map;

                    sList.add(HeartRateModelElem);
                }
            }
            cursor.close();
        }

        return sList;
    }

    /**
     * Same inclusive range query and positive-temperature filter as getRealTemps, applied to
     * tempinfo.
     */
    public synchronized List<TempModel> getTemps(String account, String testTime, String testEndTime) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        List<TempModel> sList = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from tempinfo" +
                " where account=?  and   testMomentTime >=? and testMomentTime <=? order by testMomentTime asc", new String[]{account, testTime, testEndTime});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                TempModel TempElem = new TempModel();
                TempElem.temps = cursor.getFloat(cursor.getColumnIndex("temps"));
                if (TempElem.temps > 0) {
                    TempElem.account = account;
                    TempElem.testMomentTime = cursor.getString(cursor.getColumnIndex("testMomentTime"));
                    sList.add(TempElem);
                }
            }
            cursor.close();
        }

        return sList;
    }


    /**
     * Sets isUpLoad to 0 only where account and testMomentTime match exactly, not by minute
     * prefix.
     */
    public synchronized void markRealTempUploaded(SQLiteDatabase db, TempModel TempModelElem) {
        String sql = " update  realtempinfo set isUpLoad = 0 where account = ? and testMomentTime =?";
        db.execSQL(sql, new String[]{TempModelElem.getAccount(), TempModelElem.getTestMomentTime()});
    }

    /**
     * The count printed first treats a null list as 0 before the early return. Existing rows are
     * matched on exact account and date, and a reading is updated only when its date text equals
     * TimeUtil.getCurrentDate() in the same format. A null date makes equals throw, which rolls
     * back the batch.
     */
    public synchronized void syncSleepData(List<SleepModel> SleepModelList) {
        System.out.println("syncBraceletSleepData: " + (SleepModelList == null ? 0 : SleepModelList.size()));

        if (SleepModelList == null || SleepModelList.size() == 0)
            return;

        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        db.beginTransaction();

        try {
            for (SleepModel SleepModelElem : SleepModelList) {
                boolean exists = sleepExists(db, SleepModelElem.account, SleepModelElem.date);
                if (!exists) {
                    insertSleep(db, SleepModelElem);
                } else {
                    // only today's existing record is overwritten
                    if (SleepModelElem.date.equals(TimeUtil.getCurrentDate())) {
                        updateSleep(db, SleepModelElem.account, SleepModelElem);
                    }
                }
            }
            //提交事务
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //结束事务
            db.endTransaction();
        }
    }

    /**
     * Minute-prefix match like heartRateExists. For example, "21:40:05" is checked as "21:40%",
     * and a time with no colon throws inside the transaction that calls it.
     */
    public boolean realTempExists(SQLiteDatabase db, String account, String testMomentTime) {
        Cursor cursor = db.rawQuery("select count(*) as num from realtempinfo where account=? and testMomentTime  like ?",
                new String[]{String.valueOf(account), testMomentTime.substring(0, testMomentTime.lastIndexOf(":")) + "%"});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never returns null. With no row the fields stay at their defaults, and with several rows the
     * last one read wins.
     */
    public synchronized SleepModel getSleep(String account, String testTime) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadDb();

        SleepModel sleepModel = new SleepModel();
        Cursor cursor = db.rawQuery("select * from sleepinfo where account =? and date =?", new String[]{account, testTime});
        if (cursor != null) {

            Gson gs = new Gson();
            while (cursor.moveToNext()) {
                sleepModel.account = account;
                sleepModel.date = cursor.getString(cursor.getColumnIndex("date"));
                sleepModel.lightTime = cursor.getInt(cursor.getColumnIndex("lightTime"));
                sleepModel.deepTime = cursor.getInt(cursor.getColumnIndex("deepTime"));
                sleepModel.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));

                String duraionTimeArrayString = cursor.getString(cursor.getColumnIndex("duraionTimeArray"));
                String timePointArrayString = cursor.getString(cursor.getColumnIndex("timePointArray"));
                String sleepStatusArrayString = cursor.getString(cursor.getColumnIndex("sleepStatusArray"));


                // Each array column is parsed with an int[] TypeToken, the reverse of the Gson
                // serialization in insertSleep and updateSleep.
                sleepModel.duraionTimeArray = gs.fromJson(duraionTimeArrayString, new TypeToken<int[]>() {
                }.getType());
                sleepModel.timePointArray = gs.fromJson(timePointArrayString, new TypeToken<int[]>() {
                }.getType());
                sleepModel.sleepStatusArray = gs.fromJson(sleepStatusArrayString, new TypeToken<int[]>() {
                }.getType());
            }

            cursor.close();
        }

        return sleepModel;
    }

    /**
     * 将此条温度数据的 isUpLoad 置为 0
     */
    public synchronized void markTempUploaded(SQLiteDatabase db, TempModel TempModelElem) {
        // The match is exact on testMomentTime, while tempExists matches by minute prefix, so a
        // stored row with different seconds is not changed.
        String sql = " update  tempinfo set isUpLoad = 0 where account = ? and testMomentTime =?";
        db.execSQL(sql, new String[]{TempModelElem.getAccount(), TempModelElem.getTestMomentTime()});
    }

    /**
     * 保存从设备同步的温度数据
     */
    public synchronized void saveTemps(List<TempModel> TempModelList) {
        // Runs the same insert-or-mark loop as saveRealTemps against tempinfo in one transaction.
        // A null or empty list returns before the database is opened, and any exception rolls back
        // every write from this call.
        if (TempModelList == null || TempModelList.size() == 0) return;
        SQLiteDatabase db = DBOpenHelper.getInstance().getWriteDb();
        db.beginTransaction();

        try {
            // insert
            for (TempModel tempModel : TempModelList) {
                boolean tempExists = tempExists(db, tempModel.account, tempModel.testMomentTime);
                if (!tempExists) {
                    insertTemp(db, tempModel);
                } else {
                    markTempUploaded(db, tempModel);
                }

            }
            //提交事务
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //结束事务
            db.endTransaction();
        }
    }

    /**
     * 对应时间段的温度数据在表中是否已经存在
     */
    public boolean tempExists(SQLiteDatabase db, String account, String testMomentTime) {
        // For example, "06:05:59" is queried as "06:05%", so any reading in that minute for the
        // account counts as present.
        Cursor cursor = db.rawQuery("select count(*) as num from tempinfo where account=? and testMomentTime  like ?",
                new String[]{String.valueOf(account), testMomentTime.substring(0, testMomentTime.lastIndexOf(":")) + "%"});
        if (cursor != null) {
            cursor.moveToNext();
            int num = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (num > 0) {
                return true;
            }
        }
        return false;
    }
}
