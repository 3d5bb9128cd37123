/*
 * Collects the int codes for connection messages, sync stages, notification types, sport modes,
 * temperature, exercise state and firmware update steps, plus two String keys. Only the comments
 * above each group show which codes belong together. Every member is a public static final
 * constant with a constant initializer, so the compiler copies each value into any class that
 * reads it, and changing one means recompiling those classes. Values repeat across groups, so a
 * code is only meaningful together with the callback or field that carries it.
 */
package com.rennotec.hardsdk.ProductList.sdk;

public class GlobalValue {
    /**
     * 步数同步
     */
    public static final int STEP_SYNCING = 0x01;
    public static final int STEP_FINISH = 0x02;

    /**
     * 设置界面蓝牙连接状态
     */
    public static final int CONNECTED_MSG = 20;
    /**
     * Connection codes are not in order: disconnect 19, connected 20, time-out 21, connecting 24.
     * Compare against the named constants rather than ranges.
     */
    public static final int DISCONNECT_MSG = 19;

    public static final int CONNECTING_MSG = 24;

    public static final int CONNECT_TIME_OUT_MSG = 21;
    public static final int INIT_BLESERVICE_OK = 31;

    public static final int READ_RSSI_VALUE = 60;

    public static final int HANDLE_CALL = 15;
    /**
     * Sms type
     */
    public static final int TYPE_MESSAGE_QQ = 0x00;
    /**
     * Notification type codes skip 4, 5 and 11. The hex values 0x0a, 0x0c and 0x0d are 10, 12 and
     * 13, followed by the decimal 14, 17 and 18 below.
     */
    public static final int TYPE_MESSAGE_WECHAT = 0x01;
    public static final int TYPE_MESSAGE_PHONE = 0x02;
    public static final int TYPE_MESSAGE_SMS = 0x03;
    public static final int TYPE_MESSAGE_FACEBOOK = 0x06;
    public static final int TYPE_MESSAGE_TWITTER = 0x07;
    public static final int TYPE_MESSAGE_WHATSAPP = 0x08;
    public static final int TYPE_MESSAGE_INSTAGRAM = 0x09;
    public static final int TYPE_MESSAGE_LINKEDIN = 0x0a;
    public static final int TYPE_MESSAGE_LINE = 0x0c;
    public static final int TYPE_MESSAGE_SKYPE = 0x0d;

    public static final int TYPE_MESSAGE_OTHERSMS = 14;
    public static final int TYPE_MESSAGE_TIM = 17;
    public static final int TYPE_MESSAGE_SNAPCHAT = 18;

    /**
     *所有的定时任务同步
     */
    public static final int SYNC_IDLE = -1;
    /**
     * SYNC_IDLE is -1, which keeps it apart from the sync kinds that count up from SYNC_TIME at 0
     * to SYNC_LANGUAGE at 7.
     */
    public static final int SYNC_TIME = 0;

    public static final int SYNC_STEP = 1;
    public static final int SYNC_SLEEP = 2;
    public static final int SYNC_HEART = 3;
    public static final int SYNC_EXERCISE = 4;

    public static final int SYNC_PIC_UPGRADE = 0x05;
    public static final int SYNC_FIRMGRADE = 6;
    public static final int SYNC_LANGUAGE = 7;

    /**
     * SYNC_TIME_OK is 6, equal to SYNC_FIRMGRADE, and SLEEP_SYNC_OK is 4, equal to SYNC_EXERCISE,
     * so a bare int cannot show which of the pair it means.
     */
    public static final int SYNC_TIME_OK = 0x06;
    public static final int SLEEP_SYNCING = 8;
    public static final int SLEEP_SYNC_OK = 4;
    /**
     * These two are the only String constants in the class.
     */
    public static final String FACTORY_NAME = "factoryname";
    public static final String FACTORY_ODM = "ODM";

    /**
     * 设置闹钟
     */
    public static final int SET_ALARM_OK = 74;

    /**
     * 心跳离线数据
     */
    public static final int OFFLINE_HEART_SYNC_OK = 14;
    /**
     * 运动离线数据
     */
    public static final int OFFLINE_EXERCISE_SYNC_OK = 17;
    /**
     * 开始或者结束心跳检测
     */
    public static final int RATE_START = 2;

    public static final int RATE_STOP = 3;
    //是否正在测量心跳(state)
    public static final int RATE_TESTING = 7;

