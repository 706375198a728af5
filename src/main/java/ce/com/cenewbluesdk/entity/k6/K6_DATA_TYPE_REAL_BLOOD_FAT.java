/*
 * Decodes one blood-fat record the watch reports and can re-encode it as a 13-byte item sent under
 * data type 37. The parse constructor checks the end marker first, then reads the time, four
 * two-byte readings and an optional trailing count in that fixed order. getBytes writes the same
 * layout, and toCEDevData wraps it as one send item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Record the watch reports (data type 37): 4-byte watch time, then its values; a record whose first byte is 0 ends the list. Values are in 0.01 mmol/L.
 */
public class K6_DATA_TYPE_REAL_BLOOD_FAT extends BaseData implements Serializable {
    public static final int DATA_TYPE = 37;

    /**
     * Held in seconds: the constructor divides the converted milliseconds by 1000, and getBytes
     * multiplies by 1000 before converting back to watch time.
     */
    private long time;
    /**
     * Stored as the raw integer read from two bytes with no scaling, so a two-byte value of 200 is
     * held as 200.0.
     */
    private float tc;
    private float tg;
    private float hdl;
    private float ldl;
    private int heartNums;
    private boolean isEnd;

    public K6_DATA_TYPE_REAL_BLOOD_FAT(byte[] b) {
        // A zero first byte marks the end record; its values stay zero.
        if (b[0] == 0) {
            isEnd = true;
            return;
        }
        ByteParser parser = new ByteParser(b);
        // Masking to an unsigned long keeps a 4-byte time with its top bit set from turning
        // negative before conversion.
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L;
        tc = parser.readInt(2);
        tg = parser.readInt(2);
        hdl = parser.readInt(2);
        ldl = parser.readInt(2);
        // Only this last byte has a length check; the four readings above are read without one.
        heartNums = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[13];
        long timeV = TimeUtil.c2sForDev(time * 1000L);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        // Math.round turns the float back into a whole number. Only its low 16 bits are written,
        // so 70000 would be sent as 4464.
        long tcV = Math.round(tc);
        bytes[4] = (byte) (tcV >> 0);
        bytes[5] = (byte) (tcV >> 8);
        long tgV = Math.round(tg);
        bytes[6] = (byte) (tgV >> 0);
        bytes[7] = (byte) (tgV >> 8);
        long hdlV = Math.round(hdl);
        bytes[8] = (byte) (hdlV >> 0);
        bytes[9] = (byte) (hdlV >> 8);
        long ldlV = Math.round(ldl);
        bytes[10] = (byte) (ldlV >> 0);
        bytes[11] = (byte) (ldlV >> 8);
        long heartNumsV = heartNums;
        bytes[12] = (byte) (heartNumsV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 13;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public long getTime() {
        return time;
    }

    public float getTc() {
        return tc;
    }

    public float getTg() {
        return tg;
    }

    public float getHdl() {
        return hdl;
    }

    public float getLdl() {
        return ldl;
    }

    public int getHeartNums() {
        return heartNums;
    }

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
        return "K6_DATA_TYPE_REAL_BLOOD_FAT{" + "time=" + time + ", " + "tc=" + tc + ", " + "tg=" + tg + ", " + "hdl=" + hdl + ", " + "ldl=" + ldl + ", " + "heartNums=" + heartNums + "}";
    }
}
