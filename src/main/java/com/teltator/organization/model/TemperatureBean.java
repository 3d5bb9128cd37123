/*
 * Read-only holder of one reading as three strings. temperatureNum stays text, so arithmetic needs
 * parsing first, for example with ToolUtils.convertFloat.
 */
package com.teltator.organization.model;

/**
 * One temperature record of a member.
 */
public class TemperatureBean {
    private String temperatureNum;
    private String dateTime;
    private String source;

    public String getTemperatureNum() {
        return temperatureNum;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSource() {
        return source;
    }
}
