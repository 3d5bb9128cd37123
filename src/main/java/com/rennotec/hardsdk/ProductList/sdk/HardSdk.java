/*
 * Connects an app to one Bluetooth LE wearable and relays its data through a single shared
 * instance. Calling init first stores the Context and registers this object for scan results.
 * Binding (bindBracelet or refreshBleServiceUUID) picks an ICommonSDKIntf implementation from
 * ProductFactory by product name, makes this object its data and real-time sink, and then either
 * initializes the BLE service or connects directly. Device callbacks and results are wrapped into
 * Messages on mHandler, which runs the connect, reconnect and scan state machine and passes
 * results to every registered IHardSdkCallback. Command methods forward to mICommonImpl, and
 * history queries read SqlHelper rows keyed by the current account.
 */
package com.rennotec.hardsdk.ProductList.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.rennotec.hardsdk.ProductList.BLECommonScan;
import com.rennotec.hardsdk.ProductList.odm.ProductFactory;
import com.rennotec.hardsdk.ProductNeed.Jinterface.DeviceScanInterfacer;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IBleServiceInit;
import com.rennotec.hardsdk.ProductNeed.Jinterface.ICommonSDKIntf;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHardScanCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHardSdkCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IRealDataSubject;
import com.rennotec.hardsdk.ProductNeed.db.SqlHelper;
import com.rennotec.hardsdk.ProductNeed.entity.BloodPressure;
import com.rennotec.hardsdk.ProductNeed.entity.Drink;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseData;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseDetailData;
import com.rennotec.hardsdk.ProductNeed.entity.HeartRateModel;
import com.rennotec.hardsdk.ProductNeed.entity.SleepModel;
import com.rennotec.hardsdk.ProductNeed.entity.StepInfos;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;
import com.rennotec.hardsdk.ProductNeed.entity.Weather;
import com.rennotec.hardsdk.utils.WriteStreamAppend;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Data and results arrive from mICommonImpl through IDataCallback and IRealDataSubject, scan hits
 * from BLECommonScan through DeviceScanInterfacer, and service readiness through IBleServiceInit.
 */
public class HardSdk implements IDataCallback, IRealDataSubject, DeviceScanInterfacer, IBleServiceInit {
    private static final String TAG = "HardSdk";
    private static HardSdk mHardSdk;
    /**
     * Message codes for the three real-time data kinds; mHandler handles them next to the
     * GlobalValue codes and also passes them to listeners through onCallbackResult.
     */
    private final int STEP_CHANGED = 10;
    private final int HEART_CHANGED = 11;
    private final int SLEEP_CHANGED = 12;
    private ICommonSDKIntf mICommonImpl;
    private Context mContext;
    private boolean mIsBindOpr;
    private boolean mIsContainsSleepData;
    /**
     * Account key for every SqlHelper query, "visitor" until setAccount changes it.
     */
    private String mAccount = "visitor";
    private boolean isSyncing = false;
    private List<IHardScanCallback> mScanCallbackList = new ArrayList<IHardScanCallback>();
    private boolean isSyncingStart = false;
    private int syncTimeOutValue = 150000;
    /**
     * Target address set by refreshBleServiceUUID and cleared by disconnect; mDeviceAddr gets a
     * copy of it once the device is seen in a scan or reports connected.
     */
    private String mTempDeviceAddr;
    private String mDeviceAddr;
    /**
     * Stops reConnect from starting a second connect; it is set in reConnect and cleared on
     * disconnect, on connect and on timeout.
     */
    private boolean isConnecting;
    private boolean isDevConnected;
    /**
     * 30 000 ms wait before timeoutTask posts CONNECT_TIME_OUT_MSG, which drops to a scan-based
     * reconnect.
     */
    private final long BLE_CONNECT_TIME_OUT_MILLISECOND = 30 * 1000;
    /**
     * Set by disconnect() and checked before every automatic reconnect or scan; only CONNECTED_MSG
     * clears it.
     */
    public boolean isManualOff;
    /**
     * True means the next DISCONNECT_MSG tries one silent direct reconnect; once that attempt has
     * been used it is false, and later drops go to scan-and-connect until a connect resets it.
     */
    public boolean isOneDisConnect = true;
    /**
     * Set by onBleServiceInitOK and cleared by disconnect; refreshBleServiceUUID uses it to choose
     * between connecting now and initializing first.
     */
    public boolean isInitBleServcieOK;

