/*
 * Holds a point sampled during a GPS sport: a time, a speed, two reserve ints, and the step or
 * pace values picked by type. SqlDB builds the GpsStepInfoPoint table from every annotated field
 * the class declares. That includes the fields written below the first getters, because
 * createTable reads declared fields wherever they sit. getDefault is the only place the class
 * itself sets a value.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * GPS运动中按时间记录的配速/步频点
 */
public class GpsStepInfoPoint extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private long time;

    @SQlAnnotation
    private float speed;

    @SQlAnnotation
    private int reserveInt_1;

    @SQlAnnotation
    private int reserveInt_2;

    /**
     * devId and userId are the KEY fields. type is not, so step points and pace points share one
     * index.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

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

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getReserveInt_1() {
        return reserveInt_1;
    }

    public void setReserveInt_1(int reserveInt_1) {
        this.reserveInt_1 = reserveInt_1;
    }

    public int getReserveInt_2() {
        return reserveInt_2;
    }

    public void setReserveInt_2(int reserveInt_2) {
        this.reserveInt_2 = reserveInt_2;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    // Kept while a GPS sport runs: type 1 is a step point (step, distance, cadence, stride),
    // type 2 a pace point (distance, pace). time is in seconds. Stored with the point, so the
    // sport's detail can chart them later.
    @SQlAnnotation
    private int type;

    @SQlAnnotation
    private int step;

    @SQlAnnotation
    private int distance;

    /**
     * pace, cadence and stride are floats and so REAL columns; step and distance are ints stored
     * as INTEGER.
     */
    @SQlAnnotation
    private float pace;

    @SQlAnnotation
    private float cadence;

    @SQlAnnotation
    private float stride;

    /** A point stamped with the current time. */
    public static GpsStepInfoPoint getDefault() {
        // Only time is set, and every other field keeps its default of 0, 0.0 or null. userId and
        // devId are NOT NULL columns, so they must be set before the point can be inserted.
        GpsStepInfoPoint point = new GpsStepInfoPoint();
        // Integer division truncates, so 12,345 ms gives 12 and time holds whole seconds.
        point.setTime(System.currentTimeMillis() / 1000);
        return point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public float getCadence() {
        return cadence;
    }

    public void setCadence(float cadence) {
        this.cadence = cadence;
    }

    public float getStride() {
        return stride;
    }

    public void setStride(float stride) {
        this.stride = stride;
    }

    @Override
    public String toString() {
        // Only the first six fields are printed; type, step, distance, pace, cadence and stride do
        // not appear.
        return "GpsStepInfoPoint{userId=" + userId + ", time=" + time + ", speed=" + speed + ", reserveInt_1=" + reserveInt_1 + ", reserveInt_2=" + reserveInt_2 + ", devId=" + devId + "}";
    }
}
