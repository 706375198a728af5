/*
 * Holds the sedentary reminder settings as eight one-byte fields, read from the watch's 8 bytes or
 * set by the app, and sends them back as one 8-byte item. The setters let a record read from the
 * watch be changed and sent again without rebuilding it.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Sedentary reminder (data type 12): switch, repeat days, interval in minutes, the period, and the noon break switch.
 */
public class K6_SittingRemind extends BaseData implements Serializable {
    public static final int DATA_TYPE = 12;

    private int switch_flag;
    private int repeat;
    private int interval;
    private int start_time_hour;
    private int start_time_min;
    private int end_time_hour;
    private int end_time_min;
    private int noon_onoff;

    public K6_SittingRemind(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Each field reads one byte in turn and falls back to 0 once the input runs out. A 3-byte
        // array, for example, fills switch_flag, repeat and interval and leaves the period and the
        // noon switch at 0.
        switch_flag = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        repeat = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        interval = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        start_time_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        start_time_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_time_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_time_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        noon_onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    /**
     * This constructor has no noon break argument, so noon_onoff stays 0 unless setNoon_onoff is
     * called before the message is built.
     */
    public K6_SittingRemind(int switch_flag, int repeat, int interval, int start_time_hour, int start_time_min, int end_time_hour, int end_time_min) {
        this.switch_flag = switch_flag;
        this.repeat = repeat;
        this.interval = interval;
        this.start_time_hour = start_time_hour;
        this.start_time_min = start_time_min;
        this.end_time_hour = end_time_hour;
        this.end_time_min = end_time_min;
    }

    public byte[] getBytes() {
        // The field order matches the byte-array constructor, so a parsed record is written back
        // in the same layout. Each value keeps only its low 8 bits: an interval of 300 minutes is
        // sent as 44.
        byte[] bytes = new byte[8];
        long switch_flagV = switch_flag;
        bytes[0] = (byte) (switch_flagV >> 0);
        long repeatV = repeat;
        bytes[1] = (byte) (repeatV >> 0);
        long intervalV = interval;
        bytes[2] = (byte) (intervalV >> 0);
        long start_time_hourV = start_time_hour;
        bytes[3] = (byte) (start_time_hourV >> 0);
        long start_time_minV = start_time_min;
        bytes[4] = (byte) (start_time_minV >> 0);
        long end_time_hourV = end_time_hour;
        bytes[5] = (byte) (end_time_hourV >> 0);
        long end_time_minV = end_time_min;
        bytes[6] = (byte) (end_time_minV >> 0);
        long noon_onoffV = noon_onoff;
        bytes[7] = (byte) (noon_onoffV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 8;
    }

    public int getSwitch_flag() {
        return switch_flag;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getInterval() {
        return interval;
    }

    public int getStart_time_hour() {
        return start_time_hour;
    }

    public int getStart_time_min() {
        return start_time_min;
    }

    public int getEnd_time_hour() {
        return end_time_hour;
    }

    public int getEnd_time_min() {
        return end_time_min;
    }

    public int getNoon_onoff() {
        return noon_onoff;
    }

    /**
     * The setters change only the values held here; they reach the watch only through a message
     * built afterwards by toCEDevData.
     */
    public void setSwitch_flag(int switch_flag) {
        this.switch_flag = switch_flag;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setStart_time_hour(int start_time_hour) {
        this.start_time_hour = start_time_hour;
    }

    public void setStart_time_min(int start_time_min) {
        this.start_time_min = start_time_min;
    }

    public void setEnd_time_hour(int end_time_hour) {
        this.end_time_hour = end_time_hour;
    }

    public void setEnd_time_min(int end_time_min) {
        this.end_time_min = end_time_min;
    }

    public void setNoon_onoff(int noon_onoff) {
        this.noon_onoff = noon_onoff;
    }

    @Override
    public CEDevData toCEDevData() {
        // One record per message: the item length is the full 8 bytes and the item count is 1.
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_SittingRemind{" + "switch_flag=" + switch_flag + ", " + "repeat=" + repeat + ", " + "interval=" + interval + ", " + "start_time_hour=" + start_time_hour + ", " + "start_time_min=" + start_time_min + ", " + "end_time_hour=" + end_time_hour + ", " + "end_time_min=" + end_time_min + ", " + "noon_onoff=" + noon_onoff + "}";
    }
}
