/*
 * Holds two one-byte switches exchanged with the watch under data type 39. The parse constructor
 * reads them from a received payload, while the value constructor and setters prepare them for
 * sending. toCEDevData wraps the two bytes from getBytes into a single-item send packet.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Automatic heart-rate measuring switches (data type 39).
 */
public class K6_DATA_TYPE_HEART_AUTO_SWITCH extends BaseData implements Serializable {
    public static final int DATA_TYPE = 39;

    /**
     * Read from payload byte 0 and written back to byte 0. Values above 255 lose their high bits
     * when sent.
     */
    private int autoHROnoff;
    private int hr24hOnoff;

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Each field is read only while a byte remains at the parser offset. A one-byte payload
        // leaves hr24hOnoff at 0, and an empty one leaves both at 0.
        autoHROnoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        hr24hOnoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public K6_DATA_TYPE_HEART_AUTO_SWITCH(int autoHROnoff, int hr24hOnoff) {
        this.autoHROnoff = autoHROnoff;
        this.hr24hOnoff = hr24hOnoff;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[2];
        long autoHROnoffV = autoHROnoff;
        // The cast keeps only the low 8 bits, so a value of 257 goes out as 1.
        bytes[0] = (byte) (autoHROnoffV >> 0);
        long hr24hOnoffV = hr24hOnoff;
        bytes[1] = (byte) (hr24hOnoffV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 2;
    }

    public int getAutoHROnoff() {
        return autoHROnoff;
    }

    public int getHr24hOnoff() {
        return hr24hOnoff;
    }

    public void setAutoHROnoff(int autoHROnoff) {
        this.autoHROnoff = autoHROnoff;
    }

    public void setHr24hOnoff(int hr24hOnoff) {
        this.hr24hOnoff = hr24hOnoff;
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
        return "K6_DATA_TYPE_HEART_AUTO_SWITCH{" + "autoHROnoff=" + autoHROnoff + ", " + "hr24hOnoff=" + hr24hOnoff + "}";
    }
}
