/*
 * Read-only bean of a bound device: device, organization and patient ids with name, department and
 * user type; there are no setters, so the fields are filled by reflection, such as JSON parsing.
 */
package com.teltator.organization.model;

/**
 * A thermometer bound to a member of the organisation.
 */
public class BindDeviceBean {
    private String deviceId;
    private String name;
    private String dept;
    private String organizationId;
    private String patientId;
    private String userType;

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getDept() {
        return dept;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getUserType() {
        return userType;
    }
}
