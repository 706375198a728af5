/*
 * Holds one user's profile as six @SQlAnnotation fields. Only userId is marked Type.KEY, so two
 * profiles may share a userName. Age and sex are ints and height and weight are floats, all stored
 * as given without range checks.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 用户资料
 */
public class UserInfo extends BaseData {

    @SQlAnnotation
    private String userName;

    /**
     * The single KEY-marked field; userName is not one, so changing a name leaves the key as it
     * was.
     */
    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private int age;

    @SQlAnnotation
    private float height;

    @SQlAnnotation
    private float weight;

    /**
     * A bare int whose codes are set by the callers; nothing here limits it to particular values.
     */
    @SQlAnnotation
    private int sex;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Prints every profile field, userName included, for logging.
        return "UserInfo{userName=" + userName + ", userId=" + userId + ", age=" + age + ", height=" + height + ", weight=" + weight + ", sex=" + sex + "}";
    }
}