    //心跳测量完成(data)
    public static final int RATE_TEST_FINISH = 1;
    //心跳中断(data)
    public static final int RATE_TEST_INTERRUPT = 5;
    /**
     * 运动
     */
    public static final int RUNNING_TYPE = 1;
    /**
     * Sport type codes are not contiguous: 0 to 4, then 6, 10, 12, 16 and 17. JIANSHEN_TYPE at 17
     * also equals OFFLINE_EXERCISE_SYNC_OK and TYPE_MESSAGE_TIM.
     */
    public static final int JIANSHEN_TYPE = 17;
    public static final int HuiPai_TYPE = 16;
    public static final int SWIMMING_TYPE = 4;
    public static final int RIDING_TYPE = 3;
    public static final int WALK_TYPE = 0;
    public static final int IndoorRunning_TYPE = 6;
    public static final int MOUNTAIN_TYPE = 2;
    public static final int FOOTBALL_TYPE = 12;
    public static final int BASKETBALL_TYPE = 10;

    public static final int SYNC_FINISH = 199;

    /**
     * Derived from SYNC_FINISH, so it is 200 and shifts with any change to SYNC_FINISH.
     */
    public static final int SYNC_FAILED = SYNC_FINISH + 1;


    /**
     * 手环扫描到设备进行摇一摇
     */
    public static final int DISCOVERY_DEVICE_SHAKE = 0x7a;

    /**
     * 显示拍照UI
     */
    public static final int ENTER_CAMERA = 0x7b;

    /**
     * 退出拍照UI
     */
    public static final int EXIT_CAMERA = 0x7c;

    /**
     * 获取版本信息
     */
    public static final int Hardware_Version = 108;
    public static final int Firmware_Version = 109;
    public static final int Firmware_VersionSimpleName = 110;

    /**
     * 图片同步状态
     */
    public static final int PIC_TRANSF_ING = 113;
    /**
     * Picture transfer codes are not in lifecycle order: finish 111, error 112, in progress 113,
     * start 114.
     */
    public static final int PIC_TRANSF_FINISH = 111;
    public static final int PIC_TRANSF_ERROR = 112;
    public static final int PIC_TRANSF_START = 114;

    /**
     * 查询手环类型
     */
    public static final int DEV_TYPE = 115;

    /**
     * Temperature codes here run from 315 to 319, with SYNC_READ_TEMP_FINISH at 321. No constant
     * in this class uses 320.
     */
    public static final int TEMP_HIGH = 316;
    public static final int TEMP_INTERRUPT = 317;

    public static final int READ_TEMP_FINISH = 315;

    public static final int READ_TEMP_FINISH_2 = 318;
    public static final int READ_ArmpitTemp = 319;

    public static final int MUSIC_Oper = 120;

    /**
     * These reuse 0 and 1, the same as SEX_BOY and SEX_GIRL, so the parameter or field decides
     * which set applies.
     */
    public static final int Unit_Fahrenheit = 0;
    public static final int Unit_Celsius = 1;

    /**
     * 性別
     */
    public static final int SEX_BOY = 0;
    public static final int SEX_GIRL = 1;

    /**
     * Exercise state codes are 135, 138, 140 and 141. No constant here has 136, 137 or 139.
     */
    public static final int EXERCISE_ExerciseNotOpen = 135;


    public static final int EXERCISE_ExerciseStop = 138;
    public static final int EXERCISE_Exerciseing = 140;
    public static final int EXERCISE_ExerercisePauseing = 141;

    public static final int SYNC_TIWEN_ING = 201;

    public static final int SYNC_WRIST_FINISH = 202;

    public static final int SYNC_WANWEN_ING = 203;

    /**
     * Derived from SYNC_WANWEN_ING, giving 204, so the four codes starting at SYNC_TIWEN_ING run
     * from 201 to 204.
     */
    public static final int SYNC_BODY_FINISH = SYNC_WANWEN_ING + 1;


    public static final int SYNC_READ_TEMP_FINISH = 321;

    /**
     * odm内部运动数据同步状态
     */
    public static final int ODM_DETAIL_EXCERCISE_INDEXLIST = 502;
    public static final int ODM_DETAIL_EXCERCISE_CURRENT = 503;

    public static final int BATTERY = 403;

    /**
     * Firmware update codes are written in hex: 0xd2 through 0xd8 are 210 through 216, one apart.
     */
    public static final int Firmware_Upgrade_Progress = 0xd2;

    public static final int Firmware_Server_Status = 0xd3;

    public static final int Firmware_Download_Error = 0xd4;

    public static final int Firmware_Server_Failed = 0xd5;

    public static final int Firmware_DownFile = 0xd6;

    public static final int Firmware_Start_Upgrade = 0xd7;

    public static final int Firmware_Info_Error = 0xd8;

}
