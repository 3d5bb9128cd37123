/*
 * Plain holder whose two public ints default to 0.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 运动详情的一个采样: 开始后的时刻及心率
 */
public class OneMinDetailData implements Serializable {
    public int moment;
    public int heart;
}
