package com.teltator.organization.model;

/**
 * The sub-account just created.
 */
public class SubCreateBean {
    /**
     * The id the server gave the new sub-account.
     */
    private String id;

    public String getId() {
        return id;
    }
}
