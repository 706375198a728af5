/*
 * Records, per user, a type code and a day string. SqlDB builds the DataUpdateStatus table from
 * these three fields.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 各类数据按天的上传/下载状态
 */
public class DataUpdateStatus extends BaseData {

    /**
     * type is not KEY, so the table's index covers userId only.
     */
    @SQlAnnotation
    private int type;

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    /**
     * updateDay is a String, so it is stored as TEXT.
     */
    @SQlAnnotation
    private String updateDay;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUpdateDay() {
        return updateDay;
    }

    public void setUpdateDay(String updateDay) {
        this.updateDay = updateDay;
    }

    @Override
    public String toString() {
        return "DataUpdateStatus{type=" + type + ", userId=" + userId + ", updateDay=" + updateDay + "}";
    }
}
