/*
 * Response envelope for a user account: an int code, an error string, and an Info record holding
 * profile, goal, login and third-party account fields. Both classes implement Serializable and
 * declare no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field therefore breaks reading bytes written before the change. Info is a plain bean;
 * its toString masks password and token, and the outer toString delegates to it.
 */
package com.daltatix.entity;

import java.io.Serializable;

public class USerInfo implements Serializable {

    /**
     * 0 when unset; no code values are interpreted here.
     */
    private int code;
    private String err;
    /**
     * Null until setResult is called; the outer toString then prints result=null.
     */
    private Info result;

    /**
     * err is quoted, so a null err prints as err='null'. result is printed through Info.toString,
     * which keeps password and token hidden here too.
     */
    @Override
    public String toString() {
        return "USerInfo{" +
                "code=" + code +
                ", err='" + err + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested, so it serializes and can be built without a USerInfo; all numbers start at 0
     * except sex.
     */
    public static class Info implements Serializable {
        private int birthYear;
        private int goalCalorie;
        private int goalDistance;
        private int goalDuration;
        private int goalSleep;
        private int goalStep;
        private String headIcon;
        /**
         * 0.0f here equals the float default, so a height of 0 means never set as well as zero.
         */
        private float height = 0.0f;
        private int modifyFlag;
        private String nickName;
        /**
         * Stored as a plain String; only toString hides it, and getPassword returns it unchanged.
         */
        private String password;
        private String phone;
        private String qqId;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        private String registTime;
        /**
         * -1 marks an unset sex, keeping it apart from 0; setSex accepts any int.
         */
        private int sex = -1;
        private String thirdId;
        private int thirdType;
        /**
         * Also returned unchanged by getToken; only toString hides it.
         */
        private String token;
        private int userId;
        private String userName;
        private int userType;
        /**
         * Starts at 0.0f like height; setWeight stores any float, including negatives or NaN.
         */
        private float weight = 0.0f;
        private String weiboId;
        private String weixinId;

        /**
         * A null password prints as password='null', and any other value, even an empty string, as
         * password='***'. token follows the same rule, while phone, ids and names print in full.
         */
        @Override
        public String toString() {
            // Prints every Info field in declaration order, with password and token masked. New fields need to be added here to
            // show up.
            return "Info{" +
                    "birthYear=" + birthYear +
                    ", goalCalorie=" + goalCalorie +
                    ", goalDistance=" + goalDistance +
                    ", goalDuration=" + goalDuration +
                    ", goalSleep=" + goalSleep +
                    ", goalStep=" + goalStep +
                    ", headIcon='" + headIcon + '\'' +
                    ", height=" + height +
                    ", modifyFlag=" + modifyFlag +
                    ", nickName='" + nickName + '\'' +
                    ", password='" + (password == null ? null : "***") + '\'' +
                    ", phone='" + phone + '\'' +
                    ", qqId='" + qqId + '\'' +
                    ", registTime='" + registTime + '\'' +
                    ", sex=" + sex +
                    ", thirdId='" + thirdId + '\'' +
                    ", thirdType=" + thirdType +
                    ", token='" + (token == null ? null : "***") + '\'' +
                    ", userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userType=" + userType +
                    ", weight=" + weight +
                    ", weiboId='" + weiboId + '\'' +
                    ", weixinId='" + weixinId + '\'' +
                    '}';
        }

        public int getThirdType() {
            return thirdType;
        }


        public void setThirdType(int thirdType) {
            this.thirdType = thirdType;
        }

        public String getThirdId() {
            return thirdId;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * -1 means setSex was never called.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(int birthYear) {
            this.birthYear = birthYear;
        }

        public int getGoalSleep() {
            return goalSleep;
        }

        public void setGoalSleep(int goalSleep) {
            this.goalSleep = goalSleep;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public int getGoalCalorie() {
            return goalCalorie;
        }

        public void setGoalCalorie(int goalCalorie) {
            this.goalCalorie = goalCalorie;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public int getGoalDuration() {
            return goalDuration;
        }

        public void setGoalDuration(int goalDuration) {
            this.goalDuration = goalDuration;
        }

        public String getWeixinId() {
            return weixinId;
        }

        public void setWeixinId(String weixinId) {
            this.weixinId = weixinId;
        }

        public int getGoalDistance() {
            return goalDistance;
        }

        public void setGoalDistance(int goalDistance) {
            this.goalDistance = goalDistance;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        /**
         * Returns 0.0f until set.
         */
        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public String getToken() {
            return token;
        }

        /**
         * Any string, null included, is stored as given.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getModifyFlag() {
            return modifyFlag;
        }

        public void setModifyFlag(int modifyFlag) {
            this.modifyFlag = modifyFlag;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getGoalStep() {
            return goalStep;
        }

        public void setGoalStep(int goalStep) {
            this.goalStep = goalStep;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public String getWeiboId() {
            return weiboId;
        }

        public void setWeiboId(String weiboId) {
            this.weiboId = weiboId;
        }

    }


    /**
     * 0 until set, so an unset code cannot be told from a code of 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    /**
     * May be null; check before reading Info fields.
     */
    public Info getResult() {
        return result;
    }

    public void setResult(Info result) {
        this.result = result;
    }

}
