/*
 * Shared constants: period codes, request and response codes, permission and Bluetooth status
 * codes, map keys, and web page paths built from a base string. Fields marked final are
 * compile-time values copied into callers. The rest are plain static fields that any code can
 * reassign at runtime, and TEM, STEP and HEART serve as process-wide mutable values.
 */
package com.teltator.organization.utils;

public class Constants {

    /**
     * Not final, so the value can be changed at runtime and callers read whatever was last stored.
     */
    public static int PHOTO_REQUEST = 100;


    //接口回调的 code
    public static final int D = 1; //天
    public static final int W = 2; //周
    public static final int M = 3; //月
    public static final int Y = 4; //年
    /**
     * ok, OK and LOGIN_OK all equal "1", so comparing against any of them gives the same result;
     * only ok can be reassigned.
     */
    public static String ok = "1";

    public static final String HIGHEST = "HIGHEST";
    public static final String HIGH = "HIGH";
    public static final String NORMAL = "NORMAL";
    public static final String LOWEST = "LOWEST";

    //登录成功
    public static final String LOGIN_OK = "1";
    public static final String OK = "1";

    //请求码
    public static final int REQUEST_CODE_1 = 101;
    public static final int REQUEST_CODE_2 = 102;

    //响应码
    public static final int RESPONSE_CODE = 200;
    public static final int RESPONSE_CODE_1 = 201;
    public static final int RESPONSE_CODE_2 = 202;

    //语言code
    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";

    //用户性别
    public static final int MAN_SEX = 0;

    //打开访客注册界面
    public static final String MOVE = "10002";
    public static final String REMOVE = "10003";

    public static final String ORG_TYPE = "1"; //课堂考勤 组织机构类型

    /**
     * These status codes are negative numbers held as strings, from -10 to -14, so they are
     * compared as text, not as numbers.
     */
    public static String OPEN_ALL_PERMISSIONS_CODE = "-13"; // 打开所有权限
    public static String TO_SETTINGS_OPEN_PERMISSIONS_ALL_CODE = "-14"; // 设置开启全部权限
    public static String DEVICE_NOT_SUPPORT_BLE4_CODE = "-12"; // 该设备不支持 ble4.0
    public static String CONNECT_THE_BRACELET_CODE = "-11"; // 链接手环
    public static String TURN_OM_BLUETOOTH_CODE = "-10"; // 开启手机蓝牙 code


    public static String WEB_URL_TEST = "http://h5.health-portal.example:7001/app/h5/organization/#/"; // 测试

    public static String SERVER_URL_TEST = " http://api.health-portal.example:7080/"; // 测试
    public static String SERVICE_UPLOAD_URL = "";
    /**
     * Each page constant is concatenated from its base string once, during class initialization;
     * reassigning WEB_URL_TEST afterwards does not update them.
     */
    public static String  WEB_ACCOUNT_INFORMATION_URI  =  WEB_URL_TEST + "pages/myCenter/myInfo";
    /**
     * Constants ending in "?" are ready for query parameters appended by the caller.
     */
    public static String  WEB_STUDENT_DETAILES_URI   =  WEB_URL_TEST+"pages/details/student?";
    public static String  WEB_VISITOR_REGISTRATION_URI = WEB_URL_TEST+"pages/visitor/visitorReg";
    public static String  WEB_FOREIGN_WORKERS_URI      = WEB_URL_TEST+"pages/home/foreignWorkers?";
    public static String  WEB_NORMAL_STUDENT_LIST_URI  = WEB_URL_TEST+"pages/number/studentList-normal?";
    public static String  WEB_TEMPERATURE_LINE_URI       = WEB_URL_TEST+"pages/myCenter/animalHeat";
    public static String  WEB_ANNOUNCEMMENT_URI          = WEB_URL_TEST+"pages/myCenter/notice/announce";
    public static String   USER_AGREEMENT_URI = WEB_URL_TEST+"pages/myCenter/agrees";
    public static String   PRIVACY_POLICY_URI = WEB_URL_TEST+"pages/myCenter/agreesSelf";
    public static String WEB_CATCH_URI   = WEB_URL_TEST+"pages/index/index";
    public static String  WEB_NEWS_INFO_URI       = WEB_URL_TEST+"pages/home/newsInfo"; // 文章列表
    public static String  WEB_USER_INFO_URI        = WEB_URL_TEST+"pages/myCenter/myInfo"; // 个人信息
    public static String  WEB__HEALTH_URI          = WEB_URL_TEST+"pages/myCenter/healthData"; // 健康信息
    public static String  WEB__CASE_FILE_URI        = WEB_URL_TEST+"pages/myCenter/cases/caseFile";  // 用户档案
    public static String  WEB__MY_DEVICE_URI        = WEB_URL_TEST+"pages/myCenter/equipment/myEquipment";  // 我的设备
    public static String  WEB__AUTHENTICATION__URI=  WEB_URL_TEST+"pages/setUp/identity";  //实名认证
    public static String  WEB_SUGGEST_URI          = WEB_URL_TEST+"pages/myCenter/suggest";   // 建议反馈
    public static String  WEB_ABOUT_URI              = WEB_URL_TEST+"pages/myCenter/aboutUs";  // 关于我们

    public static String  WEB__TEMPPERATURE__URI= WEB_URL_TEST+"pages/home/tempTotalData";  // 温度总览
    public static String  WEB__STEP__URI        = WEB_URL_TEST+"pages/home/stepTotalData";  // 步数总览
    public static String  WEB__HEART__URI      = WEB_URL_TEST+"pages/home/heartTotalData";  // 心率总览
    public static String  WEB__AUTHORIZED_INSTUTION__URI  = WEB_URL_TEST+"pages/myCenter/orgList";  // 授权机构列表
    /**
     * Built on SERVER_URL_TEST rather than the web base; a file name is appended after
     * "fileName=".
     */
    public static String  HEAD_PIC_URI                    = SERVER_URL_TEST+"ewap/downloadFile?fileName=";  // 头像地址
    /**
     * Already carries type=1, so any further parameter must be joined with "&".
     */
    public static String  WEB_MESSAGE_LIST_URI           = WEB_URL_TEST+"pages/myCenter/notice/noticeList?type=1";  // 消息列表



    public static String SEARCH_DATA = "searchData";

    //用户信息
    public static String ORGANIZATION_ID = "organizationId";
    public static String LOGIN_TYPE = "loginType";
    public static String USER_NAME = "username";
    public static String PASSWORD = "password";
    public static String LANGUAGE = "language";
    public static String AUTHORIZATION = "authorization";
    public static String OS_TYPE = "osType";
    public static String VERIFY_CODE = "verifyCode";
    public static String PHONE_NUMBER = "phoneNum";
    public static String TYPE = "type";


    /**
     * The scan callback treats a device whose name contains this text anywhere as one of the app's
     * devices.
     */
    public static String ITP = "ITP_"; // 公司的 设备

    public static String NOTIFY_UUID = "0000FFB2-0000-1000-8000-00805F9B34FB";
    public static String SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";

    /**
     * Stored in BluetoothDeviceInfoEvent.connectState; the scan callback picks OK only for a
     * connection byte of "01".
     */
    public static String BLUETOOTH_CONNECT_OK = "1";
    public static String BLUETOOTH_CONNECT_FAIL = "0";
    public static String BY_T = "-999"; // 保留没有意义的数值

    /**
     * TEM, STEP and HEART start as "0" and, being non-final, hold values shared across the whole
     * process.
     */
    public static String TEM = "0"; // 记录体温
    public static String STEP = "0"; // 全局变量
    public static String HEART = "0"; // 全局变量

}
