/*
 * Carries the drink reminder both ways: the byte constructor reads a watch reply field by field,
 * the other constructor and the setters build one in the app, and getBytes with toCEDevData turn
 * it into a six-byte send item. The interval is kept as an index, and the two static helpers
 * convert between that index and the minutes text shown to the user.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Drink reminder (data type 0x7E): switch, the period, and the interval as an index into INTERVAL_ARR (minutes).
 */
public class K6_DATA_TYPE_DRINK_ALARM extends BaseData implements Serializable {
    public static final int DATA_TYPE = 126;

    private int onoff;
    private int start_hour;
    private int start_min;
    private int end_hour;
    private int end_min;
    private int interval;

    /**
     * b must not be null; a reply shorter than six bytes leaves the missing trailing fields at 0.
     */
    public K6_DATA_TYPE_DRINK_ALARM(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Each field is read only if one byte is left past the parser's offset; a missing field
        // does no read, so the offset stays put and every later field is 0 as well.
        onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        start_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        start_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_hour = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        end_min = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        interval = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    /**
     * Values are stored as given, with no range check on hours, minutes or the interval index.
     */
    public K6_DATA_TYPE_DRINK_ALARM(int onoff, int start_hour, int start_min, int end_hour, int end_min, int interval) {
        this.onoff = onoff;
        this.start_hour = start_hour;
        this.start_min = start_min;
        this.end_hour = end_hour;
        this.end_min = end_min;
        this.interval = interval;
    }

    public byte[] getBytes() {
        // Six one-byte fields in the order the byte constructor reads them, each keeping only its
        // low byte, e.g. an end_min of 30 gives 0x1E.
        byte[] bytes = new byte[6];
        long onoffV = onoff;
        bytes[0] = (byte) (onoffV >> 0);
        long start_hourV = start_hour;
        bytes[1] = (byte) (start_hourV >> 0);
        long start_minV = start_min;
        bytes[2] = (byte) (start_minV >> 0);
        long end_hourV = end_hour;
        bytes[3] = (byte) (end_hourV >> 0);
        long end_minV = end_min;
        bytes[4] = (byte) (end_minV >> 0);
        long intervalV = interval;
        bytes[5] = (byte) (intervalV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 6;
    }

    public int getOnoff() {
        return onoff;
    }

    public int getStart_hour() {
        return start_hour;
    }

    public int getStart_min() {
        return start_min;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public int getEnd_min() {
        return end_min;
    }

    public int getInterval() {
        return interval;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public void setStart_hour(int start_hour) {
        this.start_hour = start_hour;
    }

    public void setStart_min(int start_min) {
        this.start_min = start_min;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }

    public void setEnd_min(int end_min) {
        this.end_min = end_min;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    /**
     * Entry i is the minutes for interval index i, e.g. index 1 means 60 minutes.
     */
    public static final String[] INTERVAL_ARR = {"30", "60", "90", "120", "150", "180"};

    /** Minutes shown for an interval index; an index out of range shows the first entry. */
    public static String getShowInterVal(int interval) {
        // For example 3 gives "120", while -1 or 6 gives "30".
        return interval >= 0 && interval < INTERVAL_ARR.length ? INTERVAL_ARR[interval] : INTERVAL_ARR[0];
    }

    /** Index of the shown minutes in INTERVAL_ARR, 0 when it is not there. */
    public static int getIntervalByShowStr(String show) {
        // Matches the exact text, so "45", "060" or null all give 0, the same result as "30".
        for (int i = 0; i < INTERVAL_ARR.length; i++) {
            if (INTERVAL_ARR[i].equals(show)) return i;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_DRINK_ALARM{" + "onoff=" + onoff + ", " + "start_hour=" + start_hour + ", " + "start_min=" + start_min + ", " + "end_hour=" + end_hour + ", " + "end_min=" + end_min + ", " + "interval=" + interval + "}";
    }
}
