/*
 * Holds a login answer as six strings behind getters only. With no setter or constructor, the
 * values arrive by reflection, such as from a JSON converter, and any key the answer lacks leaves
 * its field null.
 */
package com.teltator.organization.model;

/**
 * What a login answers: the token and the account it signed in.
 */
public class LoginBean {
    private String authorization;
    private String userId;
    private String organizationId;
    private String organizationName;
    private String phoneNum;
    private String pid;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPid() {
        return pid;
    }
}
