/*
 * Holds one sport session's start time, steps, distance, calories and duration as values fixed at
 * construction.
 */
package com.yh.vfit.entity.health.sport;

import androidx.annotation.NonNull;

/**
 * No setters exist, so an instance is read-only once built, and unlike the other health entities
 * here it carries no id, device id or record id.
 */
public class SportInfo {

    // 运动开始时间
    private int startTime;
    // 步数
    private int stepNumber;
    // 距离
    private int distance;
    // 热量
    private int calories;
    // 时长
    private int duration;

    /**
     * Takes all five values in field order; every field must be supplied here, since nothing can
     * change it later.
     */
    public SportInfo(int startTime, int stepNumber, int distance, int calories, int duration) {
        this.startTime = startTime;
        this.stepNumber = stepNumber;
        this.distance = distance;
        this.calories = calories;
        this.duration = duration;
    }

    public int getCalories() {
        return this.calories;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getStepNumber() {
        return this.stepNumber;
    }

    @NonNull
    @Override
    public String toString() {
        return "SportInfo{" +
                "startTime=" + startTime +
                ", stepNumber=" + stepNumber +
                ", distance=" + distance +
                ", calories=" + calories +
                ", duration=" + duration +
                '}';
    }
}
