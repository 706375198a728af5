/*
 * Decodes one temperature record: watch time, two two-byte readings in tenths, and an optional
 * count byte. It re-encodes the record as a 9-byte item. End-of-list records set isEnd and skip
 * parsing, leaving every reading at 0.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Record the watch reports (data type 0x18/0x1A): 4-byte watch time, then its values; a record whose first byte is 0 ends the list. Temperatures are in 0.1 degree.
 */
public class K6_DATA_TYPE_REAL_TEMPERATURE implements Serializable {
    private long time;
    /**
     * Degrees after dividing the raw tenths by 10, so 365 becomes 36.5.
     */
    private float value;
    private float sKinValue;
    private int heartNums;
    private boolean isEnd;

    public K6_DATA_TYPE_REAL_TEMPERATURE(byte[] b) {
        // A zero first byte marks the end record; its values stay zero.
        if (b[0] == 0) {
            isEnd = true;
            return;
        }
        ByteParser parser = new ByteParser(b);
        // Stored in seconds, like the other record types that carry an end marker.
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L;
        value = parser.readInt(2) / 10f;
        sKinValue = parser.readInt(2) / 10f;
        // Only heartNums checks the remaining length; the two readings before it are read without
        // a check.
        heartNums = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[9];
        long timeV = TimeUtil.c2sForDev(time * 1000L);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        // Multiplying by 10 and rounding restores tenths, so 36.5 gives 365, written low byte
        // first in two bytes.
        long valueV = Math.round(value * 10);
        bytes[4] = (byte) (valueV >> 0);
        bytes[5] = (byte) (valueV >> 8);
        long sKinValueV = Math.round(sKinValue * 10);
        bytes[6] = (byte) (sKinValueV >> 0);
        bytes[7] = (byte) (sKinValueV >> 8);
        long heartNumsV = heartNums;
        bytes[8] = (byte) (heartNumsV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 9;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public long getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

    public int getHeartNums() {
        return heartNums;
    }

    public float getsKinValue() {
        return sKinValue;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_TEMPERATURE{" + "time=" + time + ", " + "value=" + value + ", " + "sKinValue=" + sKinValue + ", " + "heartNums=" + heartNums + "}";
    }
}
