/*
 * Callback set for picture data: one method carries a picture name with an int id, and the other
 * two each carry a single String.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

public interface IDataReceiveCallBack {
    void onReceivePictureName(String picId, int id);

    /**
     * 提供数据接收完成接口，当SDK接受到图片通知的数据，就可以用这个来进行图片的传输
     *
     * @param value
     */
    void onReceivePicPackage(String value);

    /**
     * 按数据结构分析该回调的根据
     *
     * @param pictureId
     */
    void onReceiveBackPackage(String pictureId);

}
