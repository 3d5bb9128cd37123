/*
 * Mutable bean for one thermometer reading, with a getter and setter for each of its six string
 * fields, so code can both fill it and read it back. Every value is kept as text, including the
 * temperature and the time. Any field never set stays null, which a JSON writer may leave out or
 * write as null.
 */
package com.teltator.organization.model.args;

/**
 * A thermometer's reading, saved as JSON.
 */
public class ArgsDeviceBean {
    private String deviceId;
    private String temp;
    private String time;
    private String organizationId;
    private String patientId;
    private String type;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
