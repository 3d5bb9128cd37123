/*
 * Like ArgsBean but with an id as well. The setters are its only members, so serialisation reads
 * the four values. An orderBy that is never set stays 0.
 */
package com.teltator.organization.model.args;

/**
 * A group's new name and place, sent as JSON.
 */
public class ArgsItemBean {
    private String id;
    private String name;
    private String pid;
    private int orderBy;

    public void setId(String id) {
        this.id = id;
    }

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
