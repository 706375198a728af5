/*
 * Builds a one-entry firmware container in memory and lets ProtocolAppToDevice.splitDataPackets
 * compress it and cut it into packets. It then rebuilds the file the way the watch would: each
 * packet's payload carries the total size and its own offset, and the pieces fill one buffer.
 * Inflating that buffer after its 20-byte head must give back the exact input. A second test shows
 * that a container whose checksum no longer matches yields no packets.
 */
package com.yh.vfit.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.yh.vfit.utils.DataConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Random;
import java.util.zip.Inflater;

/** A firmware file split into compressed 0xCA chunks, put back together the way the watch does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirmwareChunksTest {

    /** A container with one entry: 16-byte entry header whose bytes 12-15 hold the body size. */
    private static byte[] firmware(int bodySize) {
        byte[] body = new byte[bodySize];
        // The fixed seed gives the same body on every run, and zeroing every third byte gives the
        // deflater repeats to shrink.
        new Random(7).nextBytes(body);
        for (int i = 0; i < body.length; i += 3) {
            body[i] = 0; // compressible
        }
        byte[] entry = new byte[16];
        entry[0] = 16;
        System.arraycopy(DataConvertUtils.intToBytes(bodySize), 0, entry, 12, 4);
        // For 6000 body bytes the length is 6 + 1 + 16 + 6000 = 6023. Bytes 0-3 hold this length,
        // bytes 4-5 the CRC, byte 6 is 1, and the entry header starts at byte 7.
        int length = 6 + 1 + entry.length + bodySize;
        byte[] data = new byte[length];
        System.arraycopy(DataConvertUtils.intToBytes(length), 0, data, 0, 4);
        data[6] = 1;
        System.arraycopy(entry, 0, data, 7, entry.length);
        System.arraycopy(body, 0, data, 7 + entry.length, bodySize);
        // The CRC covers everything from byte 6 on, 6017 bytes for a 6000-byte body. It is
        // computed only after those bytes are filled in.
        byte[] rest = new byte[length - 6];
        System.arraycopy(data, 6, rest, 0, rest.length);
        // Only the first two of the four bytes from intToBytes are copied into the CRC slot.
        System.arraycopy(DataConvertUtils.intToBytes(ProtocolUtils.crc16(rest)), 0, data, 4, 2);
        return data;
    }

    @Test
    public void compressedChunksRebuildTheFirmware() throws Exception {
        byte[] data = firmware(6000);
        List<byte[]> packets = ProtocolAppToDevice.splitDataPackets(data, true, true);
        assertNotNull(packets);

        byte[] file = null;
        for (byte[] packet : packets) {
            assertEquals(0xca, ProtocolDeviceToApp.getProgress(packet));
            byte[] chunk = ProtocolDeviceToApp.extractPayload(packet);
            // The chunk layout is: bytes 2-5 hold the total size, bytes 6-9 hold this piece's
            // offset, and the data starts at byte 10.
            int total = DataConvertUtils.bytesToInt(chunk, 2);
            int start = DataConvertUtils.bytesToInt(chunk, 6);
            // The buffer is sized from the first packet's total; the totals in later packets are
            // not compared with it.
            if (file == null) {
                file = new byte[total];
            }
            System.arraycopy(chunk, 10, file, start, chunk.length - 10);
        }
        // The rebuilt file starts with its own length.
        assertEquals(file.length, DataConvertUtils.bytesToInt(file, 0));

        Inflater inflater = new Inflater();
        // The compressed data starts after the rebuilt file's 20-byte head.
        inflater.setInput(file, 20, file.length - 20);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            out.write(buffer, 0, n);
        }
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void aFileWithAWrongChecksumIsRefused() {
        byte[] data = firmware(6000);
        // Byte 100 lies in the body, inside the range the CRC covers, so one flipped bit makes the
        // check fail.
        data[100] ^= 1;
        assertNull(ProtocolAppToDevice.splitDataPackets(data, true, true));
    }
}
