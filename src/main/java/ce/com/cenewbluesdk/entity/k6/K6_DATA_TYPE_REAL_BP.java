/*
 * Decodes one blood-pressure record the watch reports: systolic, diastolic and a trailing count,
 * one byte each after the time. It can re-encode the record as a 7-byte item with the same layout.
 * It has no send wrapper; callers read the fields through the getters and check isEnd to stop
 * reading a list.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Record the watch reports (data type 18): 4-byte watch time, then its values; a record whose first byte is 0 ends the list.
 */
public class K6_DATA_TYPE_REAL_BP implements Serializable {
    private long time;
    private int bp_sbp;
    private int bp_dbp;
    private int heartNums;
    private boolean isEnd;

    public K6_DATA_TYPE_REAL_BP(byte[] b) {
        // A zero first byte marks the end record; its values stay zero.
        if (b[0] == 0) {
            isEnd = true;
            return;
        }
        ByteParser parser = new ByteParser(b);
        // The converted watch time's milliseconds are divided by 1000, so time holds seconds.
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L;
        // Each one-byte field is read only if a byte remains. A 5-byte record sets bp_sbp and
        // leaves bp_dbp and heartNums at 0.
        bp_sbp = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        bp_dbp = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        heartNums = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[7];
        // Seconds go back to milliseconds before c2sForDev, mirroring the divide in the
        // constructor.
        long timeV = TimeUtil.c2sForDev(time * 1000L);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        long bp_sbpV = bp_sbp;
        // Only the low byte is kept, so a systolic value of 260 would be written as 4.
        bytes[4] = (byte) (bp_sbpV >> 0);
        long bp_dbpV = bp_dbp;
        bytes[5] = (byte) (bp_dbpV >> 0);
        long heartNumsV = heartNums;
        bytes[6] = (byte) (heartNumsV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 7;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public long getTime() {
        return time;
    }

    public int getBp_sbp() {
        return bp_sbp;
    }

    public int getBp_dbp() {
        return bp_dbp;
    }

    public int getHeartNums() {
        return heartNums;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_BP{" + "time=" + time + ", " + "bp_sbp=" + bp_sbp + ", " + "bp_dbp=" + bp_dbp + ", " + "heartNums=" + heartNums + "}";
    }
}
