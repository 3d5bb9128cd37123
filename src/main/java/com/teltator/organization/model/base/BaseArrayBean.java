package com.teltator.organization.model.base;

import java.util.List;

/**
 * The back end's answer whose data is a list: code ("1" is success, see Constants.ok), msg, data.
 */
public class BaseArrayBean<T> {
    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
