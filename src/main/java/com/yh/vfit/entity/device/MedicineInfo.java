/*
 * Carries one medicine reminder: a name, four reminder times, an interval, a remark and a state,
 * bound to a device id. It can be built empty and filled by setters, built in one call with every
 * field, or rebuilt from an Android Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must walk the same eleven fields in the same order. Equality depends on the ids: two
 * records that both have an id are compared by id alone, and otherwise by name and the four
 * reminder times.
 */
package com.yh.vfit.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class MedicineInfo implements Parcelable {
    /**
     * Boxed so that a record not yet given an id can hold null, which moves equals to field
     * comparison.
     */
    private Long id;
    private long deviceId;
    private String name;
    private long startTime;
    private int medicine_time_one; // 1 表示用药时间
    private int medicine_time_two; // 2 表示用药时间
    private int medicine_time_three; // 3 表示用药时间
    private int medicine_time_four; // 4 表示用药时间
    private int interval;//服药间隔
    private String remark; // 服药备注
    private int state; // 服药状态

    /**
     * Leaves id null and every number at zero until the setters run.
     */
    public MedicineInfo(){};

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes no file descriptors into the Parcel.
        return 0;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MedicineInfo that = (MedicineInfo) o;
        // Only when both sides have an id is the id comparison final. Example: ids 5 and 6 with
        // identical fields are not equal, while ids null and 6 fall through to the field
        // comparison below.
        if (this.id != null && that.id != null) {
            return Objects.equals(this.id, that.id);
        }
        // Device id, start time, interval, remark and state are ignored here. Two id-less records
        // named "A" with times 8, 12, 0, 0 are equal even if their remarks differ.
        // Integer.valueOf(...).equals boxes the other int, so this is a plain value comparison.
        return Objects.equals(name, that.name) &&
                Integer.valueOf(medicine_time_one).equals(that.medicine_time_one) &&
                Integer.valueOf(medicine_time_two).equals(that.medicine_time_two) &&
                Integer.valueOf(medicine_time_three).equals(that.medicine_time_three) &&
                Integer.valueOf(medicine_time_four).equals(that.medicine_time_four);
    }

    public int getMedicineTimeFour() {
        return medicine_time_four;
    }

    public int getMedicineTimeOne() {
        return medicine_time_one;
    }

    public int getMedicineTimeThree() {
        return medicine_time_three;
    }

    @Override
    public int hashCode() {
        // equals may match by id or by fields, so no field can be hashed and every instance gets
        // the same hash value.
        return 0;
    }

    public int getMedicineTimeTwo() {
        return medicine_time_two;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMedicineTimeFour(int medicine_time_four) {
        this.medicine_time_four = medicine_time_four;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out id and deviceId, so two logged records can look identical yet be told apart
        // by equals.
        return "MedicineInfo{" +
                "name=" + name +
                ", startTime=" + startTime +
                ", medicine_time_one=" + medicine_time_one +
                ", medicine_time_two=" + medicine_time_two +
                ", medicine_time_three=" + medicine_time_three +
                ", medicine_time_four=" + medicine_time_four +
                ", interval=" + interval +
                ", remark=" + remark +
                ", state=" + state +
                '}';
    }

    public void setMedicineTimeOne(int medicine_time_one) {
        this.medicine_time_one = medicine_time_one;
    }

    public void setMedicineTimeThree(int medicine_time_three) {
        this.medicine_time_three = medicine_time_three;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // writeValue stores a type tag ahead of the id so that a null id survives the trip; every
        // later field is written raw, in the exact order the Parcel constructor reads them.
        dest.writeValue(this.id);
        dest.writeLong(this.deviceId);
        dest.writeString(this.name);
        dest.writeLong(this.startTime);
        dest.writeInt(this.medicine_time_one);
        dest.writeInt(this.medicine_time_two);
        dest.writeInt(this.medicine_time_three);
        dest.writeInt(this.medicine_time_four);
        dest.writeInt(this.interval);
        dest.writeString(this.remark);
        dest.writeInt(this.state);
    }

    public void setMedicineTimeTwo(int medicine_time_two) {
        this.medicine_time_two = medicine_time_two;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Android uses this field to rebuild instances and arrays when a Parcel is unpacked; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<MedicineInfo> CREATOR = new Creator<MedicineInfo>() {
        @Override
        public MedicineInfo createFromParcel(Parcel source) {
            return new MedicineInfo(source);
        }

        @Override
        public MedicineInfo[] newArray(int size) {
            return new MedicineInfo[size];
        }
    };

    public MedicineInfo(Parcel in) {
        // Reads the tagged value written by writeValue, so the result is either a Long or null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.deviceId = in.readLong();
        this.name = in.readString();
        this.startTime = in.readLong();
        this.medicine_time_one = in.readInt();
        this.medicine_time_two = in.readInt();
        this.medicine_time_three = in.readInt();
        this.medicine_time_four = in.readInt();
        this.interval = in.readInt();
        this.remark = in.readString();
        this.state = in.readInt();
    }

    /**
     * The arguments follow field order. Four int time slots lie next to each other, so swapping
     * two of them still compiles and quietly changes which slot each value fills.
     */
    public MedicineInfo(Long id, long deviceId, String name, long startTime, int medicine_time_one, int medicine_time_two, int medicine_time_three, int medicine_time_four, int interval, String remark, int state) {
        this.id = id;
        this.deviceId = deviceId;
        this.name = name;
        this.startTime = startTime;
        this.medicine_time_one = medicine_time_one;
        this.medicine_time_two = medicine_time_two;
        this.medicine_time_three = medicine_time_three;
        this.medicine_time_four = medicine_time_four;
        this.interval = interval;
        this.remark = remark;
        this.state = state;
    }
}
