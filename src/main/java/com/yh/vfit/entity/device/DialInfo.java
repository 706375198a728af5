/*
 * Describes a dial layout for a device and carries it across Android Parcels. The layout covers
 * type, serial number, time location, upper and lower text types, RGB 565 text color, background
 * type, background image width and height, shape and two image paths. The nested DialType
 * annotation names the type values 1, 2 and 3. writeToParcel and the Parcel constructor move the
 * thirteen fields in one fixed order that both must keep. The class defines no equals, so
 * instances compare by identity.
 */
package com.yh.vfit.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialInfo implements Parcelable {

    /**
     * Stays 0 until set by the full constructor, the setter or a Parcel.
     */
    private long deviceId;

    /**
     * An int with no range check; the DialType annotation below lists 1, 2 and 3.
     */
    private int type;

    //表盘序号
    private int serial;

    /**
     * No values are defined in this class, and it is stored and parceled as given.
     */
    private int timeLocation;

    //表盘上部分文本类型，0x00：不显示 0x01：显示小时 0x02：显示日期 0x03：星期 0x04：天气
    private int timeUpType;

    //表盘下部分文本类型，0x00：不显示 0x01：显示小时 0x02：显示日期 0x03：星期 0x04：天气
    private int timeDownType;

    //文本颜色 RGB 565
    private int textColor;

    //背景类型 0x00：背景图 0x01：背景色
    private int BackgroundType;

    //表盘背景图分辨率
    private int width;

    /**
     * Paired with width as the background image resolution.
     */
    private int height;

    //表盘形状
    private int shape;

    /**
     * Both path strings are stored and parceled as given; nothing here checks that the files
     * exist.
     */
    private String editImagePath;

    private String customizeImagePath;

    /**
     * The backgroundType parameter goes into the field BackgroundType, whose capital B spares the
     * this. prefix. All thirteen values are taken without range checks.
     */
    public DialInfo(long deviceId, int type, int serial, int timeLocation, int timeUpType, int timeDownType, int textColor, int backgroundType, int width, int height, int shape, String editImagePath, String customizeImagePath) {
        this.deviceId = deviceId;
        this.type = type;
        this.serial = serial;
        this.timeLocation = timeLocation;
        this.timeUpType = timeUpType;
        this.timeDownType = timeDownType;
        this.textColor = textColor;
        BackgroundType = backgroundType;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.editImagePath = editImagePath;
        this.customizeImagePath = customizeImagePath;
    }

    /**
     * Leaves the numbers at 0 and both paths null until the setters fill them.
     */
    public DialInfo() {
    }

    public void setTimeLocation(int timeLocation) {
        this.timeLocation = timeLocation;
    }

    public void setTimeUpType(int timeUpType) {
        this.timeUpType = timeUpType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBackgroundType() {
        return BackgroundType;
    }

    public String getCustomizeImagePath() {
        return customizeImagePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getEditImagePath() {
        return editImagePath;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public int getSerial() {
        return serial;
    }

    public int getShape() {
        return shape;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTimeDownType() {
        return timeDownType;
    }

    public int getTimeLocation() {
        return timeLocation;
    }

    public int getTimeUpType() {
        return timeUpType;
    }

    public int getWidth() {
        return width;
    }

    public void setBackgroundType(int backgroundType) {
        BackgroundType = backgroundType;
    }

    public void setCustomizeImagePath(String customizeImagePath) {
        this.customizeImagePath = customizeImagePath;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes all thirteen fields, with the two paths in single quotes.
        return "DialInfo{" +
                "deviceId=" + deviceId +
                ", type=" + type +
                ", serial=" + serial +
                ", timeLocation=" + timeLocation +
                ", timeUpType=" + timeUpType +
                ", timeDownType=" + timeDownType +
                ", textColor=" + textColor +
                ", BackgroundType=" + BackgroundType +
                ", width=" + width +
                ", height=" + height +
                ", shape=" + shape +
                ", editImagePath='" + editImagePath + '\'' +
                ", customizeImagePath='" + customizeImagePath + '\'' +
                '}';
    }

    public void setEditImagePath(String editImagePath) {
        this.editImagePath = editImagePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor, so a new field has to go in at the same
        // position in both.
        parcel.writeLong(deviceId);
        parcel.writeInt(type);
        parcel.writeInt(serial);
        parcel.writeInt(timeLocation);
        parcel.writeInt(timeUpType);
        parcel.writeInt(timeDownType);
        parcel.writeInt(textColor);
        parcel.writeInt(BackgroundType);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(shape);
        parcel.writeString(editImagePath);
        parcel.writeString(customizeImagePath);


    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTimeDownType(int timeDownType) {
        this.timeDownType = timeDownType;
    }


    public DialInfo(Parcel parcel) {
        // Mirrors the write order in writeToParcel; a mismatch would shift values into the wrong
        // fields.
        deviceId = parcel.readLong();
        type = parcel.readInt();
        serial = parcel.readInt();
        timeLocation = parcel.readInt();
        timeUpType = parcel.readInt();
        timeDownType = parcel.readInt();
        textColor = parcel.readInt();
        BackgroundType = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
        shape = parcel.readInt();
        editImagePath = parcel.readString();
        customizeImagePath = parcel.readString();
    }

    /**
     * Lets the Android Parcel machinery rebuild DialInfo objects and arrays of them. Android
     * requires the public static final field name CREATOR.
     */
    public static final Creator<DialInfo> CREATOR = new Creator<DialInfo>() {
        @Override
        public DialInfo createFromParcel(Parcel in) {
            return new DialInfo(in);
        }

        @Override
        public DialInfo[] newArray(int size) {
            return new DialInfo[size];
        }
    };


    /**
     * Source retention means the annotation is dropped from compiled classes. Its members are
     * implicitly public static final ints (FIXED 1, EDIT 2, CUSTOMIZE 3) that code can use
     * directly.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialType {
        int EDIT = 2;
        int FIXED = 1;
        int CUSTOMIZE = 3;
    }
}
