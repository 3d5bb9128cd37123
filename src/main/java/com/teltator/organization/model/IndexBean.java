/*
 * Plain counter holder: eight int tallies and one organization name, each read and written through
 * a matching getter and setter with no validation and no cross-checks between fields. Ints default
 * to 0 and the name to null, so any value never set reads that way.
 */
package com.teltator.organization.model;

/**
 * The sample in the Javadoc lists only five of the nine fields; organizationName, outStandardNum,
 * noWear and outsiderStandardNum appear nowhere in it.
 */
public class IndexBean {

    /**
     * outsiderNum : 1
     * standardNum : 2
     * totalNum : 3
     * outsiderOutStandardNum : 0
     * monitorNum : 0
     */

    private int outsiderNum;
    private int standardNum;
    private String organizationName;
    /**
     * Stored as given; nothing here computes it from the other counts, so it need not equal their
     * sum.
     */
    private int totalNum;
    private int outsiderOutStandardNum;
    private int monitorNum;
    private int outStandardNum;
    private int noWear;
    private int outsiderStandardNum;

    public int getOutsiderNum() {
        return outsiderNum;
    }

    public void setOutsiderNum(int outsiderNum) {
        this.outsiderNum = outsiderNum;
    }

    public int getStandardNum() {
        return standardNum;
    }

    public void setStandardNum(int standardNum) {
        this.standardNum = standardNum;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getOutsiderOutStandardNum() {
        return outsiderOutStandardNum;
    }

    public void setOutsiderOutStandardNum(int outsiderOutStandardNum) {
        this.outsiderOutStandardNum = outsiderOutStandardNum;
    }

    public int getMonitorNum() {
        return monitorNum;
    }

    public void setMonitorNum(int monitorNum) {
        this.monitorNum = monitorNum;
    }

    public int getOutStandardNum() {
        return outStandardNum;
    }

    public void setOutStandardNum(int outStandardNum) {
        this.outStandardNum = outStandardNum;
    }

    public int getNoWear() {
        return noWear;
    }

    public void setNoWear(int noWear) {
        this.noWear = noWear;
    }

    public int getOutsiderStandardNum() {
        return outsiderStandardNum;
    }

    public void setOutsiderStandardNum(int outsiderStandardNum) {
        this.outsiderStandardNum = outsiderStandardNum;
    }
}
