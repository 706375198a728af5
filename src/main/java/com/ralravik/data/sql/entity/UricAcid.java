/*
 * Holds one uric-acid reading as three @SQlAnnotation fields: the user, marked Type.KEY, a long
 * time and an int value, all stored without checks.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 尿酸记录
 */
public class UricAcid extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long time;

    @SQlAnnotation
    private int value;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the three fields for logging.
        return "UricAcid{userId=" + userId + ", time=" + time + ", value=" + value + "}";
    }
}
