package com.teltator.organization.model;

/**
 * One point of a member's temperature statistics.
 */
public class StatisticsBean {
    private String dateTime;
    /**
     * The value at dateTime, kept as text as it comes.
     */
    private String num;

    public String getDateTime() {
        return dateTime;
    }

    public String getNum() {
        return num;
    }
}
