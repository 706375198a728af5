/*
 * Packs a byte array into a framed, zlib-compressed block for transfer. zlib compresses the input
 * through deflaterZip and places the result after a 20-byte header. The header holds the total
 * length and a CRC16 of the compressed bytes, both built with the little-endian helpers. It also
 * copies a few fields from fixed offsets of the uncompressed input. bytesToIntLittle and crc16 are
 * also public for use on their own.
 */
package ce.com.cenewbluesdk.uitl;

import com.jcraft.jzlib.Deflater;
import com.jcraft.jzlib.DeflaterOutputStream;
import com.jcraft.jzlib.JZlib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class GZipUtils {


    /**
     * Header layout: bytes 0-3 total length, 4-5 CRC16, 6-7 two 0xfe bytes, 8-10 newData, 11
     * leftBytes, and 12-19 left zero. The input must be at least 10 bytes long, or 27 when byte 9
     * is 0xff, because of the offsets read below.
     */
    public static byte[] zlib(byte[] data, boolean isOTA) {

        byte[] bytes = deflaterZip(data);
        // The length counts the 20 header bytes too, so 100 compressed bytes give 120, stored as
        // {0x78,0,0,0}.
        byte[] fileLenBytes = intToBytesLittle(bytes.length + 20);
        byte[] headCRCBytes = intToBytesLittle(crc16(bytes), 2);
        byte[] pactCRCBytes = new byte[]{(byte) 0xfe, (byte) 0xfe};
        byte[] newData = new byte[3];
        // A byte 9 of 0xff moves the two-byte field to offsets 25 and 26 of the input.
        if (bytesToIntLittle(data, 9, 1) == 0xff) {
            newData[1] = data[25];
            newData[2] = data[26];
        } else {
            newData[1] = data[9];
            newData[2] = 0;
        }
        if (isOTA) {
            newData[0] = data[8];
        } else {
            newData[0] = 1;
        }
        byte[] leftBytes = new byte[1];
        if (isOTA) {
            leftBytes[0] = data[6];
        } else {
            leftBytes[0] = 0;
        }
        byte[] zipInfoBytes = new byte[20 + bytes.length];

        // set compressed data , index is 20
        System.arraycopy(bytes, 0, zipInfoBytes, 20, bytes.length);

        // set fileLen , index is 0
        System.arraycopy(fileLenBytes, 0, zipInfoBytes, 0, 4);

        // set headCRC , index is 4
        System.arraycopy(headCRCBytes, 0, zipInfoBytes, 4, 2);

        // set pactCRCBytes , index is 6
        System.arraycopy(pactCRCBytes, 0, zipInfoBytes, 6, 2);

        // set newData , index is 8
        System.arraycopy(newData, 0, zipInfoBytes, 8, 3);

        // set leftBytes, index is 11
        System.arraycopy(leftBytes, 0, zipInfoBytes, 11, 1);

        return zipInfoBytes;
    }

    public static byte[] deflaterZip(byte[] data) {
        byte[] output = null;
        byte[] buf = new byte[4096];
        int len;
        try {
            ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(data);
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();

            Deflater compresser = new Deflater();
            // Uses level 6, a 9-bit (512-byte) window, memory level 3 and a zlib header and
            // trailer.
            compresser.init(6, 9, 3, JZlib.W_ZLIB);
            DeflaterOutputStream _compresser = new DeflaterOutputStream(
                    localByteArrayOutputStream, compresser);
            while ((len = localByteArrayInputStream.read(buf, 0, buf.length)) > 0)
                _compresser.write(buf, 0, len);
            // Closing finishes the deflate stream, so the trailer is written before the output is
            // read.
            _compresser.close();
            localByteArrayInputStream.close();
            output = localByteArrayOutputStream.toByteArray();
            localByteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if any step throws.
        return output;
    }

    /**
     * index is the output length; only the first four bytes can be non-zero. For example, 0x1234
     * with index 2 gives {0x34,0x12}.
     */
    public static byte[] intToBytesLittle(int value, int index) {
        byte[] result = new byte[index];
        if (index > 3) {
            result[3] = (byte) ((value >> 24) & 0xFF);
        }
        if (index > 2) {
            result[2] = (byte) ((value >> 16) & 0xFF);
        }
        if (index > 1) {
            result[1] = (byte) ((value >> 8) & 0xFF);
        }
        if (index > 0) {
            result[0] = (byte) (value & 0xFF);
        }
        return result;
    }

    /**
     * Reads index bytes starting at offset, least significant first. For example, {0x34,0x12}
     * gives 0x1234.
     */
    public static int bytesToIntLittle(byte[] src, int offset, int index) {
        int value = 0;
        for (int i = 0; i < index; i++) {
            value |= (src[offset + i] & 0xFF) << (i * 8);
        }
        return value;
    }

    /**
     * Computes a CRC16 with polynomial 0x8005, initial value 0, most significant bit first and no
     * final XOR; null input gives 0.
     */
    public static int crc16(byte[] buf) {
        if (buf == null) {
            return 0;
        }
        int iCrc = 0;
        for (byte b : buf) {
            iCrc = crc_dsp(iCrc, b);
        }
        return iCrc & 0xFFFF;
    }

    /**
     * A negative byte sign-extends, but that only sets bits above 15, which left shifts never move
     * down, so the final mask removes them.
     */
    private static int crc_dsp(int iCrc, short sData) {
        int i;
        iCrc = iCrc ^ (sData << 8);
        for (i = 0; i < 8; i++) {
            iCrc = (iCrc & 0x8000) == 0x8000
                    ? (iCrc << 1) ^ (0x8005) : iCrc << 1;
        }
        return iCrc;
    }


    public static byte[] intToBytesLittle(int value) {
        byte[] result = new byte[4];
        result[3] = (byte) ((value >> 24) & 0xFF);
        result[2] = (byte) ((value >> 16) & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        result[0] = (byte) (value & 0xFF);
        return result;
    }

}
