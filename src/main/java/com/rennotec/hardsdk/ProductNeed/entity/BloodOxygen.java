/*
 * Holds one blood-oxygen reading with its test time, account and upload flag, shaped for Gson:
 * account is written as userId, and online and isUpLoad carry @Expose markers.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 血氧数据
 * @param oxygen 血氧值
 **/
public class BloodOxygen implements Serializable {
    /**
     * 测试的时间
     */
    public String testMomentTime;
    @SerializedName("userId")
    public String account;
    public int oxygen;
    /**
     * 是否在线测试（手环路测-》手机服务器在线测试）
     */
    @Expose
    public int online;
    @Expose(serialize = false, deserialize = false)
    protected int isUpLoad;


    public String getAccount() {
        return account;
    }

    public int getIsUpLoad() {
        return isUpLoad;
    }

    public String getTestMomentTime() {
        return testMomentTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setIsUpLoad(int isUpLoad) {
        this.isUpLoad = isUpLoad;
    }

    public void setTestMomentTime(String testMomentTime) {
        this.testMomentTime = testMomentTime;
    }
}
