/*
 * Write-only body with setters for three strings and no getters. Nothing checks that
 * temperatureNum is numeric or that dateTime is well formed, so both must be formatted before they
 * are set.
 */
package com.teltator.organization.model.args;

/**
 * A temperature added by hand, sent as JSON.
 */
public class ArgsTempBean {
    private String patientId;
    private String temperatureNum;
    private String dateTime;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setTemperatureNum(String temperatureNum) {
        this.temperatureNum = temperatureNum;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
