package ce.com.cenewbluesdk;

/**
 * Common helpers of the CE blue SDK.
 */
public class CEBC {

    /** Hex text of the bytes, two upper-case digits each, e.g. {0x01, 0xAB} gives "01AB". */
    public static String byte2hex(byte[] b) {
        if (b == null) return "null";
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            String h = Integer.toHexString(x & 0xff).toUpperCase();
            if (h.length() == 1) sb.append('0');
            sb.append(h);
        }
        return sb.toString();
    }
}
