/*
 * Finds and connects a Bluetooth LE temperature device through FastBle, acting as its own scan
 * callback and permission callback. connect() asks for runtime permissions; when they are granted,
 * permissionSuccess starts a scan. The first device the scan reports is connected, notifications
 * are enabled on the Constants service and notify UUIDs, and each notification is turned into a
 * temperature string for the TempCallBack. isActiveBle stops a second attempt from starting, and
 * isCloseLoading stops the reconnect prompt after a user-ended disconnect. One shared loading
 * dialog shows progress through every step. setOnTemperature must be called before a connection
 * reaches notify or disconnect, because callBack is used without a null check.
 */
package com.teltator.organization.helper;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.flyco.roundview.RoundRelativeLayout;
import com.teltator.organization.R;
import com.teltator.organization.inter.DialogCallBack;
import com.teltator.organization.inter.PermissionCallBack;
import com.teltator.organization.inter.TempCallBack;
import com.teltator.organization.model.WarmGunConnectBean;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.ToastUtils;
import com.teltator.organization.utils.ToolUtils;
import com.teltator.organization.utils.XLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class BleSanHelper extends BleScanCallback implements PermissionCallBack {

    private Context mContext;
    /**
     * True from a permission grant or reconnect until a connect failure, an unexpected disconnect
     * or disConnect; while it is true, connect() does nothing.
     */
    private boolean isActiveBle = false;
    /**
     * The single loading dialog; loadingDialog replaces it and closeLoading dismisses it.
     */
    private AlertDialog mProgressBar;
    private SweetAlertDialog mSweetAction;
    private TempCallBack callBack;
    /**
     * Set by disConnect, so the disconnect that follows doesn't prompt to reconnect; the next
     * connect() clears it.
     */
    private boolean isCloseLoading = false;

    public BleSanHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnTemperature(TempCallBack temperatureCallBack) {
        this.callBack = temperatureCallBack;
    }

    public void connect() {
        // Calls made while an attempt is active are ignored; a denied permission request leaves
        // this false, so connect() can ask again.
        if(!isActiveBle) {
            isCloseLoading = false;
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, this);
        }
    }

    public void disConnect() {
        isCloseLoading = true;
        // The user ended it, so connect() may start again.
        isActiveBle = false;
        BleManager.getInstance().disconnectAllDevice();
    }


    @Override
    public void onScanStarted(boolean success) {
        // The dialog is shown even when success is false.
        loadingDialog(mContext.getString(R.string.startScanLoading));
    }

    @Override
    public void onScanning(final BleDevice result) {
        // Connects to the first device reported, with no name or address check here; cancelScan
        // stops further onScanning calls.
        if (result != null) {
            BleManager.getInstance().cancelScan();
            connectWarmGun(result);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
    }

    /**
     * 重新连接温枪
     */
    private void reConnect(final BleDevice result) {
        // Goes to the known device directly, without a new scan or permission request.
        // isCloseLoading is still false, so a later unexpected drop prompts again.
        connectWarmGun(result);
        this.isActiveBle = true;    //已启动连接动作
    }

    /**
     * 连接温枪
     */
    private void connectWarmGun(final BleDevice result) {
        BleManager.getInstance().connect(result, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.e("onStartConnect", "开始连接温枪");
                loadingDialog(mContext.getString(R.string.findDeviceToConnect));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e("onConnectFail", exception.getDescription());
                // The library has already retried; the attempt ends, and connect() may start again.
                isActiveBle = false;
                closeLoading();
                ToastUtils.showShortToast(mContext, R.string.connectTimedOut);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("onConnectSuccess", bleDevice.getName());
                //设置notify
                connectNotification(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, final BleDevice device, BluetoothGatt gatt, int status) {
                Log.e("onDisConnected", "断开连接");
                //用户主动取消时不再提示重连
                if (isCloseLoading) {
                    return;
                }
                // An unexpected drop ends the attempt, switches the caller's button off and asks
                // whether to reconnect; cancel leaves things disconnected, and connect() can start
                // again.
                isActiveBle = false;
                callBack.switchButton(false);
                actionSweetDialog(mContext.getString(R.string.tips), mContext.getString(R.string.isReconnect), new DialogCallBack() {
                    @Override
                    public void confirm() {
                        reConnect(device);
                    }

                    @Override
                    public void cancel() {
                    }
                });

            }
        });
    }

    /**
     * 连接NOTIFY
     */
    private void connectNotification(final BleDevice bleDevice) {
        BleManager.getInstance().notify(bleDevice, Constants.SERVICE_UUID, Constants.NOTIFY_UUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                Log.e("onNotifySuccess", "onNotifySuccess");
                WarmGunConnectBean connectBean = new WarmGunConnectBean();
                connectBean.setName(bleDevice.getName());
                connectBean.setUuid(bleDevice.getMac());
                // Turns the button on and shows a success dialog that a Handler on the current
                // thread's looper closes after 1000 ms.
                callBack.switchButton(true);
                loadingDialog(mContext.getString(R.string.connectSucceeded));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeLoading();
                    }
                }, 1000);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.e("onNotifyFailure", exception.getDescription());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // Any arriving reading closes a loading dialog that is still open.
                closeLoading();
                String dataString = ToolUtils.byteArrHexToString(data);
                // Drops the first 10 and the last 16 characters of the hex string; data shorter
                // than 26 characters makes substring throw.
                String tempData = dataString.substring(10, dataString.length() - 16); //获取到的温度
                String hexStringToBigIntScale = ToolUtils.BigIntDecimalToHex(tempData);//转换成10进制数
                // Puts a decimal point after the first two digits and drops the last digit: a
                // converted "3652" gives "36.5". A result shorter than three characters makes
                // substring throw.
                String temp = hexStringToBigIntScale.substring(0, 2) + "." + hexStringToBigIntScale.substring(2, hexStringToBigIntScale.length() - 1);
                Log.e("测量出来的温度", temp);
                callBack.setTemperature(temp);
            }
        });
    }

    /**
     * 请求权限成功
     */
    @Override
    public void permissionSuccess() {
        // The attempt counts as active only from the grant on, and the scan reports back to this
        // object's scan callbacks.
        isActiveBle = true;
        BleManager.getInstance().scan(this);
    }

    /**
     * 请求权限失败
     */
    @Override
    public void permissionFailed() {

    }

    /**
     * 请求权限
     */
    private void requestPermission(String[] permissions, final PermissionCallBack back) {
        // AndPermission runs the runtime request; a grant calls permissionSuccess, and a denial
        // logs and calls permissionFailed, which does nothing here.
        AndPermission.with(mContext)
                .runtime()
                .permission(permissions)
                .onGranted(granted -> back.permissionSuccess())
                .onDenied(denied -> {
                    XLog.e("PERMISSION", "权限被拒绝");
                    back.permissionFailed();
                })
                .start();
    }

    /**
     * Progress加载层
     */
    private void loadingDialog(String loadText) {
        // An open dialog is closed first, so only one loading dialog shows at a time.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            closeLoading();
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_dialog, null);
        ContentLoadingProgressBar progressBar = view.findViewById(R.id.clp_progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
        TextView text = view.findViewById(R.id.tv_loadingText);
        RoundRelativeLayout round_cancel = view.findViewById(R.id.round_cancel);
        round_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressBar.dismiss();
                // Cancel both closes the dialog and disconnects; disConnect sets isCloseLoading,
                // so no reconnect prompt follows.
                disConnect();
            }
        });
        text.setText(loadText);
        alertDialog.setView(view);
        // Back and outside taps cannot close it; only the cancel button or code can.
        alertDialog.setCancelable(false);
        mProgressBar = alertDialog.create();
        mProgressBar.show();
    }

    /**
     * 关闭加载窗
     */
    private void closeLoading() {
        // The dismissed dialog stays referenced until loadingDialog replaces it.
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * SweetAction提示框
     */
    protected void actionSweetDialog(String title, String content, final DialogCallBack callBack) {
        // The custom layout supplies both buttons, so the library's confirm button is hidden; each
        // button closes the dialog before it calls the callback.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_alert_diaglog, null);
        TextView text_content = view.findViewById(R.id.tv_content);
        RoundRelativeLayout round_cancel = view.findViewById(R.id.round_cancel);
        RoundRelativeLayout round_confirm = view.findViewById(R.id.round_confirm);
        text_content.setText(content);
        mSweetAction = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        mSweetAction.setTitle(title);
        mSweetAction.hideConfirmButton();
        round_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSweetAction.dismiss();
                callBack.cancel();
            }
        });
        round_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSweetAction.dismiss();
                callBack.confirm();
            }
        });
        mSweetAction.setCancelable(false);
        mSweetAction.setCustomView(view);
        mSweetAction.show();
    }
}
