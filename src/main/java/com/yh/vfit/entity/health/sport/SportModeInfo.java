/*
 * Holds one workout from sport mode for one user and device, covering type, start and end times,
 * distance, heart rate, steps, calories, pace, duration and a track string. It implements
 * Parcelable so it can be passed between Android components. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Any field added or reordered must change both methods in step, or later fields are read
 * from the wrong positions.
 */
package com.yh.vfit.entity.health.sport;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SportModeInfo implements Parcelable {

    /**
     * Boxed so it can be null; writeToParcel uses writeValue for it so a null id survives the
     * round trip, unlike the primitive fields.
     */
    private Long id;

    // 用户id
    private long userId = 0;

    // 设备id
    private long deviceId;

    // 运动类型
    private int sportType;

    // 运动开始时间
    private int startTime;

    // 运动结束时间
    private int endTime;

    // 运动距离
    private int distance;

    // 平均心率
    private int avgHeartRate;

    // 最大心率
    private int maxHeartRate;

    // 运动总步数
    private int stepNumber;

    // 运动消耗热量
    private int calories;

    // 平均配速
    private int avgPace;

    // 运动时长
    private int duration;

    // 运动轨迹
    private String track;

    /**
     * Sets all fourteen fields in declaration order, the same order writeToParcel uses.
     */
    public SportModeInfo(Long id, long userId, long deviceId, int sportType, int startTime, int endTime, int distance, int avgHeartRate, int maxHeartRate, int stepNumber, int calories, int avgPace, int duration, String track) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.sportType = sportType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.stepNumber = stepNumber;
        this.calories = calories;
        this.avgPace = avgPace;
        this.duration = duration;
        this.track = track;
    }

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public int getAvgPace() {
        return this.avgPace;
    }

    public int getCalories() {
        return this.calories;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public Long getId() {
        return this.id;
    }

    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public int getSportType() {
        return this.sportType;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public int getStepNumber() {
        return this.stepNumber;
    }

    public String getTrack() {
        return this.track;
    }

    @NonNull
    @Override
    public String toString() {
        return "SportModeInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", deviceId=" + deviceId +
                ", sportType=" + sportType +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", distance=" + distance +
                ", avgHeartRate=" + avgHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", stepNumber=" + stepNumber +
                ", calories=" + calories +
                ", avgPace=" + avgPace +
                ", duration=" + duration +
                ", track='" + track + '\'' +
                '}';
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    // 序列化方法，将对象的状态写入到 Parcel 中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor exactly: id, userId, deviceId, then ten
        // ints from sportType to duration, then track. For example, if duration were written
        // before avgPace, the reader would put the duration into avgPace and the pace into
        // duration.
        dest.writeValue(id);
        dest.writeLong(userId);
        dest.writeLong(deviceId);
        dest.writeInt(sportType);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(distance);
        dest.writeInt(avgHeartRate);
        dest.writeInt(maxHeartRate);
        dest.writeInt(stepNumber);
        dest.writeInt(calories);
        dest.writeInt(avgPace);
        dest.writeInt(duration);
        // writeString accepts null, so a workout with no track is sent and read back as null.
        dest.writeString(track);
    }

    // 反序列化方法，从 Parcel 中读取对象的状态
    public static final Creator<SportModeInfo> CREATOR = new Creator<SportModeInfo>() {
        @Override
        public SportModeInfo createFromParcel(Parcel in) {
            // Android calls createFromParcel when unparcelling; it delegates to the Parcel
            // constructor so the read order is kept in one place.
            return new SportModeInfo(in);
        }

        @Override
        public SportModeInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until the caller fills them.
            return new SportModeInfo[size];
        }
    };

    // 从 Parcel 中还原对象的构造函数
    public SportModeInfo(Parcel in) {
        // readValue pairs with writeValue above and yields null when null was written, so id comes
        // back null if it went in null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = in.readLong();
        deviceId = in.readLong();
        sportType = in.readInt();
        startTime = in.readInt();
        endTime = in.readInt();
        distance = in.readInt();
        avgHeartRate = in.readInt();
        maxHeartRate = in.readInt();
        stepNumber = in.readInt();
        calories = in.readInt();
        avgPace = in.readInt();
        duration = in.readInt();
        // Must stay the last read, matching the last write in writeToParcel.
        track = in.readString();
    }

    // 实现 Parcelable 接口中的 describeContents 方法，返回对象的内容描述信息。
    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor, the only content flag Parcelable defines.
        return 0;
    }

    /**
     * Leaves id and track null and every number zero, userId included.
     */
    public SportModeInfo() {
    }

}
