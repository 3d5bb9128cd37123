/*
 * Both the id and the group list lack setters and defaults, so child is null until reflection
 * fills it.
 */
package com.teltator.organization.model;

import java.util.ArrayList;

/**
 * The organisation and its top-level groups.
 */
public class OrganizationBean {
    private String id;
    private ArrayList<GroupBean> child;

    public String getId() {
        return id;
    }

    public ArrayList<GroupBean> getChild() {
        return child;
    }
}
