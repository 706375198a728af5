/*
 * Holds a user's MAC string. SqlDB makes it the BTMac table, with userId as the NOT NULL indexed
 * key and mac a TEXT column.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 已连接手表的蓝牙MAC地址（按用户）
 */
public class BTMac extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private String mac;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String toString() {
        return "BTMac{userId=" + userId + ", mac=" + mac + "}";
    }
}
