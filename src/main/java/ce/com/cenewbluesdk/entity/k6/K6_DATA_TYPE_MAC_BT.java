package ce.com.cenewbluesdk.entity.k6;

import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;

/**
 * Classic-Bluetooth (A2DP) address of the watch (data type 0x17), 6 bytes, low byte first.
 */
public class K6_DATA_TYPE_MAC_BT implements Serializable {
    private byte[] mac;

    public K6_DATA_TYPE_MAC_BT(byte[] b) {
        ByteParser parser = new ByteParser(b);
        mac = parser.readBytes(6);
    }

    public byte[] getBytes() {
        byte[] bytes = new byte[6];
        if (mac != null) {
            byte[] v = mac;
            System.arraycopy(v, 0, bytes, 0, Math.min(v.length, 6));
        }
        return bytes;
    }

    public static int getItemSize() {
        return 6;
    }

    /** The address as text, high byte first, e.g. "AA:BB:CC:DD:EE:FF". */
    public String getMac() {
        StringBuilder sb = new StringBuilder();
        for (int i = mac.length - 1; i >= 0; i--) {
            sb.append(String.format("%02X", mac[i] & 0xff));
            if (i > 0) sb.append(':');
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "K6_DATA_TYPE_MAC_BT{" + "mac=" + java.util.Arrays.toString(mac) + "}";
    }
}
