/*
 * Exposes native Bluetooth, navigation and profile functions to a web page in a WebView, and
 * reports results back by running JavaScript functions on that page. Calls from the page arrive on
 * methods marked for JavaScript, which post to the UI thread before touching the WebView or the
 * activity. Forehead-thermometer calls check permissions, then run a BleManager scan with this
 * object as the callback. The first device found is connected and subscribed for notifications,
 * and each reading is pushed to the page. Bracelet calls go through HardSdk instead, and a
 * page-requested disconnect is remembered in a shared flag so that a failed connection is not
 * retried.
 */
package com.teltator.organization.js;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.teltator.organization.R;
import com.teltator.organization.model.AppJsUserBean;
import com.teltator.organization.model.BluetoothDeviceInfoEvent;
import com.teltator.organization.model.TempJsBean;
import com.teltator.organization.model.WarmGunConnectBean;
import com.teltator.organization.utils.BluetoothUtils;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.JavaUtils;
import com.teltator.organization.utils.TimeUtils;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.ToolUtils;
import com.teltator.organization.utils.XLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own scan callback so that requestPermissions can pass itself to BleManager.scan. The
 * photo and title calls dereference jsBridge, so setJsBridge must be called before the page uses
 * them.
 */
public class JsBridge extends BleScanCallback {
    private WebView webView;
    /**
     * Set only by disconnectForeheadTher, and read and cleared by restedConnect, so a
     * page-requested disconnect suppresses the reconnect on the next connection failure.
     */
    private boolean isActiveDisconnect = false;//是否是主动断开的连接
    private String TAG = getClass().getSimpleName();
    private Gson gson;
    private Activity activity;
    /**
     * Receives photo and title requests; it stays null until setJsBridge is called.
     */
    private JsBridgeInterface jsBridge;

    public void setJsBridge(JsBridgeInterface jsBridge) {
        this.jsBridge = jsBridge;
    }

