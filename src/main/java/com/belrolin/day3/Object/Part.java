/*
 * Holds five String values, filled either all at once by the five-argument constructor or one at a
 * time through the setters; nothing is validated.
 */
package com.belrolin.day3.Object;

public class Part {

    /**
     * These fields are package-private, so same-package code can bypass the setters. partOrder is
     * held as text rather than a number.
     */
    String partNo, partTitle, partDesc, partOrder, partSecId;

    public Part(String partNo, String partTitle, String partDesc, String partOrder, String partSecId) {
        this.partNo = partNo;
        this.partTitle = partTitle;
        this.partDesc = partDesc;
        this.partOrder = partOrder;
        this.partSecId = partSecId;
    }

    /**
     * Leaves all five fields null until the setters are called.
     */
    public Part() {
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getPartDesc() {
        return partDesc;
    }

    public void setPartDesc(String partDesc) {
        this.partDesc = partDesc;
    }

    public String getPartOrder() {
        return partOrder;
    }

    public void setPartOrder(String partOrder) {
        this.partOrder = partOrder;
    }

    public String getPartSecId() {
        return partSecId;
    }

    public void setPartSecId(String partSecId) {
        this.partSecId = partSecId;
    }
}
