/*
 * Static helpers that convert between ints, byte arrays, hex strings and padded binary strings.
 * Multi-byte integer conversions come in big-endian and little-endian forms. The aliases at the
 * end only delegate to the little-endian and hex methods.
 */
package com.yh.vfit.utils;

import android.text.TextUtils;

public class DataConvertUtils {
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xFF stops sign extension. Without it (byte)0xFF would print as "ffffffff";
            // with it, {0x0A,(byte)0xFF} gives "0AFF".
            String s = Integer.toHexString(b & 0xFF);
            if (s.length() == 1) {
                sb.append("0" + s.toUpperCase());
            }else{
                sb.append(s.toUpperCase());
            }
        }

        return sb.toString();
    }

    /**
     * byte转int 字节顺序：大端
     */
    public static int bytesToIntBigEndian(byte[] bytes, int start, int length) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            // The first byte gets the highest shift. Example: {0x01,0x02} with length 2 gives
            // 0x0102 = 258.
            int moveStep = (length - i - 1) * 8;
            result |= (bytes[start + i] & 0xFF) << moveStep;
        }
        return result;
    }


    /**
     * 4字节转int 字节顺序：小端
     */
    public static int bytesToInt(byte[] data, int start){
        // Reads exactly four bytes from start with the lowest first, so {0x02,0x01,0,0} gives 258.
        int i1 = (data[start] & 0xFF);
        int i2 = ((data[start + 1] & 0xFF) << 8);
        int i3 = ((data[start + 2] & 0xFF) << 16);
        int i4 = ((data[start + 3] & 0xFF) << 24);
        return i1 | i2 | i3 | i4;
    }


    /**
     * byte转int 字节顺序：小端
     */
    public static int bytesToIntLittleEndian(byte[] bytes, int start, int length) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            // The first byte is the lowest. Example: {0x02,0x01} with length 2 gives 258.
            result |= (bytes[start + i] & 0xFF) << i * 8;
        }
        return result;
    }

    /**
     * int 转 length位的byte (大端)
     */
    public static byte[] intToBytesBigEndian(int res, int length) {
        int temp = res;
        byte[] targets = new byte[length];
        // Only the low four bytes of res are written, right-aligned in the array. Example:
        // 0x010203 with length 2 gives {0x02,0x03}, and with length 5 gives {0,0,0x01,0x02,0x03}.
        if(length > 3) {
            targets[length - 4] = (byte) (temp >> 24 & 0xFF);       // 最高位
        }
        if(length > 2) {
            targets[length - 3] = (byte) (temp >> 16 & 0xFF);         // 次高位
        }
        if(length > 1) {
            targets[length - 2] = (byte) (temp >> 8 & 0xFF);
        }
        if(length > 0){
            targets[length - 1] = (byte) (temp & 0xFF);                // 最低位
        }
        return targets;
    }

    /**
     * int 转 4位的byte (小端)
     */
    public static byte[] intToBytesLittleEndian(int res) {
        int temp = res;
        byte[] targets = new byte[4];
        // Example: 258 gives {0x02,0x01,0x00,0x00}.
        targets[3] = (byte) (temp >> 24 & 0xFF);       // 最高位
        targets[2] = (byte) (temp >> 16 & 0xFF);         // 次高位
        targets[1] = (byte) (temp >> 8 & 0xFF);
        targets[0] = (byte) (temp & 0xFF);                // 最低位
        return targets;
    }

    /**
     * int 转 length位的byte (小端)
     */
    public static byte[] intToBytesLittleEndianSized(int res, int length) {
        int temp = res;
        byte[] targets = new byte[length];
        // Fills from index 0 upward. Bytes past index 3 stay zero, and bits beyond length bytes
        // are dropped, so 258 with length 1 gives {0x02}.
        if(length > 3) {
            targets[3] = (byte) (temp >> 24 & 0xFF);       // 最高位
        }
        if(length > 2) {
            targets[2] = (byte) (temp >> 16 & 0xFF);         // 次高位
        }
        if(length > 1) {
            targets[1] = (byte) (temp >> 8 & 0xFF);
        }
        if(length > 0) {
            targets[0] = (byte) (temp & 0xFF);                // 最低位
        }

        return targets;
    }

    /**
     * 字符串转byte数组
     */
    public static byte[] stringToBytes(String str){
        if(TextUtils.isEmpty(str)) {
            return new byte[0];
        }

        char[] chars = str.toCharArray();
        byte[] bytes = new byte[chars.length];
        for(int i = 0; i < chars.length; i++){
            // Each char is narrowed to its low 8 bits, so 'A' gives 0x41 and any char above 0xFF
            // loses its high bits.
            bytes[i] = (byte) chars[i];
        }

        return bytes;
    }

    /**
     * int转二进制字符串，不足位数时高位补0
     */
    public static String toPaddedBinary(int value, int byteSize) {
        // byteSize is used as a number of digits: (5, 8) gives "00000101". Longer strings come
        // back unchanged, and negative values always give 32 digits.
        String binary = Integer.toBinaryString(value);

        int bits = byteSize;

        if(bits > binary.length()){
            StringBuilder tempStr = new StringBuilder();
            for(int i = 0; i < bits - binary.length(); i++){
                tempStr.append("0");
            }

            tempStr.append(binary);
            binary = tempStr.toString();
        }

        return binary;
    }

    /** Same as intToBytesLittleEndian: 4 bytes, lowest first. */
    public static byte[] intToBytes(int res) {
        return intToBytesLittleEndian(res);
    }

    /** Same as intToBytesLittleEndianSized: length bytes, lowest first. */
    public static byte[] intToFixedBytes(int res, int length) {
        return intToBytesLittleEndianSized(res, length);
    }

    /** Same as intToBytesLittleEndianSized: length bytes, lowest first. */
    public static byte[] valueToBytes(int res, int length) {
        return intToBytesLittleEndianSized(res, length);
    }

    /** Same as bytesToIntLittleEndian: length bytes from start, lowest first. */
    public static int bytesToIntOfLength(byte[] bytes, int start, int length) {
        return bytesToIntLittleEndian(bytes, start, length);
    }

    /** Same as bytesToHex. */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }
}
