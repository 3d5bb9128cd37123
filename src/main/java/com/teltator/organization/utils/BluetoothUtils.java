/*
 * Static helpers that drive the HardSdk singleton: capability and adapter checks, starting and
 * stopping a scan with any connected device disconnected first, reading the latest heart rate and
 * the day's temperature records, and connecting by address. No state is kept here; every call goes
 * straight to the SDK or to BluetoothAdapter.
 */
package com.teltator.organization.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.teltator.organization.OrganApplication;
import com.teltator.organization.R;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductList.sdk.TimeUtil;
import com.rennotec.hardsdk.ProductNeed.entity.HeartRateModel;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;

import java.util.List;

/**
 *
 * Description: 蓝牙设备相关工具类
 */

public class BluetoothUtils {
    public static final String TAG = BluetoothUtils.class.getSimpleName();
    /**
     * 手机是否为 蓝牙 4.0 手机
     */
    public static boolean supportBle4() {
        return HardSdk.getInstance().isSupportBle4_0();
    }

    /**
     * 手机蓝牙是否开启
     */
    public static boolean bluetoothIsOpen() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and this call then throws
        // NullPointerException.
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    /**
     * 1. 如果蓝牙版本小于4.0 则 不进行蓝牙扫描操作
     * 2. 如果 蓝牙已经连接, 则需要关闭蓝牙
     * 如果蓝牙版本 大于 4.0 则 开启蓝牙扫描
     */
    public static boolean startScanBluetooth() {
        // False means no scan was requested: the SDK is left untouched when BLE 4.0 is unsupported
        // or the adapter is off.
        if (!supportBle4()) {
            return false;
        }
        if (!bluetoothIsOpen()) {
            return false;
        }
        if (HardSdk.getInstance().isDevConnected()) {
            // 断开连接
            HardSdk.getInstance().disconnect();
        }
        // stopScan runs first so that a scan already running is stopped before a new one starts;
        // true reports only that startScan was called.
        HardSdk.getInstance().stopScan();
        HardSdk.getInstance().startScan();
        return true;
    }

    /**
     * 停止扫描,
     * 如果已连接则先断开
     */
    public static void stopScanBluetooth() {
        if (HardSdk.getInstance().isDevConnected()) {
            // 断开连接
            HardSdk.getInstance().disconnect();
        }
        HardSdk.getInstance().stopScan();
    }
    /**
     * 获取 当前的 心率值
     */
    public static String getHeartRate(){
        //开启自动测量心率
        HardSdk.getInstance().setAutoHealthTest(true);
        //同步最新心率数据。如第一次进入界面需同步数据
        HardSdk.getInstance().syncHeartRateData(0);


        // An offset of 0 from TimeUtil's current date selects the day passed to
        // queryOneDayHeartRate.
        String beforeDate = TimeUtil.getBeforeDay(TimeUtil.getCurrentDate(), 0);
        //查询某日心率
        List<HeartRateModel> dayheart = HardSdk.getInstance().queryOneDayHeartRate(beforeDate);
        if (dayheart != null && dayheart.size() > 0) {
            // The last record in the list is taken as the reading; a null or empty list yields "-"
            // instead.
            HeartRateModel model = dayheart.get(dayheart.size() - 1);
            XLog.e(TAG, beforeDate + " 心率测试时间:" + model.getTestMomentTime() + " 值： " + model.getCurrentRate() + "\n");
            return String.valueOf(model.getCurrentRate()); // 返回心率
        } else {
            XLog.e(TAG, "没有" + beforeDate + " 心率历史记录\n");
            return "-"; // 测不出来
        }
    }

    /**
     * 当前的体温
     */
    public static List<TempModel> currentTemperature(){
        HardSdk.getInstance().readTempValue();
        HardSdk.getInstance().syncLatestBodyTemperature(0);
        //查询某段时间体温数据
        List<TempModel> needTemperature = HardSdk.getInstance().getBodyTemperature(TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DATE_FORMAT_DATE), TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DEFAULT_DATE_FORMAT));
        XLog.e("needTemperature", needTemperature.toString());
        return needTemperature;
    }

    /**
     * 链接蓝牙
     * @param uuid 设备的蓝牙地址
     */
    public static void connectBluetooth(Context context, String userId, String houseId, String uuid) {
        try {
            // checkBluetoothAddress accepts only six colon-separated upper-case hex pairs;
            // lower-case or other formats show the toast and return without connecting.
            if (!BluetoothAdapter.checkBluetoothAddress(uuid)) {
                ToastUtils.showShortToast(OrganApplication.getContext(), R.string.deviceIsIOSUnbindAndConnect); // 如果是 ios,提示是否重新绑定
                // 不合法的蓝牙地址
                return;
            }
            // Nothing happens, and no message is shown, when a device is already connected or the
            // adapter is off.
            if (!HardSdk.getInstance().isDevConnected()) { // 是否连接了设备
                if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    HardSdk.getInstance().refreshBleServiceUUID(userId, houseId, uuid, context, true);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the SDK call, is logged by its message and
            // swallowed, so callers get no failure signal.
            XLog.e(TAG, e.getMessage());
        }
    }
}
