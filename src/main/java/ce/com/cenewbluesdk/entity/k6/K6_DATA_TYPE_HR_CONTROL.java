/*
 * Decodes a two-byte reply under data type 21 into a measurement type and its state. It only
 * parses and re-encodes, and has no packet wrapper of its own.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Result of a measurement the app started or stopped (data type 21): which measurement and its state.
 */
public class K6_DATA_TYPE_HR_CONTROL implements Serializable {
    public int controlType;
    public int controlState;

    public K6_DATA_TYPE_HR_CONTROL(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // A byte is read only while one remains, so a short payload leaves the later field at 0.
        // For example, a single byte sets controlType and leaves controlState at 0.
        controlType = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
        controlState = b.length >= parser.getOffset() + 1 ? parser.readInt(1) : 0;
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[2];
        long controlTypeV = controlType;
        bytes[0] = (byte) (controlTypeV >> 0);
        long controlStateV = controlState;
        bytes[1] = (byte) (controlStateV >> 0);
        return bytes;
    }

    public static int getItemSize() {
        return 2;
    }

    public int getControlType() {
        return controlType;
    }

    public int getControlState() {
        return controlState;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_HR_CONTROL{" + "controlType=" + controlType + ", " + "controlState=" + controlState + "}";
    }
}
