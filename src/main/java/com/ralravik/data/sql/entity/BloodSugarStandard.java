/*
 * Holds a blood sugar standard range for a user: a start and end time and a start and end
 * reference bound. All of these are ints, stored as INTEGER columns of the BloodSugarStandard
 * table.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血糖标准范围设置
 */
public class BloodSugarStandard extends BaseData {

    /**
     * userId alone forms the table's index and must not be null.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private int referenceType;

    @SQlAnnotation
    private int startTime;

    @SQlAnnotation
    private int endTime;

    /**
     * startReference and endReference are a pair of bounds. The setters accept any int, with no
     * check between the two.
     */
    @SQlAnnotation
    private int startReference;

    @SQlAnnotation
    private int endReference;

    /**
     * SqlDB takes the column name straight from this field, so any SQL must use the spelling
     * isUpate.
     */
    @SQlAnnotation
    private int isUpate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public int getStartReference() {
        return startReference;
    }

    public void setStartReference(int startReference) {
        this.startReference = startReference;
    }

    public int getEndReference() {
        return endReference;
    }

    public void setEndReference(int endReference) {
        this.endReference = endReference;
    }

    public int getIsUpate() {
        return isUpate;
    }

    public void setIsUpate(int isUpate) {
        this.isUpate = isUpate;
    }

    @Override
    public String toString() {
        return "BloodSugarStandard{userId=" + userId + ", referenceType=" + referenceType + ", startTime=" + startTime + ", endTime=" + endTime + ", startReference=" + startReference + ", endReference=" + endReference + ", isUpate=" + isUpate + "}";
    }
}
