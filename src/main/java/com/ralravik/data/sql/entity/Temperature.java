/*
 * Holds one body-temperature row as five @SQlAnnotation fields, with only userId marked Type.KEY.
 * The reading can be kept in three forms: an int temperature and two Strings, tem and skinTem.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 体温记录
 */
public class Temperature extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long time;

    /**
     * Nothing in this class converts between temperature, tem and skinTem. Setting one leaves the
     * others as they were, so a writer must set every form it wants stored.
     */
    @SQlAnnotation
    private int temperature;

    /**
     * Stored as text, unparsed here; a reader must parse it itself and handle null.
     */
    @SQlAnnotation
    private String tem;

    @SQlAnnotation
    private String skinTem;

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

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getTem() {
        return tem;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getSkinTem() {
        return skinTem;
    }

    public void setSkinTem(String skinTem) {
        this.skinTem = skinTem;
    }

    @Override
    public String toString() {
        return "Temperature{userId=" + userId + ", time=" + time + ", temperature=" + temperature + ", tem=" + tem + ", skinTem=" + skinTem + "}";
    }
}
