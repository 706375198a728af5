/*
 * Plain holder of three maxima, two ints and a float, read and written through getters and setters
 * with no checks; none of its fields carries @SQlAnnotation, and toString prints all three for
 * logging.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 运动记录的最大值（时长、距离、速度）
 */
public class MaxSportData extends BaseData {

    private int maxTotalTime;

    private int maxDistance;

    private float maxSpeed;

    public int getMaxTotalTime() {
        return maxTotalTime;
    }

    public void setMaxTotalTime(int maxTotalTime) {
        this.maxTotalTime = maxTotalTime;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public String toString() {
        // The fields print in declaration order, each labelled with its name, so a log line shows
        // which maximum is which.
        return "MaxSportData{maxTotalTime=" + maxTotalTime + ", maxDistance=" + maxDistance + ", maxSpeed=" + maxSpeed + "}";
    }
}
