/*
 * Converts a do-not-disturb period between its 4-byte form and fields: start hour, start minute,
 * end hour and end minute, one byte each in that order. The byte constructor parses a record from
 * the watch, the other constructor builds one to send, and toCEDevData wraps getBytes for sending.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * A do-not-disturb period (data type 13).
 */
public class K6_NoDisturb extends BaseData implements Serializable {
    public static final int DATA_TYPE = 13;

    private int start_time_hour;
    private int start_time_min;
    private int end_time_hour;
    private int end_time_min;

    /**
     * Each field is read only when a byte remains past the parser's offset, so a 2-byte array sets
     * the start time and leaves the end at 0:0.
     */
    public K6_NoDisturb(byte[] b) {
        ByteParser parser = new ByteParser(b);
        start_time_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        start_time_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_time_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_time_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    /**
     * The byte arguments widen to int; hours and minutes fit, so 22:30 to 07:00 gives the fields
     * 22, 30, 7 and 0.
     */
    public K6_NoDisturb(byte start_time_hour, byte start_time_min, byte end_time_hour, byte end_time_min) {
        this.start_time_hour = start_time_hour;
        this.start_time_min = start_time_min;
        this.end_time_hour = end_time_hour;
        this.end_time_min = end_time_min;
    }

    /**
     * 22:30 to 07:00 is written as {22, 30, 7, 0}.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[4];
        long start_time_hourV = start_time_hour;
        bytes[0] = (byte) (start_time_hourV >> 0);
        long start_time_minV = start_time_min;
        bytes[1] = (byte) (start_time_minV >> 0);
        long end_time_hourV = end_time_hour;
        bytes[2] = (byte) (end_time_hourV >> 0);
        long end_time_minV = end_time_min;
        bytes[3] = (byte) (end_time_minV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 4;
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

    /**
     * Sends the 4-byte payload as one item of length 4.
     */
    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_NoDisturb{" + "start_time_hour=" + start_time_hour + ", " + "start_time_min=" + start_time_min + ", " + "end_time_hour=" + end_time_hour + ", " + "end_time_min=" + end_time_min + "}";
    }
}
