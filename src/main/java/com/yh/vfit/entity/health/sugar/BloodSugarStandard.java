/*
 * Stores one standard entry: an optional id, a reference type, a start and end time, and a value
 * range from startReference to endReference. Values pass through getters and setters unchanged.
 */
package com.yh.vfit.entity.health.sugar;

public class BloodSugarStandard {

    /**
     * Boxed Long so it can be null; the no-argument constructor leaves it null and every int field
     * at 0.
     */
    private Long id;
    private int referenceType;
    private int startTime;
    private int endTime;
    /**
     * Neither end of the range is checked against the other, and neither are the times. For
     * example, startReference 10 with endReference 5 is kept as is.
     */
    private int startReference;
    private int endReference;

    public BloodSugarStandard(Long id, int referenceType, int startTime,
            int endTime, int startReference, int endReference) {
        this.id = id;
        this.referenceType = referenceType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startReference = startReference;
        this.endReference = endReference;
    }

    public BloodSugarStandard() {
    }

    public int getEndReference() {
        return endReference;
    }

    public int getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public int getStartReference() {
        return startReference;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setEndReference(int endReference) {
        this.endReference = endReference;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setStartReference(int startReference) {
        this.startReference = startReference;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Omits id, so entries that differ only in id print identically.
        return "BloodPressureReference{" +
                ", referenceType=" + referenceType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startReference=" + startReference +
                ", endReference=" + endReference +
                '}';
    }

}
