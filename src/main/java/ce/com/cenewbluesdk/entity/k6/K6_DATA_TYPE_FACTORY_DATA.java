/*
 * Keeps a factory-test reply as raw bytes; it is not a BaseData, so it has no send message of its
 * own.
 */
package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Factory test data (data type 0x19), kept as it came.
 */
public class K6_DATA_TYPE_FACTORY_DATA implements Serializable {
    private byte[] data;

    public K6_DATA_TYPE_FACTORY_DATA(byte[] b) {
        ByteParser parser = new ByteParser(b);
        // Takes every byte from the parser's offset to the end of b.
        data = parser.readBytes(b.length - parser.getOffset());
    }

    public byte[] getBytes() {
        // Returns a fresh copy of the data, or an empty array when there is none.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (data != null) out.write(data, 0, data.length);
        return out.toByteArray();
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_FACTORY_DATA{" + "data=" + java.util.Arrays.toString(data) + "}";
    }
}