    private String mGlobalFactoryName;

    private int reConnectTime = 0;
    /**
     * A separate handler for SearchRunable, so stopSearch can cancel the pending rescan without
     * touching mHandler's messages.
     */
    private Handler searchHanlder = new Handler();
    private Runnable sendDoDisconnectMsg = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(GlobalValue.DISCONNECT_MSG);
        }
    };
    private List<IHardSdkCallback> mIHardSdkCallbackList = new ArrayList<IHardSdkCallback>();
    private boolean mIsNeedDirectConnect;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds HardSdk, so every
     * state change below runs one at a time on that thread.
     */
    private Handler mHandler = new Handler() {


        // Runs 3 s after the silent reconnect. If the device still is not connected it sends
        // DISCONNECT_MSG again, and this time isOneDisConnect is false, so the handler starts
        // scanning.
        private void checkConnectionAfterDelay(Long aLong) throws Exception {
            if (!isDevConnected) {
                mHandler.sendEmptyMessage(GlobalValue.DISCONNECT_MSG);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgType = msg.what;
            // A dropped link clears all connection flags and cancels the connect timeout before
            // deciding how to recover.
            if (msgType == GlobalValue.DISCONNECT_MSG) {
                mHandler.removeCallbacks(timeoutTask);
                isConnecting = false;
                isDevConnected = false;
                isSyncing = false;
                // Example: first drop with isOneDisConnect true. The flag goes false, reConnect
                // starts, and a check runs 3 s later. If CONNECTED_MSG arrives before then, the
                // flag returns to true and the check does nothing; if not, the second
                // DISCONNECT_MSG calls searchAndConn.
                if (isOneDisConnect && !isManualOff) {
                    WriteStreamAppend.writeLog( " 发送一次静默重连，3.5秒后通知断开");
                    Log.d(TAG, "handleMessage: 发送一次静默重连，3.5秒后通知断开");
                    isOneDisConnect = false;
                    reConnect();
                    // observeOn runs the delayed check on the main thread rather than on RxJava's
                    // timer thread.
                    Flowable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> checkConnectionAfterDelay(aLong)); //延迟调用，连接未成功，需要重连
                    // Returning here skips the final loop, so listeners get no onCallbackResult
                    // for the silently handled first drop.
                    return;
                }
                if (!isOneDisConnect && !isManualOff) {
                    WriteStreamAppend.writeLog( "HardSdk DISCONNECT_MSG  进入 else ");
                    searchAndConn();
                }
            } else if (msgType == GlobalValue.CONNECTED_MSG) {
                Log.d(TAG, "handleMessage: 连接成功");
                stopSearch();
                mHandler.removeCallbacks(timeoutTask);
                mHandler.removeCallbacks(sendDoDisconnectMsg);
                mDeviceAddr = mTempDeviceAddr;
                isConnecting = false;
                isDevConnected = true;
                isOneDisConnect = true;
                reConnectTime = 0;
                isManualOff = false;
                Log.d(TAG, "handleMessage: 连接成功，取消3.5秒后发送断开通知。");
            } else if (msgType == GlobalValue.CONNECT_TIME_OUT_MSG) {
                isConnecting = false;
                isDevConnected = false;
                searchAndConn();
            } else if (msgType == GlobalValue.INIT_BLESERVICE_OK) {

                Log.d(TAG, "初始化Ble服务成功 ");
                WriteStreamAppend.writeLog( "初始化 HardSdk INIT_BLESERVICE_OK \n");
                refreshBleServiceUUID();
                if (mIsNeedDirectConnect) {
                    reConnect();
                } else {
                    searchAndConn();
                }
            } else if (msgType == STEP_CHANGED) {
                if (msg.obj != null) {
                    StepInfos stepInfos = (StepInfos) msg.obj;
                    for (IHardSdkCallback iface : mIHardSdkCallbackList) {
                        if (iface != null) {
                            iface.onStepChanged(stepInfos.getStep(), stepInfos.getDistance(), stepInfos.getCalories(), stepInfos.isFinish_status());
                        }
                    }
                }
            } else if (msgType == HEART_CHANGED) {
                if (msg.obj != null) {
                    HeartRateModel heartInfos = (HeartRateModel) msg.obj;
                    for (IHardSdkCallback iface : mIHardSdkCallbackList) {
                        if (iface != null) {
                            iface.onHeartRateChanged(heartInfos.getCurrentRate(), heartInfos.getStatus());
                        }
                    }
                }
            } else if (msgType == SLEEP_CHANGED) {

                if (msg.obj != null) {
                    SleepModel sleepInfos = (SleepModel) msg.obj;
                    for (IHardSdkCallback iface : mIHardSdkCallbackList) {
                        if (iface != null) {
                            iface.onSleepChanged(
                                    sleepInfos.getLightTime(),
                                    sleepInfos.getDeepTime(),
                                    sleepInfos.getAllDurationTime(),
                                    sleepInfos.getSleepStatusArray(),
                                    sleepInfos.getTimePointArray(),
                                    sleepInfos.getDuraionTimeArray()
                            );
                        }
                    }
                }
            }
            // Every message that is not returned early also reaches listeners raw, with its what
            // code and obj, including status codes from onResult.
            for (IHardSdkCallback iface : mIHardSdkCallbackList) {
                if (iface != null) {
                    iface.onCallbackResult(msg.what, true, msg.obj);
                }
            }
        }
    };
    /**
     * Posted 20 s after each searchAndConn. While auto-reconnect is active (isOneDisConnect false
     * and not manually off) it calls searchAndConn, which posts it again, so scanning repeats
     * until stopSearch or a manual disconnect.
     */
    Runnable SearchRunable = new Runnable() {
        @Override
        public void run() {
            if (!isOneDisConnect && !isManualOff) {
                searchAndConn();
            }
        }
    };
    /**
     * Armed by reConnect before each connect attempt and removed on connect or disconnect.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "run: timeoutTask");
            mHandler.sendEmptyMessage(GlobalValue.CONNECT_TIME_OUT_MSG);
        }
    };


    private HardSdk() {
    }

    /**
     * Double-checked lazy creation; every caller shares the one instance, including the
     * getInstance() calls inside this class.
     */
    public static HardSdk getInstance() {
        if (mHardSdk == null) {
            synchronized (HardSdk.class) {
                if (mHardSdk == null) {
                    mHardSdk = new HardSdk();
                }
            }
        }
        return mHardSdk;
    }

    /**
     * Needs mICommonImpl to be set already, so it runs only from refreshBleServiceUUID after
     * ProductFactory has supplied the implementation.
     */
    private boolean initialize(Context context) {
        Log.d(TAG, "initialize: mICommonImpl:" + mICommonImpl);
        return mICommonImpl.initialize(context);
    }

    /**
     * Does nothing while a connect is in flight or when no target address is set. The timeout is
     * armed before connect, so a connect that never reports still ends in CONNECT_TIME_OUT_MSG.
     */
    private void reConnect() {
        if (!isConnecting) {
            if (!TextUtils.isEmpty(mTempDeviceAddr)) {
                isConnecting = true;
                Log.d(TAG, "reConnect: 开始超时倒计时:"+BLE_CONNECT_TIME_OUT_MILLISECOND);
                mHandler.removeCallbacks(timeoutTask);
                mHandler.postDelayed(timeoutTask, BLE_CONNECT_TIME_OUT_MILLISECOND);
                Log.d(TAG, "连接问题查找10： reConnect: mICommonImpl.connect(mTempDeviceAddr);");
                mICommonImpl.connect(mTempDeviceAddr);
            }
        }
    }

    private void refreshBleServiceUUID() {
        mICommonImpl.refreshBleServiceUUID();
    }

    private void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    private void setRealDataSubject(IRealDataSubject iRealData) {
        mICommonImpl.setRealDataSubject(iRealData);
    }

    /**
     * Cancels the pending rescan and stops the BLE scan; this needs mContext from init.
     */
    private void stopSearch() {
        searchHanlder.removeCallbacks(SearchRunable);
        BLECommonScan.getInstance(mContext).stopScan2();
    }

    /**
     * Each named device goes to every scan listener, tagged FACTORY_ODM. Then, if auto-reconnect
     * has a target that matches and the device is not already connected, scanning stops and
     * reConnect runs 2 s later.
     */
    @Override
    public void LeScanCallback(BluetoothDevice device, int rssi, final byte[] scanRecord) {
        Log.d(TAG, "run: 连接问题70 HardSdk");
        // Devices with no name are dropped before any scan listener sees them.
        if (TextUtils.isEmpty(device.getName())) {
            Log.d(TAG, "run: 连接问题71 HardSdk");
            return;
        }
        Log.d(TAG, "device name  : " + device.getName() + " mTempDeviceAddr:" + mTempDeviceAddr + "isManualOff: " + isManualOff + " isDev: " + isDevConnected);
        for (IHardScanCallback callback : mScanCallbackList) {
            Log.d(TAG, "连接问题81  LeScanCallback: callback:" + callback.getClass().getSimpleName() + "\n\n");
            callback.onFindDevice(device, rssi, GlobalValue.FACTORY_ODM, scanRecord);


        }
        Log.d(TAG, "run: 连接问题75 HardSdk");

        // Scan listeners still receive devices after a manual disconnect; only the automatic
        // reconnect is skipped.
        if (getInstance().isManualOff) return;

        Log.d(TAG, "run: 连接问题76 HardSdk");
        if (TextUtils.isEmpty(mTempDeviceAddr) || isDevConnected) {
            return;
        }

        if (mTempDeviceAddr.equals(device.getAddress())) {
            stopSearch();
            mDeviceAddr = mTempDeviceAddr;
            // With no observeOn, Flowable.timer emits on RxJava's computation scheduler, so
            // reConnect runs there and reaches the state machine through mHandler's timeout.
            Flowable.timer(2, TimeUnit.SECONDS)
                    .subscribe(aLong -> {
                        Log.d(TAG, "run: 连接问题77 HardSdk");
                        Log.d(TAG, "run: refreshBleServiceUUID run");
                        reConnect();
                        WriteStreamAppend.writeLog( " --------------扫描到设备，准备重连------------------");
                    });

        }
    }

    /**
     * 绑定手环
     */
    public boolean bindBracelet(String productType, String macAddress, String blueName) {
        // productType is the product name, blueName goes in the productCode slot, and macAddress is
        // the address to connect to. A direct connect is always requested.
        return refreshBleServiceUUID(productType, blueName, macAddress, HardSdk.getInstance().getContext(), true);
    }

    public void bindNotice() {
        mICommonImpl.bindNotice();
    }

    /**
     * Real-time blood pressure values are not dispatched to listeners.
     */
    @Override
    public void bloodPressureChanged(int MaxNum, int MinNum, int POS) {

    }

    public void checkNewFirmware(String path) {
        mICommonImpl.checkNewFirmware(path);
    }

    /**
     * 主动断开手环
     */

    public void disconnect() {
        // isManualOff is set before the implementation disconnects, so any DISCONNECT_MSG that
        // follows skips both reconnect paths. Clearing the target and isInitBleServcieOK makes the
        // next bind initialize again.
        WriteStreamAppend.writeLog(  "  HardSdk 手动disconnect run  \n");
        isManualOff = true;
        isDevConnected = false;
        Log.d(TAG, "disconnect: 手动执行断开命令");
        // The null check lets disconnect run before any bind has created an implementation.
        if (mICommonImpl != null)
            mICommonImpl.disconnect();
        mTempDeviceAddr = null;
        isInitBleServcieOK = false;
        isConnecting = false;
        stopSearch();
    }

    /**
     * 开启体封温度测量
     */
    public void enterTempMeasure() {
        mICommonImpl.enterTemperatureMeasure();
    }

    /**
     * 查询电量
     */
    public void findBattery() {
        mICommonImpl.queryBattery();
    }


    public String getAccount() {
        return mAccount;
    }

    /**
     * 获取体表温度
     */
    public List<TempModel> getBodyTemperature(String startTime, String endTime) {
        // The start and end strings go unchanged to SqlHelper and are filtered by the current
        // account.
        return SqlHelper.getInstance().getTemps(getAccount(), startTime, endTime);
    }

    public Context getContext() {
        return mContext;
    }

    public int getCurrentDfuSyncState() {

        return mICommonImpl.getCurrentDfuSyncState();
    }

    /**
     * 获取当前同步状态
     */
    public int getCurrentSyncState() {

        return mICommonImpl.getCurrentSyncState();
    }

    /**
     * 获得运动详细数据
     */
    public ExerciseDetailData getDetailExercise(String date) {
        return SqlHelper.getInstance().getExerciseDetail(getAccount(), date);
    }

    /**
     * 获取运动数据
     */
    public List<ExerciseData> getExercise(String startTime, String endTime) {
        return SqlHelper.getInstance().getExerciseList(getAccount(), startTime, endTime);
    }

    /**
     * 获取腕表温度
     */
    public List<TempModel> getWristTemperature(String startTime, String endTime) {
        return SqlHelper.getInstance().getRealTemps(getAccount(), startTime, endTime);
    }

    /**
     * Builds a HeartRateModel and queues it on mHandler, so listeners run on the handler's thread,
     * not on the caller's.
     */
    @Override
    public void heartRateChanged(int rate, int status) {
        HeartRateModel info = new HeartRateModel();
        info.setCurrentRate(rate);
        info.setStatus(status);
        Message msg = mHandler.obtainMessage(HEART_CHANGED);
        msg.obj = info;
        mHandler.sendMessage(msg);
    }


    /**
     * Must come before any scan, search or Bluetooth-state call, since those all look up
     * BLECommonScan with mContext.
     */
    public void init(Context context) {

        mContext = context;
        BLECommonScan.getInstance(context).registerInterfacer(this);
    }

    /**
     * 是否打开蓝牙
     */
    public boolean isBleEnabled() {
        return BLECommonScan.getInstance(mContext).isBluetoothEnabled();

    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public boolean isDevConnected() {
        return isDevConnected;
    }

    /**
     * 当前手机是否支持蓝牙 4.0
     */
    public boolean isSupportBle4_0() {
        return BLECommonScan.getInstance(mContext).isBleSupported();
    }

    public boolean isSyncing() {
        return isSyncing;
    }


    /**
     * 设置启动拍照
     */
    public void keepTakePhotoState() {
        mICommonImpl.keepTakePhotoState();
    }

    public void measureArmpittem(int type) {
        mICommonImpl.measureArmpittem(type);
    }

    /**
     * The message is queued, so the INIT_BLESERVICE_OK branch runs later on mHandler's thread,
     * where it refreshes the UUID and connects or scans.
     */
    @Override
    public void onBleServiceInitOK() {
        Log.d(TAG, "连接问题查找23 onBleServiceInitOK: ");
        mHandler.sendEmptyMessage(GlobalValue.INIT_BLESERVICE_OK);
        isInitBleServcieOK = true;
    }

    /**
     * Unlike disconnect(), this leaves isManualOff, the target address and the init flag as they
     * are.
     */
    public void onDestory() {

        if (mICommonImpl != null) {
            mICommonImpl.disconnect();
        }
    }

    /**
     * The status becomes the message code. A status equal to a GlobalValue code drives the state
     * machine; any other code only reaches listeners through onCallbackResult. The ok flag is not
     * used.
     */
    @Override
    public void onResult(Object object, boolean ok, int status) {

        Message message = mHandler.obtainMessage();
        message.what = status;
        message.obj = object;
        mHandler.sendMessage(message);
    }

    @Override
    public void onSynchronizingResult(String action, boolean isSucc, int totalPackage) {

    }

    /**
     * 打开关闭拍照功能
     */
    public void openTakePhotoFunc(boolean isOpenFunction) {
        mICommonImpl.openTakePhotoFunc(isOpenFunction);
    }

    /**
     * 查询手环软件 version
     */
    public void queryFirmVesion() {

        mICommonImpl.queryDeviceVesion();
    }

    /**
     * 查询手环硬件 version
     */
    public void queryHardVesion() {
        mICommonImpl.queryHardwareVesion();
    }

    /**
     * 根据日期查询历史血压
     */
    public List<HeartRateModel> queryOneDayBP(String date) {
        // Reads the same heart-rate rows as queryOneDayHeartRate; queryOneDayOxygen does too.
        return queryOneDayHeartRate(date);
    }

    /**
     * 根据日期查询历史心率
     */
    public List<HeartRateModel> queryOneDayHeartRate(String date) {
        return SqlHelper.getInstance().getHeartRates(mAccount, date);
    }

    /**
     * 根据日期查询历史血氧
     */
    public List<HeartRateModel> queryOneDayOxygen(String date) {
        return queryOneDayHeartRate(date);
    }

    /**
     * 根据日期查询历史睡眠情况
     */
    public SleepModel queryOneDaySleepInfo(String date) {
        return SqlHelper.getInstance().getSleep(mAccount, date);
    }

    /**
     * 根据日期查询历史步数
     */
    public StepInfos queryOneDayStep(String date) {
        Log.d(TAG, "queryOneDayStep: date:" + date);
        return SqlHelper.getInstance().getStep(mAccount, date);
    }

    /**
     * 手环主动获取温度值
     */
    public void readTempValue() {
        mICommonImpl.readTemperatureValue();
    }

    /**
     * Records isDirect even when it then refuses. It returns false while a connect is in flight or
     * if initialize fails. Each call replaces the implementation from ProductFactory. If the
     * service is already up, it registers callbacks, refreshes the UUID and connects at once when
     * isDirect is true. Otherwise it initializes and waits for INIT_BLESERVICE_OK.
     */
    public boolean refreshBleServiceUUID(String productName, String productCode, String address, Context mContext, boolean isDirect) {
        Log.d(TAG, "连接问题查找3");
        mIsNeedDirectConnect = isDirect;
        if (isConnecting) {
            Log.d(TAG, "连接问题查找4");
            return false;
        }
        mTempDeviceAddr = address;
        setICommonImpl(ProductFactory.getInstance().createCommonImpl(productName, mContext));
        // Registered before initialize so the ready signal can reach onBleServiceInitOK.
        mICommonImpl.setOnServiceInitListener(this);
        Log.d(TAG, "refreshBleServiceUUID: run");
        Log.d(TAG, "连接问题查找5");
        if (isInitBleServcieOK) {

            Log.d(TAG, "refreshBleServiceUUID: run1");
            setIDataCallBack(this);
            setRealDataSubject(this);
            Log.d(TAG, "连接问题查找8");
            if (isInitBleServcieOK) {
                Log.d(TAG, "refreshBleServiceUUID: isInitBleServcieOK" + isInitBleServcieOK);
                refreshBleServiceUUID();
                Log.d(TAG, "连接问题查找9");
                if (isDirect) {
                    Log.d(TAG, "连接问题查找9。1");
                    reConnect();
                }
            }
            return true;
        } else {

            Log.d(TAG, "连接问题查找6");
            // On failure no data callbacks are registered, and the caller gets false.
            if (!initialize(mContext)) {
                Log.d(TAG, "连接问题9 refreshBleServiceUUID: ");
                return false;
            }
            Log.d(TAG, "连接问题9.1 refreshBleServiceUUID: ");
        }
        // Callbacks are registered right after initialize starts, before the service reports ready
        // through onBleServiceInitOK.
        setIDataCallBack(this);
        setRealDataSubject(this);
        return true;
    }

    /**
     * A null or unknown listener is ignored.
     */
    public void removeHardScanCallback(IHardScanCallback hardScanCallback) {

        if (hardScanCallback == null) {
            return;
        }
        if (mScanCallbackList.contains(hardScanCallback)) {
            mScanCallbackList.remove(hardScanCallback);
        }
    }

    public void removeHardSdkCallback(IHardSdkCallback iHardsdkCallback) {

        if (iHardsdkCallback == null || mIHardSdkCallbackList == null) {
            return;
        }
        if (mIHardSdkCallbackList.contains(iHardsdkCallback)) {
            mIHardSdkCallbackList.remove(iHardsdkCallback);
        }
    }

    public void reset() {
        mICommonImpl.reset();
    }


    public void restoreFactoryMode() {


        mICommonImpl.restoreFactoryMode();
    }


    /**
     * Each call starts a scan and re-arms a single 20 s SearchRunable; removing the old one first
     * means repeated calls leave only one retry pending.
     */
    public void searchAndConn() {
        Log.d(TAG, " searchAndConn: isDevConnected" + isDevConnected + " isManualOff: " + isManualOff);
        Log.d(TAG, "run: 连接问题63 HardSdk");
        WriteStreamAppend.writeLog( " ----------开始扫描searchAndConn----------isDevConnected:" + isDevConnected + "isManualOff: " + isManualOff);
        if (isManualOff) return;
        Log.d(TAG, "run: 连接问题64 HardSdk");
        startScan();
        searchHanlder.removeCallbacks(SearchRunable);
        searchHanlder.postDelayed(SearchRunable, 20000);
    }

    /**
     * 发送消息到手环
     *
     * @param type
     */
    public void sendCallOrSmsInToBLE(String name, int type, String phoneNumber, String lockId) {

        // Like most commands here, this calls mICommonImpl directly, so a bind must have set the
        // implementation first.
        mICommonImpl.sendCallOrSmsInToBLE(name, type, phoneNumber, lockId);
    }

    /**
     * 发送接电话指令
     */
    public void sendOffHookCommand() {
        mICommonImpl.sendOffHookCommand();
    }

    public void sendQQWeChatTypeCommand(int type, String msgContent) {

        mICommonImpl.sendQQWeChatTypeCommand(type, msgContent);
    }

    public void setAccount(String account) {
        mAccount = account;
    }

    /**
     * 设置闹钟
     *
     * @param alarms
     */
    public void setAlarmList(List alarms) {
        // The only command here that checks the connection first: with no device connected the
        // alarms are dropped silently.
        if (!isDevConnected) {
            return;
        }
        mICommonImpl.setAlarmList(alarms);
    }

    /**
     * 是否启动自动测量心率
     */
    public void setAutoHealthTest(boolean isOpenRate) {

        mICommonImpl.startAutoHeartTest(isOpenRate);
    }

    /**
     * 设置是否是自动测量体温
     */

    public void setAutoTemperatureStatus(boolean isOpen) {

        mICommonImpl.setAutoTemperatureStatus(isOpen);
    }

    /**
     * 设置勿扰模式
     */
    public void setDistrub(boolean isStartTime, int sH, int sM) {
        mICommonImpl.setDistrub(isStartTime, sH, sM);
    }

    public void setDrinkWater(List<Drink> drinks) {

        mICommonImpl.setDrinkWater(drinks);
    }

    public void setGlobalFactoryName(String productName) {
        mGlobalFactoryName = productName;
    }

    /**
     * A null listener is ignored, and a listener already registered is not added a second time, so
     * each one gets each scan hit once.
     */
    public void setHardScanCallback(IHardScanCallback hardScanCallback) {

        if (hardScanCallback == null)
            return;
        if (!mScanCallbackList.contains(hardScanCallback)) {
            Log.d(TAG, "连接问题 80 setHardScanCallback: " + hardScanCallback.getClass().getSimpleName());
            mScanCallbackList.add(hardScanCallback);
        }
    }

    /**
     * The same null and duplicate rules as the scan listeners apply here.
     */
    public void setHardSdkCallback(IHardSdkCallback iHardsdkCallback) {

        if (iHardsdkCallback == null || mIHardSdkCallbackList == null) {
            return;
        }
        if (!mIHardSdkCallbackList.contains(iHardsdkCallback)) {
            mIHardSdkCallbackList.add(iHardsdkCallback);
        }
    }

    /**
     * Replacing the implementation does not re-register callbacks; refreshBleServiceUUID does that
     * after calling this.
     */
    public void setICommonImpl(ICommonSDKIntf common) {
        mICommonImpl = common;
    }

    public void setIDataCallBack(IDataCallback callBack) {
        mICommonImpl.setIDataCallBack(callBack);
    }

    /**
     * 手环节奏器
     */
    public void setMetronome(int metronome) {
        mICommonImpl.setMetronome(metronome);
    }

    /**
     * 设置屏幕亮屏时间
     */
    public void setScreenOnTime(int time) {

        mICommonImpl.setScreenOnTime(time);
    }

    /**
     * 设置久坐提醒
     */

    public void setSedentaryRemindCommand(int sH, int sM, int eH, int eM, int gap) {
        mICommonImpl.sendSedentaryRemindCommand(sH, sM, eH, eM, gap);
    }

    /**
     * 设置同步模式
     *
     * @param syncing 是否开启同步
     */
    public void setSyncing(boolean syncing) {
        // Only a flag: DISCONNECT_MSG clears it, and nothing here starts or stops a sync.
        isSyncing = syncing;
    }

    /**
     * 设置运动目标
     */
    public void setTarget(int step, int kcal, int distance) {

        mICommonImpl.setTarget(step, kcal, distance);
    }

    /**
     * 设置时间
     */

    public void setTimeAndClock() {
        mICommonImpl.setTimeAndClock();
    }

    /**
     * 设置时制
     */
    public void setTimeUnitAndUserProfile(boolean clock, boolean unit, int sex, int age, int height, int weight, int stepLength, int sleepTarget, int hbRemind) {

        mICommonImpl.setTimeUnitAndUserProfile(clock, unit, sex, age, height, weight, stepLength, sleepTarget, hbRemind);
    }

    public void setWeatherList(List<Weather> weather) {

        mICommonImpl.setWeatherList(weather);
    }

    /**
     * 设置天气类型
     */
    public void setWeatherType(boolean unit, int timeDay) {

        mICommonImpl.setWeatherType(unit, timeDay);
    }

    /**
     * 设置戴手表的显示状态
     */
    public void setWristStatus(boolean isLeft, boolean isOpen) {

        mICommonImpl.setWristStatus(isLeft, isOpen);
    }

    /**
     * The arrays are stored as passed: durationButtons goes into the time-point array and
     * wakeButtons into the duration array, in the order onSleepChanged later reads them back.
     */
    @Override
    public void sleepChanged(int light, int deep, int total, int[] sleepButtons, int[] durationButtons, int[] wakeButtons) {
        SleepModel info = new SleepModel();
        info.setLightTime(light);
        info.setDeepTime(deep);
        info.setAllDurationTime(total);
        info.setSleepStatusArray(sleepButtons);
        info.setTimePointArray(durationButtons);
        info.setDuraionTimeArray(wakeButtons);
        Message msg = mHandler.obtainMessage(SLEEP_CHANGED);
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**
     * 启动血压测量
     */
    public void startBpMeasure() {
        mICommonImpl.startBpMeasure();
    }

    /**
     * 开启血氧测量
     */
    public void startOxygenMeasure() {

        mICommonImpl.startOxygenMeasure();
    }

    /**
     * 开始测量心率
     */
    public void startRateTest() {

        mICommonImpl.startRateTest();
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        BLECommonScan.getInstance(mContext).startScan2();
    }

    /**
     * 升级蓝牙模块
     */
    public void startUpdateBLE() {

        mICommonImpl.startUpdateBLE();
    }

    /**
     * 开始图片升级
     */
    public void startUpgradePicture() {

        mICommonImpl.startUpgradePicture();
    }

    /**
     * The message is obtained before the entity is filled; it is sent only once obj is set.
     */
    @Override
    public void stepChanged(int curr_step, float distance, int calories, boolean finish_status) {
        Message msg = mHandler.obtainMessage(STEP_CHANGED);
        StepInfos info = new StepInfos();
        info.setStep(curr_step);
        info.setDistance(distance);
        info.setCalories(calories);
        info.setFinish_status(finish_status);
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**
     * 手动停止血压测量
     */
    public void stopBpMeasure(BloodPressure bloodPressure) {
        mICommonImpl.stopBpMeasure(bloodPressure);
    }

    /**
     * 关闭血氧测量
     */

    public void stopOxygenMeasure(int oxygen) {

        mICommonImpl.stopOxygenMeasure(oxygen);
    }

    /**
     * 停止测量心率
     */
    public void stopRateTest() {
        mICommonImpl.stopRateTest();

    }

    /**
     * 停止扫描
     */
    public void stopScan() {

        BLECommonScan.getInstance(mContext).stopScan2();
    }

    /**
     * 开始同步手环运动数据
     */
    public void syncExerciseData(long time) {

        // Unlike the other sync calls, this passes a long time value, not a day count.
        mICommonImpl.syncExerciseData(time);
    }

    /**
     * 获取开心率
     */
    public void syncHeartRateData(int day) {

        mICommonImpl.syncHeartRateData(day);
    }

    /**
     * 同步体温
     */
    public void syncLatestBodyTemperature(int day) {
        mICommonImpl.syncLatestBodyTemperature(day);
    }

    /**
     * 同步手表温度
     */
    public void syncLatestWristTemperature(int day) {

        mICommonImpl.syncLatestWristTemperature(day);
    }

    /**
     * 开始同步手环的睡眠记录
     */
    public void syncSleepData(int day) {

        mICommonImpl.syncSleepData(day);
    }

    /**
     * 获取计步数据
     */
    public void syncStepData(int day) {

        mICommonImpl.syncStepData(day);
    }
}
