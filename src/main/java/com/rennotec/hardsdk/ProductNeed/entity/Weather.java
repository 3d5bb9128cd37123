/*
 * Serializable holder of one day's weather: a type code and the low and high temperatures.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 一天的天气: 类型及最低、最高温度(℃)
 */
public class Weather implements Serializable {
    public int type;
    public int lowTemperature;
    public int highTemperature;
}
