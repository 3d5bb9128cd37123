/*
 * Department data that is read-only apart from checked, the one field with a setter, which a
 * picker can flip per row. Nothing here derives personCount from child, so the two are kept
 * separately.
 */
package com.teltator.organization.model;

import java.util.List;

/**
 * A department, with its classes and member count; checked in the group pickers.
 */
public class StaffBean {
    private String id;
    private String name;
    private String code;
    private int personCount;
    private boolean checked;
    private List<ClassBean> child;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getPersonCount() {
        return personCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ClassBean> getChild() {
        return child;
    }
}
