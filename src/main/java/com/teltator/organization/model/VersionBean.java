package com.teltator.organization.model;

/**
 * The newest app version the server offers.
 */
public class VersionBean {
    /**
     * A long, the same type VersionCodeUtils.getVersionCode returns for the installed app.
     */
    private long version;

    public long getVersion() {
        return version;
    }
}
