package com.yh.vfit.utils;

import com.jcraft.jzlib.Deflater;
import com.jcraft.jzlib.DeflaterOutputStream;
import com.jcraft.jzlib.JZlib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Compression for files sent to the watch (firmware and dial images): zlib data with a small
 * window the watch can inflate, behind a 20-byte header whose first four bytes (little endian)
 * hold the total length, header included.
 */
public class GZipUtils {

    private static final int HEADER_LENGTH = 20;

    /**
     * Compresses data and puts the header in front. For firmware (isOTA) the header copies the
     * file's type bytes 6 and 8; dial data is marked as type 1.
     */
    public static byte[] compress(byte[] data, boolean isOTA) {
        byte[] zipped = deflate(data);
        byte[] result = new byte[HEADER_LENGTH + zipped.length];
        System.arraycopy(zipped, 0, result, HEADER_LENGTH, zipped.length);
        writeLittle(result, 0, result.length, 4);
        writeLittle(result, 4, crc16(zipped), 2);
        result[6] = (byte) 0xfe;
        result[7] = (byte) 0xfe;
        if (data.length > 9 && (data[9] & 0xff) == 0xff && data.length > 26) {
            result[9] = data[25];
            result[10] = data[26];
        } else if (data.length > 9) {
            result[9] = data[9];
        }
        if (isOTA && data.length > 8) {
            result[8] = data[8];
            result[11] = data[6];
        } else {
            result[8] = 1;
        }
        return result;
    }

    /** Packs a downloaded dial file into the compressed form with header that the watch reads. */
    public static byte[] packCompressedWithHeader(byte[] data, boolean isOTA) {
        return compress(data, isOTA);
    }

    private static byte[] deflate(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Deflater deflater = new Deflater();
            // Level 6, a 512-byte window (9 bits) and memory level 3, with zlib header and trailer.
            deflater.init(6, 9, 3, JZlib.W_ZLIB);
            DeflaterOutputStream zip = new DeflaterOutputStream(out, deflater);
            zip.write(data, 0, data.length);
            zip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void writeLittle(byte[] dest, int offset, int value, int length) {
        for (int i = 0; i < length; i++) {
            dest[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }

    private static int crc16(byte[] buf) {
        int crc = 0;
        for (byte b : buf) {
            crc = crc ^ (b << 8);
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) == 0x8000 ? (crc << 1) ^ 0x8005 : crc << 1;
            }
        }
        return crc & 0xffff;
    }
}
