package com.teltator.organization.model;

import java.util.List;

/**
 * A page of a member's temperature records.
 */
public class DetailListBean {
    /**
     * Never created here; null unless filled from outside.
     */
    private List<TemperatureBean> records;

    public List<TemperatureBean> getRecords() {
        return records;
    }
}
