/*
 * Holds one sleep row as eleven fields, every one marked with @SQlAnnotation. Two of them, userId
 * and devId, are marked Type.KEY, so each row names both a user and a device. Setters store values
 * as given and check nothing: sleepTime is not tied to deepTime plus lightTime, and endTime is not
 * required to follow startTime.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 睡眠记录
 */
public class SleepData extends BaseData {

    @SQlAnnotation
    private long sleepDay;

    /**
     * One of the two fields marked Type.KEY here; devId is the other, and both are needed to tell
     * one row from another.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long startTime;

    @SQlAnnotation
    private long endTime;

    @SQlAnnotation
    private int sleepTime;

    @SQlAnnotation
    private int deepTime;

    @SQlAnnotation
    private int lightTime;

    /**
     * Kept as a single String and not parsed anywhere in this class, so its layout is whatever the
     * writer stores.
     */
    @SQlAnnotation
    private String sleepDetail;

    @SQlAnnotation
    private long uploadTime;

    /**
     * The second KEY-marked field, alongside userId.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    @SQlAnnotation
    private int revivetimes;

    public long getSleepDay() {
        return sleepDay;
    }

    public void setSleepDay(long sleepDay) {
        this.sleepDay = sleepDay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public String getSleepDetail() {
        return sleepDetail;
    }

    public void setSleepDetail(String sleepDetail) {
        this.sleepDetail = sleepDetail;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getRevivetimes() {
        return revivetimes;
    }

    public void setRevivetimes(int revivetimes) {
        this.revivetimes = revivetimes;
    }

    @Override
    public String toString() {
        // Lists every field by name for logging; sleepDetail is printed whole, so a long detail
        // makes a long log line.
        return "SleepData{sleepDay=" + sleepDay + ", userId=" + userId + ", startTime=" + startTime + ", endTime=" + endTime + ", sleepTime=" + sleepTime + ", deepTime=" + deepTime + ", lightTime=" + lightTime + ", sleepDetail=" + sleepDetail + ", uploadTime=" + uploadTime + ", devId=" + devId + ", revivetimes=" + revivetimes + "}";
    }
}
