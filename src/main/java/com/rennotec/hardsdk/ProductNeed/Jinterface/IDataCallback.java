package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * 设备的所有绑数据返回接口
 */
public interface IDataCallback {
    /**
     * 对外开放的结果处理接口，建议采用不同的ID来处理不同的类型数据
     *
     * @param data       数据载体
     * @param isComplete 数据传递完成标示
     * @param state      数据目前的状态
     */
    void onResult(Object data, boolean isComplete, int state);


    /**
     * 离线同步处理接口，回调的具体的结果逻辑需要根据长帧的形式进行处理
     *
     * @param type     返回数据的类型：步数、睡眠等
     * @param complete 同步数据是否完成
     * @param state    数据同步的当前状态
     */
    void onSynchronizingResult(String type, boolean complete, int state);
}
