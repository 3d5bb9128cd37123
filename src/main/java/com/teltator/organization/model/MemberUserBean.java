package com.teltator.organization.model;

/**
 * A member of a class, with the last temperature taken.
 */
public class MemberUserBean {
    private String patientId;
    private String patientName;
    /**
     * Kept as text; ToolUtils.convertFloat turns such text into a number, with a default.
     */
    private String temperature;

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getTemperature() {
        return temperature;
    }
}
