package com.teltator.organization.model;

/**
 * A temperature as the web pages receive it.
 */
public class TempJsBean {
    /**
     * Both values stay text; there are only setters, since the bean is only sent.
     */
    private String temperature;
    private String time;

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
