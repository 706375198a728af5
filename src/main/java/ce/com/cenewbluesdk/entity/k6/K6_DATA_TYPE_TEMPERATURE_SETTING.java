/*
 * Carries an automatic temperature-measuring switch and a two-byte interval for data type 136. The
 * values are parsed from a three-byte reply or set by the app, and toCEDevData sends them as one
 * 3-byte item. The static INTERVAL_ARR and getIntervalByShowStr map displayed choices to list
 * positions.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Automatic temperature measuring (data type 0x88): switch and interval in minutes.
 */
public class K6_DATA_TYPE_TEMPERATURE_SETTING extends BaseData implements Serializable {
    public static final int DATA_TYPE = 136;

    private int enable;
    /**
     * Sent as two bytes, low byte first, so it holds 0 to 65535; 120 goes out as bytes 120 and 0.
     */
    private int interval_time;

    public K6_DATA_TYPE_TEMPERATURE_SETTING(byte[] b) {
        ByteParser parser = new ByteParser(b);
        enable = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // Both bytes must remain or the interval stays 0, so a two-byte payload sets only enable.
        interval_time = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
    }

    public K6_DATA_TYPE_TEMPERATURE_SETTING(int enable, int interval_time) {
        this.enable = enable;
        this.interval_time = interval_time;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[3];
        long enableV = enable;
        bytes[0] = (byte) (enableV >> 0);
        long interval_timeV = interval_time;
        bytes[1] = (byte) (interval_timeV >> 0);
        bytes[2] = (byte) (interval_timeV >> 8);
        return bytes;
    }

    public static int getItemSize() {
        return 3;
    }

    public int getEnable() {
        return enable;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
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
     * The list order fixes the indexes: "5" is 0 and "120" is 6.
     */
    public static final String[] INTERVAL_ARR = {"5", "10", "15", "20", "30", "60", "120"};

    /** Index of the shown minutes in INTERVAL_ARR, 0 when it is not there. */
    public static int getIntervalByShowStr(String show) {
        // Matching uses exact string equality, so "05" or " 5" does not match. A null input never
        // matches and yields 0. The result is a position: "30" returns 4, not 30.
        for (int i = 0; i < INTERVAL_ARR.length; i++) {
            if (INTERVAL_ARR[i].equals(show)) return i;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_TEMPERATURE_SETTING{" + "enable=" + enable + ", " + "interval_time=" + interval_time + "}";
    }
}
