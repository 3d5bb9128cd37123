package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * SDK回调接口
 */
public interface IHardSdkCallback {

    /**
     * 提供的SDK的各种数据的回调
     *
     * @param dataType
     * @param status
     * @param data
     */
    void onCallbackResult(int dataType, boolean status, Object data);

    /**
     * 步数数据发生改变
     *
     * @param steps
     * @param distance
     * @param calories
     * @param isNew
     */
    void onStepChanged(int steps, float distance, int calories, boolean isNew);

    /**
     * 心率数据改变
     *
     * @param beat
     * @param status
     */
    void onHeartRateChanged(int beat, int status);

    /**
     * 血压数据改变
     *
     * @param min
     * @param max
     * @param beat
     */
    void onBloodPressureChanged(int min, int max, int beat);

    /**
     * 睡眠数据
     *
     * @param date
     * @param deepNum
     * @param lightNum
     * @param deepStartMinute
     * @param lightStartMinute
     * @param awakeStartMinute
     */
    void onSleepChanged(int date, int deepNum, int lightNum, int[] deepStartMinute, int[] lightStartMinute, int[] awakeStartMinute);
}
