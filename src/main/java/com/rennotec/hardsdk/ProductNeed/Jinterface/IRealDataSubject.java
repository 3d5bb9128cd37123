/*
 * Observer for live readings of steps, heart rate, blood pressure and sleep. Its four methods
 * match the corresponding IHardSdkCallback methods in argument types and order.
 */
package com.rennotec.hardsdk.ProductNeed.Jinterface;

/**
 * 检测生命体征的对外接口
 *
 */
public interface IRealDataSubject {
    void stepChanged(int step, float disrtance, int calorie, boolean isNew);
    void heartRateChanged(int heartRate,int status);
    void   bloodPressureChanged(int ssBlood, int szBlood, int heartRate);
    void sleepChanged(int date,int deepNum, int lightNum, int[] deepStartMinute,int[] lightStartMinute,int[] awakeStartMinute);

}
