package com.rennotec.hardsdk.ProductNeed.Jinterface;

import java.util.UUID;

/**
 * 提供的描述BLE设备的数据处理接口<br>
 * 所有的解析数据交给SDK的解析数据方法进行处理
 */
public interface IDataProcessing {

    /**
     * 处理SDK接收到的数据
     *
     * @param value 原始值
     */
    void processingData(byte[] value);

    /**
     * 处理SDK接收到的指定UUID的数据
     *
     * @param value 原始值
     * @param uuid  UUID
     */
    void processingData(byte[] value, UUID uuid);


}
