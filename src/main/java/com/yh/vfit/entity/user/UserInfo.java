/*
 * Holds a user's profile as exchanged through Gson: portrait path, birth time, sex, height,
 * weight, step target, user id, wear hand and name. Height, weight, age and step target are kept
 * as strings, while userId and wearHand are primitives. Getters and setters read and write the
 * fields directly, with no checks.
 */
package com.yh.vfit.entity.user;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo {

    /**
     * Gson reads and writes this field under the JSON key portrait.
     */
    @SerializedName("portrait")
    private String headPath;
    /**
     * Filled from the birthTime key, so it holds the birth time string from the JSON, not a
     * computed age.
     */
    @SerializedName("birthTime")
    private String age;
    /**
     * Gson maps this field to the JSON key sex.
     */
    @SerializedName("sex")
    private String gender;
    private String height;
    private String weight;
    private String targetSteps;
    private long userId;
    private int wearHand;//佩戴方式
    private String name;

    /**
     * Leaves all strings null and userId and wearHand at zero.
     */
    public UserInfo() {
    }

    /**
     * Arguments come in the order userId, sex, age, height, weight, wearHand, headPortrait, name;
     * sex goes to gender and headPortrait to headPath. targetSteps is not taken here and stays
     * null until setTargetSteps is called.
     */
    public UserInfo(long userId, String sex, String age, String height, String weight, int wearHand, String headPortrait, String name) {
        this.userId = userId;
        this.gender = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.wearHand = wearHand;
        this.headPath = headPortrait;
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getTargetSteps() {
        return targetSteps;
    }

    public long getUserId() {
        return userId;
    }

    public int getWearHand() {
        return wearHand;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetSteps(String targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWearHand(int wearHand) {
        this.wearHand = wearHand;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field, targetSteps included; null strings print as the text null.
        return "UserInfo{" +
                "userId=" + userId +
                ", gender='" + gender + '\'' +
                ", age='" + age + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", wearHand=" + wearHand +
                ", headPath='" + headPath + '\'' +
                ", targetSteps='" + targetSteps + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
