package com.teltator.organization.model;

import java.util.List;

/**
 * The organisation's departments with their classes, and its member count.
 */
public class MemberBean {
    /**
     * Counts the whole organisation; each department carries its own count.
     */
    private int personCount;
    private List<StaffBean> child;

    public int getPersonCount() {
        return personCount;
    }

    public List<StaffBean> getChild() {
        return child;
    }
}
