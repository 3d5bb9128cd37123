package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * 对外提供的设备连接回调接口，展示SDK是否连接设备成功
 */
public interface IConnectionStateCallback {
    /**
     * 接口的回调方法
     *
     * @param success 是否连接成功
     * @param state   返回的判断状态ID
     */
    void OnConnetionStateResult(boolean success, int state);
}
