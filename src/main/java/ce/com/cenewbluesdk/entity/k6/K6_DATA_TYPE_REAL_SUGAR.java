package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;
import ce.com.cenewbluesdk.uitl.TimeUtil;

import java.io.Serializable;

/**
 * Record the watch reports (data type 27): 4-byte watch time, then its values; a record whose first byte is 0 ends the list.
 * Sent to the watch it carries a type (0 stop / 1 value) and a value in 0.1 mmol/L.
 */
public class K6_DATA_TYPE_REAL_SUGAR extends BaseData implements Serializable {
    public static final int DATA_TYPE = 27;

    private long time;
    private int value;
    private int heartNums;
    private boolean isEnd;

    public K6_DATA_TYPE_REAL_SUGAR(byte[] b) {
        // A zero first byte marks the end record; its values stay zero.
        if (b[0] == 0) {
            isEnd = true;
            return;
        }
        ByteParser parser = new ByteParser(b);
        time = TimeUtil.s2CForDev(parser.readInt(4) & 0xffffffffL, true).getTimeInMillis() / 1000L;
        value = b.length >= parser.getOffset() + 2 ? parser.readInt(2) : 0;
        heartNums = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[7];
        long timeV = TimeUtil.c2sForDev(time * 1000L);
        bytes[0] = (byte) (timeV >> 0);
        bytes[1] = (byte) (timeV >> 8);
        bytes[2] = (byte) (timeV >> 16);
        bytes[3] = (byte) (timeV >> 24);
        long valueV = value;
        bytes[4] = (byte) (valueV >> 0);
        bytes[5] = (byte) (valueV >> 8);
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

    public int getValue() {
        return value;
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

    /** For sending: the type goes in the byte where a record carries the heart rate. */
    public K6_DATA_TYPE_REAL_SUGAR(int type, int value) {
        this.heartNums = type;
        this.value = value;
        this.time = System.currentTimeMillis() / 1000L;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_REAL_SUGAR{" + "time=" + time + ", " + "value=" + value + ", " + "heartNums=" + heartNums + "}";
    }
}
