/*
 * Holds one blood lipid record for a user. SqlDB maps it to the BloodFat table, turning the four
 * double values into REAL columns.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血脂记录：总胆固醇tc、甘油三酯tg、高/低密度脂蛋白hdl、ldl
 */
public class BloodFat extends BaseData {

    /**
     * userId is the only KEY field, so a user may have many records and the index covers userId
     * alone.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private double tc;

    @SQlAnnotation
    private double tg;

    @SQlAnnotation
    private double hdl;

    @SQlAnnotation
    private double ldl;

    /**
     * time is a long, so it is stored as an INTEGER column.
     */
    @SQlAnnotation
    private long time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getTc() {
        return tc;
    }

    public void setTc(double tc) {
        this.tc = tc;
    }

    public double getTg() {
        return tg;
    }

    public void setTg(double tg) {
        this.tg = tg;
    }

    public double getHdl() {
        return hdl;
    }

    public void setHdl(double hdl) {
        this.hdl = hdl;
    }

    public double getLdl() {
        return ldl;
    }

    public void setLdl(double ldl) {
        this.ldl = ldl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BloodFat{userId=" + userId + ", tc=" + tc + ", tg=" + tg + ", hdl=" + hdl + ", ldl=" + ldl + ", time=" + time + "}";
    }
}
