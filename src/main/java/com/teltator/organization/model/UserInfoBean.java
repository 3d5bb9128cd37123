/*
 * Read-only holder of the account's six strings. With no setters or constructor, values arrive
 * only by reflection, and any field the source leaves out stays null.
 */
package com.teltator.organization.model;

/**
 * The organisation account's details.
 */
public class UserInfoBean {
    private String id;
    private String username;
    private String organizationName;
    private String telephone;
    private String address;
    private String headPic;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadPic() {
        return headPic;
    }
}
