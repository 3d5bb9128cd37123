package com.rennotec.hardsdk.ProductNeed.Jinterface;

import android.content.Context;

import com.rennotec.hardsdk.ProductNeed.entity.BloodPressure;
import com.rennotec.hardsdk.ProductNeed.entity.Clock;
import com.rennotec.hardsdk.ProductNeed.entity.Drink;
import com.rennotec.hardsdk.ProductNeed.entity.Weather;

import java.util.List;

/**
 * Device SDK common interface
 * <p>
 * 每个SDK对外开放的通用接口,使用时必须调用initialize()
 * 方法
 */
public interface ICommonSDKIntf {

    /**
     * 初始化SDK服务
     */
    void initService();

    /**
     * SDK init
     *
     * @param context
     * @return
     */
    boolean initialize(Context context);

    /**
     * 设置SDK的回调接口
     *
     * @param dataCallBack
     */
    void setIDataCallBack(IDataCallback dataCallBack);

    /**
     * The interface comment requires initialize() to be called before the other operations.
     */
    void startUpdateBLE();

    /**
     * 连接蓝牙设备
     *
     * @param mac
     */
    void connect(String mac);

    /**
     * startRateTest is declared further down, separate from this stop call.
     */
    void stopRateTest();

    void startAutoHeartTest(boolean isOpen);

    void sendOffHookCommand();

    /**
     * 设置定时、定量、时间、个人信息
     */
    void setTimeUnitAndUserProfile(boolean luxi,boolean shifen, int sex, int age, int shengao, int tizhong, int buchang, int heartType, int box);

    /**
     * 设置闹钟
     */
    void setAlarmList(List<Clock> alarmList);


    /**
     * 目标
     */
    void setTarget(int step, int sleepHour, int sleepMint);

    /**
     * 请勿打扰
     */
    void setDistrub(boolean isOpen, int startHour, int endHour);


    /**
     * 快速设置来电或短信
     *
     * @param nick
     * @param sex
     * @param number
     * @param name
     */
    void sendCallOrSmsInToBLE(String nick, int sex, String number, String name);

    /**
     * 快速设置QQ Wechat
     *
     * @param type
     * @param content
     */
    void sendQQWeChatTypeCommand(int type, String content);

    /**
     * 发送给蓝牙服务设置久坐功能指令
     *
     * @param begin1   (开启久坐功能的时间点1)
     * @param end1     (关闭久坐功能的时间点1)
     * @param begin2   (开启久坐功能的时间点2)
     * @param end2     (关闭久坐功能的时间点2)
     * @param openTime
     */
    void sendSedentaryRemindCommand(int begin1, int end1, int begin2, int end2, int openTime);

    /**
     * 设置实时数据回调
     *
     * @param syncType
     */
    void setRealDataSubject(IRealDataSubject syncType);

    void queryBattery();

    void queryHardwareVesion();

    void queryDeviceVesion();

    /**
     * 同步最新一包的腕温
     */
    void syncLatestWristTemperature(int indexNO);

    /**
     * 同步最新一包的体温
     */
    void syncLatestBodyTemperature(int indexNO);

    /**
     * 手表进入测量体温模式
     */
    void enterTemperatureMeasure();

    /**
     * 读取温度值
     */
    void readTemperatureValue();

    /**
     * 检测是否进行了远程图片升级
     */
    void startUpgradePicture();

    /**
     * 发现是否需要对蓝牙进行升级
     *
     * @param version Firmware version
     */
    void checkNewFirmware(String version);

    void setTimeAndClock();

    void setAutoTemperatureStatus(boolean timeMode);

    /**
     * 断开蓝牙连接
     */
    void disconnect();

    /**
     * 同步表端计步数据
     *
     * @param type
     */
    void syncStepData(int type);

    /**
     * 掉用SDK同步睡眠数据
     *
     * @param type
     */
    void syncSleepData(int type);

    /**
     * 开启或者停止血氧测量
     */
    void startOxygenMeasure();

    /**
     * The stop call takes a type, but the start call takes none.
     */
    void stopOxygenMeasure(int type);

    /**
     * 掉用SDK同步心率数据
     *
     * @param type
     */
    void syncHeartRateData(int type);

    /**
     * 掉用SDK同步运动数据
     *
     * @param type
     */
    void syncExerciseData(long type);

    /**
     * The int arguments of this and the other unnamed int methods below have no range stated here.
     */
    void setMetronome(int type);

    void bindNotice();

    /**
     * 是否打开拍照功能
     *
     * @param isOpen
     */
    void openTakePhotoFunc(boolean isOpen);

    /**
     * 恢复出厂设置和恢复蓝牙
     */
    void restoreFactoryMode();

    void reset();

    void setWristStatus(boolean isLeft, boolean isRight);

    void stopBpMeasure(BloodPressure ut);

    void startBpMeasure();

    void setWeatherList(List<Weather> weather);

    void setWeatherType(boolean sex, int age);

    void refreshBleServiceUUID();

    void setDrinkWater(List<Drink> waters);

    ////// androd only

    /**
     * 初始化BleService OK
     */
    void setOnServiceInitListener(IBleServiceInit init);

    //// 只针对该项目的方法
    void measureArmpittem(int type);

    void keepTakePhotoState();

    void startRateTest();

    void setScreenOnTime(int time);

    /**
     * 返回当前设备同步状态
     */
    int getCurrentSyncState();

    /**
     * Reports the firmware-upgrade sync state alongside getCurrentSyncState.
     */
    int getCurrentDfuSyncState();
}
