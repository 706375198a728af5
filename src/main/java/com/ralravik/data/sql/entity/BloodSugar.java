/*
 * Blood-sugar reading for one user at one recorded time, made serialisable through BaseData. Every
 * field carries SQlAnnotation, with userId alone marked Type.KEY. The value is kept in ovalue
 * beside three reserved int fields and three reserved float fields, all zero until set.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 血糖历史记录实体类
 */
public class BloodSugar extends BaseData {

    //用户id
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    //记录时间
    @SQlAnnotation
    private long time;

    /**
     * 保留字段
     * 默认为0
     */
    @SQlAnnotation
    private int reserveInt_1;
    /**
     * 保留字段
     * 默认为0
     */
    @SQlAnnotation
    private int reserveInt_2;
    /**
     * Reserved int like the two above, zero until set.
     */
    @SQlAnnotation
    private int reserveInt_3;
    /**
     * 保留字段
     * 默认为0
     */
    @SQlAnnotation
    private float reserveFloat_1;
    /**
     * Reserved float, zero until set.
     */
    @SQlAnnotation
    private float reserveFloat_2;
    /**
     * Reserved float, zero until set.
     */
    @SQlAnnotation
    private float reserveFloat_3;

    /**某时间点血糖值*/
    @SQlAnnotation
    private int ovalue;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * time is a long, and nothing in this class fixes its unit.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public int getReserveInt_3() {
        return reserveInt_3;
    }

    public void setReserveInt_3(int reserveInt_3) {
        this.reserveInt_3 = reserveInt_3;
    }

    public float getReserveFloat_1() {
        return reserveFloat_1;
    }

    public void setReserveFloat_1(float reserveFloat_1) {
        this.reserveFloat_1 = reserveFloat_1;
    }

    public float getReserveFloat_2() {
        return reserveFloat_2;
    }

    public void setReserveFloat_2(float reserveFloat_2) {
        this.reserveFloat_2 = reserveFloat_2;
    }

    public float getReserveFloat_3() {
        return reserveFloat_3;
    }

    public void setReserveFloat_3(float reserveFloat_3) {
        this.reserveFloat_3 = reserveFloat_3;
    }

    /**
     * The reading is an int and the setter stores it unchecked.
     */
    public int getOvalue() {
        return ovalue;
    }

    public void setOvalue(int ovalue) {
        this.ovalue = ovalue;
    }
}
