/*
 * Holds a daily heart summary for a user and watch: a start time, average, maximum and minimum
 * heart values, a type code and a count. SqlDB maps it to the HeartDayData table, with userId and
 * devId as NOT NULL KEY columns in one index. Every other field is an int or long, so it becomes
 * an INTEGER column.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 每日心率统计
 */
public class HeartDayData extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * startTime is not KEY, so the schema allows several rows with the same user, watch and
     * startTime.
     */
    @SQlAnnotation
    private long startTime;

    /**
     * avgHeart, maxHeart and minHeart are set independently. Nothing here keeps minHeart ≤
     * avgHeart ≤ maxHeart or ties count to them.
     */
    @SQlAnnotation
    private int avgHeart;

    @SQlAnnotation
    private int maxHeart;

    @SQlAnnotation
    private int minHeart;

    @SQlAnnotation
    private int type;

    @SQlAnnotation
    private int count;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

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

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        return "HeartDayData{userId=" + userId + ", startTime=" + startTime + ", avgHeart=" + avgHeart + ", maxHeart=" + maxHeart + ", minHeart=" + minHeart + ", type=" + type + ", count=" + count + ", devId=" + devId + "}";
    }
}
