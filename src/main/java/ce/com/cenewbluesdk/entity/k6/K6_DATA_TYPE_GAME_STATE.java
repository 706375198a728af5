/*
 * Carries the game state both ways: the byte constructor decodes a watch packet with the same
 * layout as the motion data, the two-value constructor builds a switch-and-status message, and
 * getBytes with toCEDevData send all eight bytes as one item.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.entity.BaseData;
import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Game state (data type 152): switch and status, with the last motion values.
 */
public class K6_DATA_TYPE_GAME_STATE extends BaseData implements Serializable {
    public static final int DATA_TYPE = 152;

    private int onoff;
    private int status;
    private int x;
    private int y;
    private int z;

    /**
     * Fields are read only while enough bytes remain past the parser's offset; once one is missing
     * every later field stays 0.
     */
    public K6_DATA_TYPE_GAME_STATE(byte[] b) {
        ByteParser parser = new ByteParser(b);
        onoff = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        status = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        // The short cast makes the 16-bit axis signed, so a read of 65534 becomes -2.
        x = b.length >= parser.getOffset() + 2 ? ((short) parser.readInt(2)) : 0;
        y = b.length >= parser.getOffset() + 2 ? ((short) parser.readInt(2)) : 0;
        z = b.length >= parser.getOffset() + 2 ? ((short) parser.readInt(2)) : 0;
    }

    /**
     * x, y and z stay 0, so a message built this way carries zeros in bytes 2 to 7.
     */
    public K6_DATA_TYPE_GAME_STATE(int onoff, int status) {
        this.onoff = onoff;
        this.status = status;
    }

    public byte[] getBytes() {
        // onoff and status take one byte each, then each axis takes two bytes low byte first, so
        // an x of 256 gives 00 01.
        byte[] bytes = new byte[8];
        long onoffV = onoff;
        bytes[0] = (byte) (onoffV >> 0);
        long statusV = status;
        bytes[1] = (byte) (statusV >> 0);
        long xV = x;
        bytes[2] = (byte) (xV >> 0);
        bytes[3] = (byte) (xV >> 8);
        long yV = y;
        bytes[4] = (byte) (yV >> 0);
        bytes[5] = (byte) (yV >> 8);
        long zV = z;
        bytes[6] = (byte) (zV >> 0);
        bytes[7] = (byte) (zV >> 8);
        return bytes;
    }

    public static int getItemSize() {
        return 8;
    }

    public int getOnoff() {
        return onoff;
    }

    public int getStatus() {
        return status;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public CEDevData toCEDevData() {
        CEDevData ceDevData = new CEDevData(CEProtocolB.CMD_SEND, DATA_TYPE);
        ceDevData.setData(getBytes());
        // itemL is the full 8 bytes, matching getItemSize.
        ceDevData.setItemL(ceDevData.getData().length);
        ceDevData.setItemNumber(1);
        return ceDevData;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_GAME_STATE{" + "onoff=" + onoff + ", " + "status=" + status + ", " + "x=" + x + ", " + "y=" + y + ", " + "z=" + z + "}";
    }
}
