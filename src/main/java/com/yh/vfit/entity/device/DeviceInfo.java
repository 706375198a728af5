/*
 * Holds six integer ids (idTotal, customer, hardware, code, picture and font) with setters and
 * carries them across Android Parcels. idTotal has a setter but no getter, so outside the class it
 * shows up only through toString and the Parcel data.
 */
package com.yh.vfit.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DeviceInfo implements Parcelable {

    private int idTotal;
    private int customerId;
    private int hardwareId;
    private int codeId;
    private int pictureId;
    private int fontId;

    /**
     * Every id stays 0 until its setter is called.
     */
    public DeviceInfo() {
    }

    public int getCodeId() {
        return codeId;
    }

    public int getCustomerId() {
        return customerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFontId() {
        return fontId;
    }

    public int getHardwareId() {
        return hardwareId;
    }

    public int getPictureId() {
        return pictureId;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public void setHardwareId(int hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setIdTotal(int idTotal) {
        this.idTotal = idTotal;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    @NonNull
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "idTotal=" + idTotal +
                ", customerId=" + customerId +
                ", hardwareId=" + hardwareId +
                ", codeId=" + codeId +
                ", pictureId=" + pictureId +
                ", fontId=" + fontId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the six ints in declaration order. The Parcel constructor must read them in this
        // same order, or values shift into the wrong fields.
        parcel.writeInt(idTotal);
        parcel.writeInt(customerId);
        parcel.writeInt(hardwareId);
        parcel.writeInt(codeId);
        parcel.writeInt(pictureId);
        parcel.writeInt(fontId);
    }

    public DeviceInfo(Parcel parcel) {
        // Mirrors the write order in writeToParcel.
        idTotal = parcel.readInt();
        customerId = parcel.readInt();
        hardwareId = parcel.readInt();
        codeId = parcel.readInt();
        pictureId = parcel.readInt();
        fontId = parcel.readInt();
    }

    /**
     * Lets the Android Parcel machinery rebuild DeviceInfo objects and arrays of them. Android
     * requires the public static final field name CREATOR.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
