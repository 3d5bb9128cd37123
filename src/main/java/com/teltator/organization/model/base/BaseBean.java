package com.teltator.organization.model.base;

/**
 * The back end's answer: code ("1" is success, see Constants.ok), msg, and the data.
 */
public class BaseBean<T> {
    /**
     * code is text, so compare it with equals, not ==. data is null when the answer has none.
     */
    private String code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
