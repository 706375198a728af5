/*
 * Holds one weight entry as six @SQlAnnotation fields, with only userId marked Type.KEY. The date
 * is kept as a String, not a timestamp, and weight, bodyFat, bmi and status are each stored as
 * given.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 体重记录
 */
public class Weight extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * Text, not a long: nothing here parses it or checks its format.
     */
    @SQlAnnotation
    private String date;

    @SQlAnnotation
    private float weight;

    @SQlAnnotation
    private int bodyFat;

    /**
     * Stored, not derived: setWeight leaves bmi unchanged, so a caller that changes weight must
     * also set bmi, or the two will disagree.
     */
    @SQlAnnotation
    private float bmi;

    /**
     * A bare int whose meaning is set by callers; no values are checked here.
     */
    @SQlAnnotation
    private int status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(int bodyFat) {
        this.bodyFat = bodyFat;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Weight{userId=" + userId + ", date=" + date + ", weight=" + weight + ", bodyFat=" + bodyFat + ", bmi=" + bmi + ", status=" + status + "}";
    }
}
