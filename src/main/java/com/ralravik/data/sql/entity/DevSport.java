/*
 * Holds one half-hour sport record reported by a watch: steps, distance, calories, duration, a
 * device time, a day string and an upload time. SqlDB maps it to the DevSport table. DevSportDao's
 * b2c and c2b copy each of its ten fields to and from the column of the same name.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 手表上报的半小时运动明细：步数、距离、卡路里、时长；userId、startSecs、devId 共同决定数据独有性
 */
public class DevSport extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * startSecs is not KEY, so it gets no NOT NULL constraint and stays out of the index.
     * DevSportDao still matches rows on it together with userId and devId.
     */
    @SQlAnnotation
    private long startSecs;

    @SQlAnnotation
    private int walkSteps;

    @SQlAnnotation
    private int distance;

    @SQlAnnotation
    private int calories;

    @SQlAnnotation
    private int duration;

    @SQlAnnotation
    private long devTime;

    /**
     * sportDay is a String and so a TEXT column, while startSecs, devTime and uploadTime are longs
     * stored as INTEGER.
     */
    @SQlAnnotation
    private String sportDay;

    @SQlAnnotation
    private long uploadTime;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getStartSecs() {
        return startSecs;
    }

    public void setStartSecs(long startSecs) {
        this.startSecs = startSecs;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getDevTime() {
        return devTime;
    }

    public void setDevTime(long devTime) {
        this.devTime = devTime;
    }

    public String getSportDay() {
        return sportDay;
    }

    public void setSportDay(String sportDay) {
        this.sportDay = sportDay;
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

    @Override
    public String toString() {
        return "DevSport{userId=" + userId + ", startSecs=" + startSecs + ", walkSteps=" + walkSteps + ", distance=" + distance + ", calories=" + calories + ", duration=" + duration + ", devTime=" + devTime + ", sportDay=" + sportDay + ", uploadTime=" + uploadTime + ", devId=" + devId + "}";
    }
}
