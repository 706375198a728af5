/*
 * Carries one raw sleep sample as sixteen @SQlAnnotation fields, with userId and devId marked
 * Type.KEY. Counts and flags are ints, but startSecs is held as a String. toSleepRaw is the one
 * bridge to the SDK's SleepRawData: it passes on only startSecs, parsed to a long, and devStatus,
 * so the other fourteen fields are left out of that record.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

import ce.com.cenewbluesdk.entity.k6.SleepRawData;

/**
 * 手表上报的睡眠原始数据
 */
public class SleepSourceData extends BaseData {

    /**
     * One of the two KEY-marked fields; devId at the end of the field list is the other.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * Held as text, but toSleepRaw needs a plain decimal long: "3600" becomes 3600L, while null,
     * "" or "36.5" make parseLong throw NumberFormatException.
     */
    @SQlAnnotation
    private String startSecs;

    @SQlAnnotation
    private int stepsTotalNum;

    @SQlAnnotation
    private int walkTimes;

    @SQlAnnotation
    private int walkOnceMaxSteps;

    @SQlAnnotation
    private int slopeTotalNum;

    @SQlAnnotation
    private int slopeOnceMaxNum;

    @SQlAnnotation
    private int noMotionTotalNum;

    @SQlAnnotation
    private int xAxisSameTotalNum;

    @SQlAnnotation
    private int xAxisSameOnceMaxNum;

    @SQlAnnotation
    private int xAxisSameAvgData;

    @SQlAnnotation
    private int chargerFlag;

    @SQlAnnotation
    private int vibrateFlag;

    /**
     * The only int that toSleepRaw passes on; it becomes the second argument of SleepRawData.
     */
    @SQlAnnotation
    private int devStatus;

    @SQlAnnotation
    private int reserveChars;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String devId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartSecs() {
        return startSecs;
    }

    public void setStartSecs(String startSecs) {
        this.startSecs = startSecs;
    }

    public int getStepsTotalNum() {
        return stepsTotalNum;
    }

    public void setStepsTotalNum(int stepsTotalNum) {
        this.stepsTotalNum = stepsTotalNum;
    }

    public int getWalkTimes() {
        return walkTimes;
    }

    public void setWalkTimes(int walkTimes) {
        this.walkTimes = walkTimes;
    }

    public int getWalkOnceMaxSteps() {
        return walkOnceMaxSteps;
    }

    public void setWalkOnceMaxSteps(int walkOnceMaxSteps) {
        this.walkOnceMaxSteps = walkOnceMaxSteps;
    }

    public int getSlopeTotalNum() {
        return slopeTotalNum;
    }

    public void setSlopeTotalNum(int slopeTotalNum) {
        this.slopeTotalNum = slopeTotalNum;
    }

    public int getSlopeOnceMaxNum() {
        return slopeOnceMaxNum;
    }

    public void setSlopeOnceMaxNum(int slopeOnceMaxNum) {
        this.slopeOnceMaxNum = slopeOnceMaxNum;
    }

    public int getNoMotionTotalNum() {
        return noMotionTotalNum;
    }

    public void setNoMotionTotalNum(int noMotionTotalNum) {
        this.noMotionTotalNum = noMotionTotalNum;
    }

    /**
     * Keeping the lowercase x after get makes the JavaBeans property name xAxisSameTotalNum, the
     * same as the field. A rename to getXAxisSameTotalNum would give the property
     * XAxisSameTotalNum, because decapitalize keeps a name whose first two letters are capitals.
     * The same holds for the other xAxis accessors.
     */
    public int getxAxisSameTotalNum() {
        return xAxisSameTotalNum;
    }

    public void setxAxisSameTotalNum(int xAxisSameTotalNum) {
        this.xAxisSameTotalNum = xAxisSameTotalNum;
    }

    public int getxAxisSameOnceMaxNum() {
        return xAxisSameOnceMaxNum;
    }

    public void setxAxisSameOnceMaxNum(int xAxisSameOnceMaxNum) {
        this.xAxisSameOnceMaxNum = xAxisSameOnceMaxNum;
    }

    public int getxAxisSameAvgData() {
        return xAxisSameAvgData;
    }

    public void setxAxisSameAvgData(int xAxisSameAvgData) {
        this.xAxisSameAvgData = xAxisSameAvgData;
    }

    public int getChargerFlag() {
        return chargerFlag;
    }

    public void setChargerFlag(int chargerFlag) {
        this.chargerFlag = chargerFlag;
    }

    public int getVibrateFlag() {
        return vibrateFlag;
    }

    public void setVibrateFlag(int vibrateFlag) {
        this.vibrateFlag = vibrateFlag;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public int getReserveChars() {
        return reserveChars;
    }

    public void setReserveChars(int reserveChars) {
        this.reserveChars = reserveChars;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * The row as the SDK's sleep record: its start second and the state the watch reported.
     */
    public SleepRawData toSleepRaw() {
        // Parses startSecs on every call, so a null or non-numeric value fails here rather than
        // when the row was filled. For example, startSecs "3600" with devStatus 2 gives
        // SleepRawData(3600L, 2).
        return new SleepRawData(Long.parseLong(startSecs), devStatus);
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, for logging.
        return "SleepSourceData{userId=" + userId + ", startSecs=" + startSecs + ", stepsTotalNum=" + stepsTotalNum + ", walkTimes=" + walkTimes + ", walkOnceMaxSteps=" + walkOnceMaxSteps + ", slopeTotalNum=" + slopeTotalNum + ", slopeOnceMaxNum=" + slopeOnceMaxNum + ", noMotionTotalNum=" + noMotionTotalNum + ", xAxisSameTotalNum=" + xAxisSameTotalNum + ", xAxisSameOnceMaxNum=" + xAxisSameOnceMaxNum + ", xAxisSameAvgData=" + xAxisSameAvgData + ", chargerFlag=" + chargerFlag + ", vibrateFlag=" + vibrateFlag + ", devStatus=" + devStatus + ", reserveChars=" + reserveChars + ", devId=" + devId + "}";
    }
}
