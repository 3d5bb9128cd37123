/*
 * Write-only request body whose setters are its only members, so serialisation reads them. If
 * orderBy is never set, it goes as 0.
 */
package com.teltator.organization.model.args;

/**
 * A new group, sent as JSON.
 */
public class ArgsBean {
    private String name;
    private String pid;
    private int orderBy;

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