    public JsBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
        gson = new Gson();
    }

    @Override
    public void onScanStarted(boolean success) {
        // WebView methods must be called on the UI thread, so the loading indicator is posted
        // there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:showLoading()");
            }
        });
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        if (bleDevice != null) {
            // Takes the first non-null device reported, with no name or address filter. It stops
            // the scan so no further devices arrive, then starts the thermometer connection with
            // that device.
            BleManager.getInstance().cancelScan();
            connectWarmGun(bleDevice);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {

    }

    //连接额温枪
    @JavascriptInterface
    public void connectForeheadTher() {
        // false selects the BleManager scan path in requestPermissions, which reports back through
        // this class's scan callbacks.
        requestPermissions(false);

    }

    //需要扫描蓝牙列表
    @JavascriptInterface
    public void needBlueList() {
        // true selects the HardSdk scan path, which also opens the page's device popup.
        requestPermissions(true);

    }

    //断开连接额温枪
    @JavascriptInterface
    public void disconnectForeheadTher() {
        isActiveDisconnect = true;//是H5主动调用，所以连接失败后不再重连
        // Drops every BleManager connection; restedConnect checks the flag set above if a
        // connection then fails.
        BleManager.getInstance().disconnectAllDevice();

    }

    //连接webView的蓝牙
    @JavascriptInterface
    public void linkBlue(String params) {
        XLog.e(TAG, "开始调用蓝牙->" + params);
        // With Bluetooth off, the page gets the turn-on toast code and linkStatus('0'), and
        // nothing else is attempted.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(String.format("javascript:showToastMessage(%s)", Constants.TURN_OM_BLUETOOTH_CODE));
                    webView.loadUrl("javascript:linkStatus('0')");
                }
            });
            return;
        }
        if (!HardSdk.getInstance().isDevConnected()) {
            if (!TextUtils.isEmpty(params)) {
                // params must be JSON matching BluetoothDeviceInfoEvent. An empty string skips the
                // connect but still reaches the log below.
                BluetoothDeviceInfoEvent bean = gson.fromJson(params, BluetoothDeviceInfoEvent.class);
                // A device whose reported state is already connected is not connected again. The
                // page gets blueStatus('2'), the same value sent when the bracelet is already
                // linked here.
                if (Constants.BLUETOOTH_CONNECT_OK.equals(bean.getConnectState())) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.deviceIsIOSUnbindAndConnect));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:blueStatus('2')");
                        }
                    });
                    return;
                }
                // 连接手环
                BluetoothUtils.connectBluetooth(activity, bean.getUUID(), bean.getName(), bean.getDeviceAddr());
            }
                XLog.e(TAG + "LINK_BLUE", params);
        } else {
            // The bracelet is already connected, so blueStatus('2') is reported without parsing
            // params.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:blueStatus('2')");
                }
            });
        }

    }

    //获取体温数据
    @JavascriptInterface
    public void needTemperature() {
        //判断手环是否连接
        if (!checkedDevConnected()) {
            return;
        }
        HardSdk.getInstance().readTempValue();
        HardSdk.getInstance().syncLatestBodyTemperature(0);
        // Queries stored readings between two strings built from the same current time: the start
        // uses the date-only pattern and the end uses the default pattern.
        List<TempModel> bodyTemperature = HardSdk.getInstance().getBodyTemperature(TimeUtils.getTime(System.currentTimeMillis(),
                TimeUtils.DATE_FORMAT_DATE), TimeUtils.getTime(System.currentTimeMillis(), TimeUtils.DEFAULT_DATE_FORMAT));
        List<TempJsBean> tempJsBeans = new ArrayList<>();
        // Each reading becomes a pair of strings; an empty result still produces
        // loadTemperature([]) on the page.
        for (TempModel bodyTempInfo : bodyTemperature) {
            TempJsBean tempJsBean = new TempJsBean();
            tempJsBean.setTemperature("" + bodyTempInfo.getTemps());
            tempJsBean.setTime(bodyTempInfo.getTestMomentTime() + "");
            tempJsBeans.add(tempJsBean);
        }
        activity.runOnUiThread(() -> {
            // The Gson array is inserted as a JavaScript literal, so the page receives parsed
            // objects rather than a string.
            webView.loadUrl("javascript:loadTemperature(" + gson.toJson(tempJsBeans) + ")");
        });
        Log.e("needTemperature", gson.toJson(tempJsBeans));
    }

    //停止扫描蓝牙列表
    @JavascriptInterface
    public void StopLoadBlueList() {
        HardSdk.getInstance().stopScan();
    }
    //断开手环的蓝牙连接
    @JavascriptInterface
    public void closeBluetoothConnection() {
        HardSdk.getInstance().disconnect();
    }

    //上传头像
    @JavascriptInterface
    public void requestUploadHead(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // jsBridge must have been set, otherwise this throws on the UI thread.
                jsBridge.startOpenPhotos(path);
            }
        });
    }

    //返回上一页
    @JavascriptInterface
    public void naviBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });
    }

    //直接关闭当前页面
    @JavascriptInterface
    public void naviExit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();

            }
        });
    }

    //传给本地标题
    @JavascriptInterface
    public void setNaviTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsBridge.setNavTitle(title);
            }
        });
    }

    //传给本地右上角标题
    @JavascriptInterface
    public void setNaviRightTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsBridge.setNavRightTitle(title);
            }
        });
    }

    //获取用户信息
    @JavascriptInterface
    public void getUserInfo() {
        // The token, person id and organization id default to empty strings when their keys are
        // absent, for example before login.
        SharedPreferences sp = activity.getSharedPreferences("itPower", Context.MODE_PRIVATE);
        activity.runOnUiThread(() -> {
            AppJsUserBean bean = new AppJsUserBean();
            bean.setToken(sp.getString("Authorization", ""));
            bean.setPersonId(sp.getString("userId", ""));
            bean.setOrganizationId(sp.getString("organizationId", ""));
            bean.setLanguage(JavaUtils.getLocalLanguage(sp) );
            webView.loadUrl("javascript:userInfo(" + gson.toJson(bean) + ")");
            XLog.e(TAG, "web获取用户信息");
        });
    }

    /**
     * Used as a guard. When the bracelet is not connected, it posts the connect-bracelet toast
     * code and linkStatus('0') to the page and returns false, so callers just return.
     */
    public boolean checkedDevConnected() {
        if (!HardSdk.getInstance().isDevConnected()) {//手环没有连接
            activity.runOnUiThread(() -> {
                webView.loadUrl("javascript:showToastMessage(" + Constants.CONNECT_THE_BRACELET_CODE + ")");
                webView.loadUrl("javascript:linkStatus('0')");
            });
            return false;
        } else {
            return true;
        }
    }

    //检查权限
    private void requestPermissions(boolean isSdkScan) {
        // The cast below requires the hosting activity to be a FragmentActivity.
        activity.runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
                // One answer for all the permissions, so the scan starts once.
                rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
                                .ACCESS_COARSE_LOCATION).subscribe(permission -> {
                    // When permission is granted, three checks run in order: BLE support, then
                    // whether the adapter is enabled, then any existing bracelet connection is
                    // dropped before scanning.
                    if (permission.granted) {
                        if (!HardSdk.getInstance().isSupportBle4_0()) {
                            //当前设备不支持BLE 4
                            webView.loadUrl("javascript:showToastMessage(" + Constants.DEVICE_NOT_SUPPORT_BLE4_CODE + ")");
                        } else {
                            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                webView.loadUrl("javascript:showToastMessage(" + Constants.TURN_OM_BLUETOOTH_CODE + ")");
                            } else {
                                if (HardSdk.getInstance().isDevConnected()) {
                                    // The bracelet is disconnected before either scan, including
                                    // the thermometer path.
                                    HardSdk.getInstance().disconnect();
                                }
                                if (isSdkScan) {
                                    // Stopping first restarts a scan that may already be running.
                                    HardSdk.getInstance().stopScan();
                                    HardSdk.getInstance().startScan();
                                    webView.loadUrl("javascript:openPopup()");
                                } else {
                                    // Passes this object as the callback, which leads to
                                    // onScanStarted and onScanning above.
                                    BleManager.getInstance().scan(this);
                                }
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //权限拒绝
                        webView.loadUrl("javascript:showToastMessage(" + Constants.OPEN_ALL_PERMISSIONS_CODE + ")");
                    } else {
                        // The permissions were denied with the rationale no longer shown, so the
                        // page is told to send the user to system settings.
                        webView.loadUrl("javascript:showToastMessage(" + Constants.TO_SETTINGS_OPEN_PERMISSIONS_ALL_CODE + ")");
                    }
                });
            }
        });
    }

    //连接额温枪
    private void connectWarmGun(BleDevice bleDevice) {
        // Each failed attempt goes through restedConnect, which calls this method again unless a
        // page disconnect is pending, so retries continue with no count or delay.
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.e("onStartConnect", "开始连接温枪");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e("onConnectFail", exception.getDescription());
                restedConnect(bleDevice);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("onConnectSuccess", bleDevice.getName());
                // Notifications are enabled only after the GATT connection succeeds. The page
                // learns of the connection when that subscription succeeds, not here.
                connectNotification(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int
                    status) {
                Log.e("onDisConnected", "断开连接");
                // Every disconnect, requested or not, triggers didDisconnectForeheadTher on the
                // page.
                activity.runOnUiThread(() -> webView.loadUrl("javascript:didDisconnectForeheadTher()"));

            }
        });
    }

    //连接失败后：主动断开则通知H5，否则重连
    private void restedConnect(BleDevice bleDevice) {
        // The flag is cleared on first use so that later failures reconnect again.
        if (isActiveDisconnect) {
            isActiveDisconnect = false;
            activity.runOnUiThread(() -> webView.loadUrl("javascript:didDisconnectForeheadTher()"));
        } else {
            connectWarmGun(bleDevice);
        }
    }


    //监听信息的返回
    private void connectNotification(BleDevice bleDevice) {
        // Subscribes to the characteristic named by the service and notify UUID constants;
        // readings arrive through onCharacteristicChanged.
        BleManager.getInstance().notify(bleDevice, Constants.SERVICE_UUID, Constants.NOTIFY_UUID, new BleNotifyCallback
                () {
            @Override
            public void onNotifySuccess() {
                Log.e("onNotifySuccess", "onNotifySuccess");
                activity.runOnUiThread(() -> {
                    WarmGunConnectBean bean = new WarmGunConnectBean();
                    bean.setName(bleDevice.getName());
                    // The MAC address is sent in the field named uuid.
                    bean.setUuid(bleDevice.getMac());
                    webView.loadUrl("javascript:didConnectAndroidForeheadTher(" + gson.toJson(bean) + ")");
                });
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.e("onNotifyFailure", exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Turns the payload into a hex string. Data whose hex string is shorter than 26
                // characters makes the trim below throw.
                String dataStr = ToolUtils.byteArrHexToString(data);
                // Keeps only the characters between the first 10 and the last 16, then converts
                // them through BigIntDecimalToHex.
                dataStr = dataStr.substring(10, dataStr.length() - 16);
                dataStr = ToolUtils.BigIntDecimalToHex(dataStr);
                // Puts a decimal point after the first two characters and drops the last one; for
                // example, 3651 becomes 36.5. A converted string shorter than three characters
                // makes substring throw.
                String temp = dataStr.substring(0, 2) + "." + dataStr.substring(2, dataStr.length() - 1);
                activity.runOnUiThread(() -> {
                    // temp is inserted unquoted, so the page receives a number.
                    webView.loadUrl("javascript:didDetectTemprature(" + temp + ")");
                });
                Log.e("测量出来的温度", temp);
            }
        });
    }


}
