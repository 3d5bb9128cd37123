package com.teltator.organization.model;

import java.util.List;

/**
 * The organisation and its top-level groups.
 */
public class OrganizationBean {
    private String id;
    private List<GroupBean> child;

    public String getId() {
        return id;
    }

    public List<GroupBean> getChild() {
        return child;
    }
}
