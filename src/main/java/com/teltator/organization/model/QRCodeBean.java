package com.teltator.organization.model;

/**
 * The organisation's QR code content, with its name and head picture.
 */
public class QRCodeBean {
    /**
     * The text the QR code holds.
     */
    private String code;
    private String organizationName;
    private String headPic;

    public String getCode() {
        return code;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getHeadPic() {
        return headPic;
    }
}
