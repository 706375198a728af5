/*
 * Describes a dial entry (file, preview image, resolution, shape, id, id string, name, sort order,
 * show flag, editor flag, watch ids and update time) and carries it across Android Parcels.
 * Equality and hashing use only dialOrder, so two entries with the same order match even if their
 * files differ.
 */
package com.yh.vfit.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DialDetails implements Parcelable {

    /**
     * Sets only file, preview, resolution and shape. dialOrder stays 0 and has no setter, so
     * objects built here or with the no-argument constructor all equal one another.
     */
    public DialDetails(String dialFile, String previewImg, String resolution, int shape) {
        this.dialFile = dialFile;
        this.previewImg = previewImg;
        this.resolution = resolution;
        this.shape = shape;
    }

    public DialDetails() {
    }

    /**
     * Has no getter or setter; only the Parcel constructor assigns it.
     */
    private int id;

    private String dialFile;

    /**
     * dialId, dialName, watchIds and updateTime have no accessors. They get values only from a
     * Parcel and are read only by toString and writeToParcel.
     */
    private String dialId;

    private String dialName;

    //排序
    private int dialOrder;

    /**
     * An int flag read through getIsShow; no values are defined in this class.
     */
    private int isShow;


    private String previewImg;

    //分辨率
    private String resolution;

    //是否支持编辑
    private int editor;

    //表盘形状，0x00：方形 0x01：圆形
    private int shape;

    private String watchIds;

    private long updateTime;

    public String getDialFile() {
        return dialFile;
    }

    public int getDialOrder() {
        return dialOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEditor() {
        return editor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DialDetails that = (DialDetails) o;
        // Only dialOrder counts, so dials with orders 3 and 3 are equal whatever their files.
        // hashCode hashes the same field to stay consistent with this.
        return dialOrder == that.dialOrder;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public String getResolution() {
        return resolution;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialOrder);
    }

    public int getShape() {
        return shape;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    @NonNull
    @Override
    public String toString() {
        return "DialDetails{" +
                "id=" + id +
                ", dialFile='" + dialFile + '\'' +
                ", dialId='" + dialId + '\'' +
                ", dialName='" + dialName + '\'' +
                ", dialOrder=" + dialOrder +
                ", isShow=" + isShow +
                ", previewImg='" + previewImg + '\'' +
                ", resolution='" + resolution + '\'' +
                ", shape=" + shape +
                ", updateTime=" + updateTime +
                ", watchIds='" + watchIds + '\'' +
                ", editor=" + editor +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the Parcel constructor exactly; editor comes last, after
        // watchIds.
        parcel.writeInt(id);
        parcel.writeString(dialFile);
        parcel.writeString(dialId);
        parcel.writeString(dialName);
        parcel.writeInt(dialOrder);
        parcel.writeInt(isShow);
        parcel.writeString(previewImg);
        parcel.writeString(resolution);
        parcel.writeInt(shape);
        parcel.writeLong(updateTime);
        parcel.writeString(watchIds);
        parcel.writeInt(editor);

    }

    public DialDetails(Parcel parcel) {
        // Reads the twelve fields back in writeToParcel's order. This is the only place id,
        // dialId, dialName, dialOrder, isShow, updateTime, watchIds and editor get values.
        id = parcel.readInt();
        dialFile = parcel.readString();
        dialId = parcel.readString();
        dialName = parcel.readString();
        dialOrder = parcel.readInt();
        isShow = parcel.readInt();
        previewImg = parcel.readString();
        resolution = parcel.readString();
        shape = parcel.readInt();
        updateTime = parcel.readLong();
        watchIds = parcel.readString();
        editor = parcel.readInt();
    }

    /**
     * Lets the Android Parcel machinery rebuild DialDetails objects and arrays of them. Android
     * requires the public static final field name CREATOR.
     */
    public static final Creator<DialDetails> CREATOR = new Creator<DialDetails>() {
        @Override
        public DialDetails createFromParcel(Parcel in) {
            return new DialDetails(in);
        }

        @Override
        public DialDetails[] newArray(int size) {
            return new DialDetails[size];
        }
    };
}
