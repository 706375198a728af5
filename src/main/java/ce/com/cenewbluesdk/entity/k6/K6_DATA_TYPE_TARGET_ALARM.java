/*
 * Holds a single switch byte exchanged under data type 125, either parsed from a reply or set by
 * the app. toCEDevData sends it as a one-byte, single-item payload.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Goal-reached reminder switch (data type 0x7D).
 */
public class K6_DATA_TYPE_TARGET_ALARM extends BaseData implements Serializable {
    public static final int DATA_TYPE = 125;

    private int onoff;

    public K6_DATA_TYPE_TARGET_ALARM(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // An empty payload leaves onoff at 0 rather than failing.
        onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public K6_DATA_TYPE_TARGET_ALARM(int onoff) {
        this.onoff = onoff;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[1];
        long onoffV = onoff;
        // Only the low 8 bits are sent, so 256 goes out as 0 and 257 as 1.
        bytes[0] = (byte) (onoffV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 1;
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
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
        return "K6_DATA_TYPE_TARGET_ALARM{" + "onoff=" + onoff + "}";
    }
}
