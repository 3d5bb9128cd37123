/*
 * Plain mutable holder with public fields and no checks. Every field defaults to 0.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 一次血压测量: 收缩压、舒张压(mmHg)及心率
 */
public class BloodPressure implements Serializable {
    public int systolicPressure;
    public int diastolicPressure;
    public int heartRate;
}
