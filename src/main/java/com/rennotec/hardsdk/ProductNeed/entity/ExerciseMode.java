package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 产品经理直接的设定支持的运动模式
 * @param type 运动的类型
 * @param status  支持与不支持
 **/
public class ExerciseMode implements Serializable {
    /**
     * 运动类型枚举：
     * 0	走路
     * 1	跑步
     * 2	骑车
     * 3	爬山
     * 4	健身
     * 5	跳绳
     * 6	乒乓球
     * 7	羽毛球
     * 8	足球
     * 9	游泳
     * 10	登山
     * 11	划船
     * 12	高尔夫
     */
    public int type;
    /**
     * 是否支持此运动
     */
    public int status;
}
