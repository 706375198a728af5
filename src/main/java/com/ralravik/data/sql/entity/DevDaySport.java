/*
 * Daily activity totals for one user on one device on a given sportDay: steps, distance, calories,
 * duration and an upload timestamp. sportDay, userId and devId are the three fields tagged
 * Type.KEY, and the other five carry plain SQlAnnotation. toMap exports all eight fields by name,
 * while toString prints only a subset.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户每日运动数据
 * userId 为用户id
 * devId为用户所用设备id
 * sportDay、userId、devId 共同决定数据独有性
 *
 */
public class DevDaySport extends BaseData {

    /**
     * First of the three key fields. sportDay is a String, so its format is whatever the caller
     * supplies.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String sportDay;

    //用户id
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private int walkSteps;

    @SQlAnnotation
    private int distance;

    @SQlAnnotation
    private int calories;

    @SQlAnnotation
    private int duration;

    @SQlAnnotation
    private long uploadTime;

    /**
     * Declared last, but it is the third key field alongside sportDay and userId.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    /**
     * Leaves the strings null and the numbers zero until the setters run.
     */
    public DevDaySport() {
    }

    /**
     * Parameters follow field declaration order, from sportDay through to devId.
     */
    public DevDaySport(String sportDay, String userId, int walkSteps, int distance, int calories,int duration,long uploadTime,String devId) {
        this.sportDay = sportDay;
        this.userId = userId;
        this.walkSteps = walkSteps;
        this.distance = distance;
        this.calories = calories;
        this.duration = duration;
        this.uploadTime = uploadTime;
        this.devId = devId;
    }

    public String getSportDay() {
        return sportDay;
    }
    public void setSportDay(String sportDay) {
        this.sportDay = sportDay;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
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
        // Leaves out userId, devId and duration, so records from different users or devices on the
        // same day can print identically.
        return "DevDaySport:{" +
                "sportDay:"+getSportDay()+","+
                "walkSteps:"+getWalkSteps()+","+
                "calories:"+getCalories()+","+
                "distance:"+getDistance()+","+
                "uploadTime:"+getUploadTime()+"}";
    }

    @Override
    public Map<String, Object> toMap() {
        // Overrides BaseData's null default with a new HashMap of all eight fields. Primitive
        // values are boxed, and HashMap iteration order does not follow the order of these put
        // calls.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("sportDay",getSportDay());
        map.put("walkSteps",getWalkSteps());
        map.put("calories",getCalories());
        map.put("distance",getDistance());
        map.put("userId",getUserId());
        map.put("duration",getDuration());
        map.put("uploadTime",getUploadTime());
        map.put("devId",getDevId());
        return map;
    }
}
