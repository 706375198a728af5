/*
 * Builds a variable-length music command for data type 30: one command byte followed by any
 * payload bytes. toCEDevData wraps these as a single send item whose length is the whole payload.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;

import java.io.Serializable;

/**
 * Music control sent to the watch (data type 30): a command and its data (a song name, a volume).
 */
public class K6_DATA_TYPE_MUSIC_CONTROL extends BaseData implements Serializable {
    public static final int DATA_TYPE = 30;

    private int cmd;
    private byte[] data;

    public K6_DATA_TYPE_MUSIC_CONTROL(int cmd, byte[] data) {
        this.cmd = cmd;
        // The array reference is stored as given, so changes the caller makes to it before sending
        // show up in getBytes.
        this.data = data;
    }

    public byte[] getBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        long cmdV = cmd;
        out.write((int) (cmdV >> 0) & 0xff);
        // A null data sends just the command byte. For example, cmd 2 with three data bytes gives
        // a four-byte payload.
        if (data != null) out.write(data, 0, data.length);
        return out.toByteArray();
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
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
        return "K6_DATA_TYPE_MUSIC_CONTROL{" + "cmd=" + cmd + ", " + "data=" + java.util.Arrays.toString(data) + "}";
    }
}
