/*
 * Stores one reference entry: an optional id, a data type, a reference type, a start and end time,
 * and a single reference value. Getters and setters copy values unchanged, with no range checks.
 */
package com.yh.vfit.entity.health.sugar;

public class BloodSugarReference {

    /**
     * Boxed Long so it can stay null; the no-argument constructor leaves it null and every int
     * field at 0.
     */
    private Long id;
    private int dataType;
    private int referenceType;
    /**
     * Nothing ties startTime to endTime, so any pair, including start after end, is stored as
     * given.
     */
    private int startTime;
    private int endTime;
    private int reference;

    public BloodSugarReference(Long id, int dataType, int referenceType,
            int startTime, int endTime, int reference) {
        this.id = id;
        this.dataType = dataType;
        this.referenceType = referenceType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reference = reference;
    }

    public BloodSugarReference() {
    }

    public int getDataType() {
        return dataType;
    }

    public int getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public int getReference() {
        return reference;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReference(int reference) {
        this.reference = reference;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Leaves out id, so two entries that differ only in id print the same text.
        return "BloodPressureReference{" +
                "dataType='" + dataType + '\'' +
                ", referenceType=" + referenceType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", reference=" + reference +
                '}';
    }
}
