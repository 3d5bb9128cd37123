package com.teltator.organization.model;

/**
 * A country of the area code list.
 */
public class CountryCodeBean {
    /**
     * No setters; both fields stay null unless filled by reflection.
     */
    private String countryName;
    private String areaCode;

    public String getCountryName() {
        return countryName;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
