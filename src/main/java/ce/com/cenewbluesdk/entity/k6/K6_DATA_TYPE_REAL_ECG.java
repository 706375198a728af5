/*
 * Decodes an ECG summary of watch time plus one heart-rate byte, and re-encodes it as a 5-byte
 * item. It has no zero-byte end check and keeps time in milliseconds.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * ECG record the watch reports (data type 19): 4-byte watch time and the heart rate.
 */
public class K6_DATA_TYPE_REAL_ECG implements Serializable {
    private long time;
    private int heart;

    public K6_DATA_TYPE_REAL_ECG(byte[] b) {
        ByteParser parser = new ByteParser(b);
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis();
        // The heart byte is optional; a 4-byte payload leaves heart at 0.
        heart = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[5];
        // time is already in milliseconds, so it goes to c2sForDev without scaling.
        long timeV = TimeUtil.c2sForDev(time);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        long heartV = heart;
        bytes[4] = (byte) (heartV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    public long getTime() {
        return time;
    }

    public int getHeart() {
        return heart;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_ECG{" + "time=" + time + ", " + "heart=" + heart + "}";
    }
}
