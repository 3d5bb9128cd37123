package com.teltator.organization.model;

/**
 * A group's new place, sent when groups are reordered.
 */
public class GroupSortBean {
    /**
     * Only setters: the bean is filled here and sent.
     */
    private String id;
    private int orderBy;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }
}
