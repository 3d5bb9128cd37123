/*
 * Setters-only bean of the signed-in user's token, person and organization ids and language; with
 * no getters, its fields leave the object only through reflection, such as a JSON serializer.
 */
package com.teltator.organization.model;

/**
 * The signed-in user as the web pages ask for it (JsBridge.getUserInfo).
 */
public class AppJsUserBean {
    private String token;
    private String personId;
    private String organizationId;
    private String language;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
