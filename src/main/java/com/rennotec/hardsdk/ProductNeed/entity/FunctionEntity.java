/*
 * Carries a device's capability report: a type code, the device name, the firmware version and a
 * nested set of feature flags stored as strings. Unlike the other entities here it is not
 * Serializable. The nested FunctionChild is a non-static inner class, so each instance belongs to
 * an enclosing FunctionEntity.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.util.Map;

public class FunctionEntity {
    /**
     * 类型  硬件功能项
     */
    public int    var;
    public String devicename;
    public String firmversion;

    /**
     * The device's feature flags, null until assigned.
     */
    public FunctionChild function;

    /**
     * bloodoxygen Y/N :设备是否测量血氧
     * <br>bloodpressure Y/N：设备是否测量血压
     * <br>usephonegps Y/N：是否使用手机GPS
     * <br>metronomevisible Y/N：是否在UI界面显示刷新节拍
     * <br>gpsband Y/N：是否支持北斗GPS 设备
     * <br>supporttemp Y/N：温度功能选项
     * <br>supportbloodoxygen S/T/N：血氧有无选项
     * <br>supportbloodoxygenver 0~20：血氧版本
     * <br>supportbloodpressure S/T/N：血压有无
     * <br>supportbloodpressurever 0~20：血压版本
     * <br>playband Y/N：是否提环播放功能项
     **/
    public class FunctionChild {
        public String bloodoxygen;//血氧bit[0]="T"代表支持血氧 用于区分血氧
        public String bloodpressure;//血压有无支持0xff 不支持 其他代表版本
        public String gpsband;
        public String metronomevisible;
        public String supportTemp;
        public String playband;


        /**
         * Per the class comment these take S, T or N for presence and 0 to 20 for version; they
         * are plain strings, with no accessor and no check.
         */
        public String supportbloodoxygen;
        public String supportbloodoxygenver;
        public String supportbloodpressure;
        public String supportbloodpressurever;
        public String supportlanguage;//0:中文 1：英文  支持 0, 1 ，  0xFF 不支持 ， 其他暂不使用。 如果有需要再增加
        public String languageType;//这个顺序有设备那边决定。暂定为这个
        public String usephonegps;//是否使用手机GPS
        public String usephonepressure;//使用手机气压计

        /**
         * A raw Map with no type parameters, so keys and values come back as Object and need
         * casting.
         */
        public Map language;


        /**
         * Returns the stored flag string unchanged and leaves the Y/N interpretation to the
         * caller.
         */
        public String getBloodoxygen() {
            return bloodoxygen;
        }

        public String getBloodpressure() {
            return bloodpressure;
        }

        public String getGpsband() {
            return gpsband;
        }

        public String getMetronomevisible() {
            return metronomevisible;
        }


        public String getSupportTemp() {
            return supportTemp;
        }


        public String getUsephonegps() {
            return usephonegps;
        }


        public void setBloodoxygen(String bloodoxygen) {
            this.bloodoxygen = bloodoxygen;
        }

        public void setBloodpressure(String bloodpressure) {
            this.bloodpressure = bloodpressure;
        }

        public void setGpsband(String gpsband) {
            this.gpsband = gpsband;
        }

        public void setMetronomevisible(String metronomevisible) {
            this.metronomevisible = metronomevisible;
        }

        public void setSupportTemp(String supportTemp) {
            this.supportTemp = supportTemp;
        }


        public void setUsephonegps(String usephonegps) {
            this.usephonegps = usephonegps;
        }
    }
}
