/*
 * Sets up process-wide services at app start: multidex in attachBaseContext, then in onCreate the
 * hardware SDK and BLE manager, a static application context, the app language and the image
 * picker. The BLE scan rule filters on the single service UUID from Constants and enables
 * auto-connect. getContext returns the stored application context, which stays null until onCreate
 * has assigned it. The language rule matches MainActivity's, reading the "language" key from the
 * "itPower" preferences file.
 */
package com.teltator.organization;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.teltator.organization.helper.ImageLoaderHelper;
import com.teltator.organization.utils.Constants;
import com.teltator.organization.utils.LanguageType;
import com.teltator.organization.utils.LanguageUtils;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;

import java.util.Locale;
import java.util.UUID;

public class OrganApplication extends Application
{

    private static Context context;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Secondary dex files are installed before onCreate, so the SDK setup can load their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // initAppData runs before context is assigned, so getContext still returns null while it
        // executes.
        initAppData();
        context = getApplicationContext();
        initLanguage();
        initImagePacker();
    }

    private void initAppData()
    {
        HardSdk.getInstance().init(this);
        BleManager.getInstance().init(this);
        // Reconnects up to 10 times at 5000 ms intervals and splits writes into 20-byte packets.
        // The connect timeout is 60000 ms and each operation times out after 5000 ms.
        BleManager.getInstance().enableLog(true).setReConnectCount(10, 5000).setSplitWriteNum(20).setConnectOverTime(60000).setOperateTimeout(5000);
        UUID[] serviceUuids = {UUID.fromString(Constants.SERVICE_UUID)};
        // The scan stops after 50000 ms and keeps only devices advertising the service UUID.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setServiceUuids(serviceUuids)
                .setAutoConnect(true)
                .setScanTimeOut(50000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    private void initImagePacker()
    {
        // The picker is a singleton, so these settings apply to every screen that opens it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoaderHelper());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪（单选才有效）
        imagePicker.setFreeCrop(false,FreeCropImageView.CropMode.FREE);
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    public static Context getContext()
    {
        return context;
    }

    private void initLanguage()
    {
        SharedPreferences preferences = getSharedPreferences("itPower", Context.MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        // The contains check maps any stored or system value that includes the Chinese code to
        // Locale.CHINESE, and all others to English.
        if (language.contains(LanguageType.CHINESE.getLanguage()))
        {
            LanguageUtils.switchLanguage(this, Locale.CHINESE);
        } else
        {
            LanguageUtils.switchLanguage(this, Locale.ENGLISH);
        }
    }

}
