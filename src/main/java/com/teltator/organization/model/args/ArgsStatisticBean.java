/*
 * Write-only body of five values. type and dataType are plain ints with no named constants here,
 * so an unset one is 0 and looks the same as an explicit 0. The two times are free strings with no
 * format check.
 */
package com.teltator.organization.model.args;

/**
 * The body of a statistics request.
 */
public class ArgsStatisticBean {
    private String patientId;
    private int type;
    private int dataType;
    private String startTime;
    private String endTime;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
