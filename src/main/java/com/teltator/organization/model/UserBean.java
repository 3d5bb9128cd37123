package com.teltator.organization.model;

/**
 * The signed-in account as the mine tab shows it.
 */
public class UserBean {
    private String userName;
    private String organName;
    private String logo;
    /**
     * Boolean field, read through isMain, the bean form for booleans.
     */
    private boolean main;

    public String getUserName() {
        return userName;
    }

    public String getOrganName() {
        return organName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isMain() {
        return main;
    }
}
