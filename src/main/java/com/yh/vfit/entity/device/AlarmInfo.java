/*
 * Holds one alarm for a device (id, device id, name, type, weekday mask, hour, minute, state and
 * timestamp) and carries it across Android Parcels. The weekday mask stores each selected day as a
 * bit value from 1 to 64, with 128 marking that a day selection is in use. getRepeatDays unpacks
 * the mask into a list, and setRepeatDays packs a list back into it. equals matches two alarms by
 * id when both have one, and otherwise by mask, hour and minute. writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order.
 */
package com.yh.vfit.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlarmInfo implements Parcelable {

    /**
     * Nullable. When either side's id is null, equals falls back to comparing the schedule.
     */
    private Long id;

    private long deviceId;

    private String name;

    //闹钟序号，对应设备上闹钟
    private int type;

    //按周重复，按Bit位分别是 0b1xxxxxxx：第八位作为选中使能标志
    private int weekRepeat = 0x7F;

    //设置闹钟的小时值。取值范围[0x00,0x17]对应0-23小时
    private int hour;

    // 闹钟的分钟值。取值范围[0x00,0x3B]]对应0-59分钟
    private int minute;
    //闹钟开关的状态，0x00表示关闭，0x01表示开启
    private int state;

    /**
     * Read only by its getter, toString and the Parcel code. toString shows it as a yyyy-MM-dd
     * date.
     */
    private long timeStamp;

    public AlarmInfo(){
    }

    /**
     * Stores every argument as given, with no range checks. A null id makes equals compare by
     * schedule.
     */
    public AlarmInfo(Long id, long deviceId, String name, int type, int weekRepeat, int hour, int minute, int state, long timeStamp) {
        this.id = id;
        this.deviceId = deviceId;
        this.name = name;
        this.type = type;
        this.weekRepeat = weekRepeat;
        this.hour = hour;
        this.minute = minute;
        this.state = state;
        this.timeStamp = timeStamp;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getHour() {
        return hour;
    }

    public Long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlarmInfo alarmInfo = (AlarmInfo) o;
        // The id decides equality only when both sides carry one. For example, ids 5 and 5 are
        // equal even if their times differ, while an alarm with a null id equals any alarm that
        // has the same mask, hour and minute.
        if (id != null){
            if (alarmInfo.id != null){
                return Objects.equals(id, alarmInfo.id);
            }
        }
        // name, type, state, deviceId and timeStamp are not compared, so two alarms that differ
        // only in being on or off count as equal.
        return Integer.valueOf(weekRepeat).equals(alarmInfo.weekRepeat) &&
                Integer.valueOf(minute).equals(alarmInfo.minute) &&
                Integer.valueOf(hour).equals(alarmInfo.hour);
    }

    public int getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    // 第八位使能时，按位拆分出选中的各星期值
    public List<Integer> getRepeatDays() {
        List<Integer> days = new ArrayList<>();
        // The enable bit 128 needs at least one day bit with it. So 128 itself and the default
        // 0x7F (127) both give an empty list.
        if(weekRepeat <= 128) return days;
        int tmp = weekRepeat - 128;
        // This strips bit 64 from the original value. Here weekRepeat - 192 equals tmp - 64.
        if(tmp >= 64) {
            tmp = weekRepeat - 192;
            // Each bit that is found is inserted at the front, so the list comes out ascending.
            // For example, 197 gives tmp 69, then [64], [4, 64] and finally [1, 4, 64].
            days.add(0, 64);
        }

        if(tmp >= 32) {
            tmp = tmp - 32;
            days.add(0, 32);
        }

        if(tmp >= 16) {
            tmp = tmp - 16;
            days.add(0, 16);
        }

        if(tmp >= 8) {
            tmp = tmp - 8;
            days.add(0, 8);
        }

        if(tmp >= 4) {
            tmp = tmp - 4;
            days.add(0, 4);
        }

        if(tmp >= 2) {
            tmp = tmp - 2;
            days.add(0, 2);
        }

        if(tmp >= 1) {
            days.add(0, 1);
        }

        return days;
    }

    /**
     * Every instance hashes to the same value, so HashMap and HashSet lookups call equals on each
     * entry.
     */
    @Override
    public int hashCode() {
        // equals may match by id or by schedule, so no field can be hashed consistently.
        return 0;
    }

    public int getState() {
        return state;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getWeekRepeat() {
        return weekRepeat;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public void setRepeatDays(List<Integer> data){
        // A non-empty list sets the enable bit 128 and adds each value, so [1, 4, 64] gives 197.
        // An empty list resets the mask to 127, the field default. A null list throws at size().
        if(data.size() > 0){
            this.weekRepeat = 128;
            for (int i:data) {
                // Values are added, not OR-ed, so [2, 2] yields 132, the same mask as [4].
                this.weekRepeat = this.weekRepeat + i;
            }
        }else {
            this.weekRepeat = 127;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out id, deviceId and name, and formats timeStamp with the yyyy-MM-dd pattern
        // through DateUtils.
        return "AlarmInfo{" +
                "type=" + type +
                ", weekRepeat=" + weekRepeat +
                ", hour=" + hour +
                ", minute=" + minute +
                ", state=" + state +
                ", time_stamp=" + DateUtils.formatTime(timeStamp, "yyyy-MM-dd") +
                '}';
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue stores the boxed id with a type tag, so a null id survives the round trip.
        // The order of these writes must match the Parcel constructor field for field.
        parcel.writeValue(id);
        parcel.writeLong(deviceId);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeInt(weekRepeat);
        parcel.writeInt(hour);
        parcel.writeInt(minute);
        parcel.writeInt(state);
        parcel.writeLong(timeStamp);
    }

    /**
     * Same assignment as setTimeStamp.
     */
    public void setTimeStampValue(long timeStampValue) {
        this.timeStamp = timeStampValue;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same assignment as setWeekRepeat.
     */
    public void setWeekRepeatValue(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public AlarmInfo(Parcel parcel) {
        // Reads in the exact order writeToParcel wrote. readValue gives back null when a null id
        // was written.
        id = (Long) parcel.readValue(Long.class.getClassLoader());
        deviceId = parcel.readLong();
        name = parcel.readString();
        type = parcel.readInt();
        weekRepeat = parcel.readInt();
        hour = parcel.readInt();
        minute = parcel.readInt();
        state = parcel.readInt();
        timeStamp = parcel.readLong();
    }

    /**
     * Lets the Android Parcel machinery rebuild single AlarmInfo objects and arrays of them.
     * Android requires it to be a public static final field named CREATOR.
     */
    public static final Creator<AlarmInfo> CREATOR = new Creator<AlarmInfo>() {
        @Override
        public AlarmInfo createFromParcel(Parcel in) {
            return new AlarmInfo(in);
        }

        @Override
        public AlarmInfo[] newArray(int size) {
            return new AlarmInfo[size];
        }
    };
}
