/*
 * Serializes one medicine reminder into a variable-length record: a 15-byte header followed by the
 * UTF-8 bytes of the medicine name. The header holds the start date as little-endian UTC seconds
 * (bytes 0-3), four 2-byte time slots (4-11), interval (12), enable (13) and the name's byte
 * length (14). getBytes relies on dateToStamp and intToBytesLittle for the date, and getItemSize
 * must equal the length getBytes returns. The remaining members are plain accessors, a string dump
 * and a Parcel reader.
 */
package ce.com.cenewbluesdk.entity.k6;

import android.os.Parcel;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class K6_SendMedicineInfoStruct implements Serializable {

    /**
     * Expected in "yyyy-MM-dd" form, because getBytes parses it with that pattern.
     */
    String startTime;
    /**
     * Each time array is copied whole into a 2-byte slot, so it should be exactly 2 bytes; a
     * longer one spills into the next slot.
     */
    byte[] byteTimeOne;
    byte[] byteTimeTwo;
    byte[] byteTimeThree;
    byte[] byteTimeFour;

    /**
     * Interval and enable are stored as single bytes at header offsets 12 and 13.
     */
    byte interval;
    byte enable;
    /**
     * Must be non-null for getBytes, getMedicineNameLength and getItemSize, which all encode it as
     * UTF-8.
     */
    String medicineName;
    /**
     * Kept only in memory and in toString; getBytes does not write it.
     */
    String remark;
    int medicineNameLength;

    public K6_SendMedicineInfoStruct(String startTime, byte[] byteTimeOne, byte[] byteTimeTwo, byte[] byteTimeThree, byte[] byteTimeFour, int interval, int enable, String medicineName, String remark) {
        this.startTime = startTime;
        this.byteTimeOne = byteTimeOne;
        this.byteTimeTwo = byteTimeTwo;
        this.byteTimeThree = byteTimeThree;
        this.byteTimeFour = byteTimeFour;
        // Only the low 8 bits are kept; for example, 300 (0x12C) becomes 0x2C, which is 44.
        this.interval = (byte) (interval&0xFF);
        this.enable = (byte) (enable&0xFF);
        this.medicineName = medicineName;
        this.remark = remark;
    }

    /**
     * 时间
     *
     * @return
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 启动日期
     *
     * @param hour
     */
    public void setStartTime(String hour) {
        this.startTime = hour;
    }

    public byte[] getByteTimeOne() {
        return byteTimeOne;
    }

    public void setByteTimeOne(byte[] byteTimeOne) {
        this.byteTimeOne = byteTimeOne;
    }

    public byte[] getByteTimeTwo() {
        return byteTimeTwo;
    }

    public void setByteTimeTwo(byte[] byteTimeTwo) {
        this.byteTimeTwo = byteTimeTwo;
    }

    public byte[] getByteTimeThree() {
        return byteTimeThree;
    }

    public void setByteTimeThree(byte[] byteTimeThree) {
        this.byteTimeThree = byteTimeThree;
    }

    public byte[] getByteTimeFour() {
        return byteTimeFour;
    }

    public void setByteTimeFour(byte[] byteTimeFour) {
        this.byteTimeFour = byteTimeFour;
    }

    public byte getInterval() {
        return interval;
    }

    public void setInterval(byte interval) {
        this.interval = interval;
    }

    public byte getEnable() {
        return enable;
    }

    public void setEnable(byte enable) {
        this.enable = enable;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public byte[] getBytes() {

        byte[] mAlarmInfoStructBytes = new byte[15];
        //启动日期 utc 秒
        byte[] timeUtcBytes = intToBytesLittle((int) (dateToStamp(startTime, "yyyy-MM-dd") / 1000), 4);
        System.arraycopy(timeUtcBytes,0,mAlarmInfoStructBytes,0,timeUtcBytes.length);

        System.arraycopy(getByteTimeOne(), 0, mAlarmInfoStructBytes, 4, getByteTimeOne().length);
        System.arraycopy(getByteTimeTwo(), 0, mAlarmInfoStructBytes, 6, getByteTimeTwo().length);
        System.arraycopy(getByteTimeThree(), 0, mAlarmInfoStructBytes, 8, getByteTimeThree().length);
        System.arraycopy(getByteTimeFour(), 0, mAlarmInfoStructBytes, 10, getByteTimeFour().length);

        mAlarmInfoStructBytes[12] =  getInterval();
        mAlarmInfoStructBytes[13] = getEnable();
        // The length byte counts UTF-8 bytes, not characters, and the cast wraps names longer than
        // 255 bytes; for example, a 7-byte name stores 7 and gives a 22-byte record.
        byte[] medicineNameBytes = medicineName.getBytes(StandardCharsets.UTF_8);
        mAlarmInfoStructBytes[14] = (byte) medicineNameBytes.length;


        // The header is built in a separate 15-byte array first, because the final size depends on
        // the encoded name length.
        byte[] bytes = new byte[medicineNameBytes.length + 15];
        System.arraycopy(mAlarmInfoStructBytes, 0, bytes, 0, 15);
        System.arraycopy(medicineNameBytes, 0, bytes, 15, medicineNameBytes.length);

        return bytes;

    }

    public int getMedicineNameLength() {
        return medicineName.getBytes(StandardCharsets.UTF_8).length;
    }
    /**
     * Re-encodes the name on each call, so it matches getBytes only if medicineName is not changed
     * between the two calls.
     */
    public int getItemSize() {
        return getMedicineNameLength() + 15;
    }

    @Override

    public String toString() {
        return "K6_SendAlarmInfoStruct{" +
                ", startTime=" + startTime +
               ", timeOne=" + Arrays.toString(getByteTimeOne()) +
                ", timeTwo=" + Arrays.toString(getByteTimeTwo()) +
                ", timeThree=" + Arrays.toString(getByteTimeThree()) +
                ", timeFour=" + Arrays.toString(getByteTimeFour()) +
                ", interval=" + interval +
                ", enable=" + enable +
                ", medicineName=" + medicineName +
                ", remark=" + remark +
                '}';
    }

    /**
     * Little-endian bytes of value, at most 4.
     */
    public static byte[] intToBytesLittle(int value, int len) {
        // Writes the least significant byte first: 0x12345678 with len 4 gives 78 56 34 12. A len
        // below 4 drops the high bytes, and positions past index 3 stay zero.
        byte[] b = new byte[len];
        if (len > 3) b[3] = (byte) ((value >> 24) & 0xFF);
        if (len > 2) b[2] = (byte) ((value >> 16) & 0xFF);
        if (len > 1) b[1] = (byte) ((value >> 8) & 0xFF);
        if (len > 0) b[0] = (byte) ((value) & 0xFF);
        return b;
    }

    public int getMinute(String time) {
        // Converts "H:mm" text to minutes since midnight, so "08:30" gives 8*60+30 = 510. Text
        // with no colon or with non-numeric parts throws.
        return Integer.parseInt(time.substring(0, time.indexOf(":"))) * 60 + Integer.parseInt(time.substring(time.indexOf(":") + 1));
    }

    /**
     * 将日期字符串转换为毫秒时间戳，解析失败返回 0
     *
     * @param time
     * @param format
     * @return long
     **/
    public static long dateToStamp(String time, String format) {
        // The pattern is parsed in the default time zone, so a date-only string gives local
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // A parse failure is only logged, and the method falls through to return 0.
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        } else {
            return 0;
        }
    }

    protected K6_SendMedicineInfoStruct(Parcel in) {
        // The fields are read in this fixed sequence, so the Parcel must have been written in the
        // same order.
        startTime = in.readString();
        byteTimeOne = in.createByteArray();
        byteTimeTwo = in.createByteArray();
        byteTimeThree = in.createByteArray();
        byteTimeFour = in.createByteArray();
        interval = in.readByte();
        enable = in.readByte();
        medicineName = in.readString();
    }

}
