/*
 * Holds a member's seven text fields behind getters only, so values arrive by reflection. If a
 * name-based converter such as Gson reads it, renaming eMail or clas would change which key each
 * matches.
 */
package com.teltator.organization.model;

/**
 * A member's details.
 */
public class MemberDetailBean {
    private String patientName;
    private String phoneNum;
    private String headPic;
    private String sex;
    private String grade;
    private String clas;
    private String eMail;

    public String getPatientName() {
        return patientName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getSex() {
        return sex;
    }

    public String getGrade() {
        return grade;
    }

    public String getClas() {
        return clas;
    }

    public String geteMail() {
        return eMail;
    }
}
