/*
 * Holds one blood sugar reference setting for a user. SqlDB maps each int field to an INTEGER
 * column of the BloodSugarReference table and userId to its NOT NULL indexed key.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血糖参考值设置
 */
public class BloodSugarReference extends BaseData {

    /**
     * userId is the only KEY field, so the schema allows any number of rows per user. Nothing here
     * keeps a single row per dataType and referenceType.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private int dataType;

    @SQlAnnotation
    private int referenceType;

    /**
     * startTime and endTime are int rather than long, so any value stored must fit in 32 bits.
     */
    @SQlAnnotation
    private int startTime;

    @SQlAnnotation
    private int endTime;

    @SQlAnnotation
    private int reference;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getReference() {
        return reference;
    }

    public void setReference(int reference) {
        this.reference = reference;
    }

    @Override
    public String toString() {
        return "BloodSugarReference{userId=" + userId + ", dataType=" + dataType + ", referenceType=" + referenceType + ", startTime=" + startTime + ", endTime=" + endTime + ", reference=" + reference + "}";
    }
}
