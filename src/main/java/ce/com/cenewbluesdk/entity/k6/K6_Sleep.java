/*
 * Parses one 5-byte sleep entry from the watch and can write it back. The entry is a 4-byte watch
 * time, converted through TimeUtil to Unix seconds, followed by a one-byte state.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Sleep record the watch reports (data type 9): the time a sleep state starts and the state.
 */
public class K6_Sleep implements Serializable {
    private int sleepTime;
    private int sleepType;

    public K6_Sleep(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Masking with 0xffffffffL reads the 4 bytes as unsigned before TimeUtil converts the
        // watch's time; the result is kept in seconds.
        sleepTime = (int) (TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L);
        sleepType = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[5];
        // Converts back to the watch's time with TimeUtil, the reverse of the constructor, and
        // writes it low byte first.
        long sleepTimeV = TimeUtil.c2sForDev(sleepTime * 1000L);
        bytes[0] = (byte) (sleepTimeV >> 0);
        bytes[1] = (byte) (sleepTimeV >> 8);
        bytes[2] = (byte) (sleepTimeV >> 16);
        bytes[3] = (byte) (sleepTimeV >> 24);
        long sleepTypeV = sleepType;
        bytes[4] = (byte) (sleepTypeV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 5;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    @Override
    public String toString() {
        return "K6_Sleep{" + "sleepTime=" + sleepTime + ", " + "sleepType=" + sleepType + "}";
    }
}
