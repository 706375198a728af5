/*
 * Holds one stress reading as three @SQlAnnotation fields: the user, marked Type.KEY, a long time
 * and an int stress value. Setters store values as given and check nothing.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 压力记录
 */
public class Stress extends BaseData {

    /**
     * The only KEY-marked field here, so no device is recorded with the reading.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long time;

    @SQlAnnotation
    private int stress;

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

    public int getStress() {
        return stress;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    @Override
    public String toString() {
        return "Stress{userId=" + userId + ", time=" + time + ", stress=" + stress + "}";
    }
}
