package com.teltator.organization.model;

/**
 * A class (a sub-department) with its member count; checked in the group pickers.
 */
public class ClassBean {
    private String id;
    private String name;
    private int personCount;
    /**
     * The only mutable field; starts false and is changed only through setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
