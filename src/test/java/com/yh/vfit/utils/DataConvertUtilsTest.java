/*
 * Checks int-to-byte and byte-to-int conversion in both byte orders, plus hex output, on one known
 * value.
 */
package com.yh.vfit.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The byte conversions that program A's watch protocol frames are built and parsed with. */
public class DataConvertUtilsTest {

    @Test
    public void intsGoToBytesAndBackInBothByteOrders() {
        byte[] big = DataConvertUtils.intToBytesBigEndian(0x01020304, 4);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, big);
        assertEquals(0x01020304, DataConvertUtils.bytesToIntBigEndian(big, 0, 4));
        // The same four bytes read little-endian give 0x04030201; bytesToInt with only an offset
        // reads them that way too.
        assertEquals(0x04030201, DataConvertUtils.bytesToIntLittleEndian(big, 0, 4));
        assertEquals(0x04030201, DataConvertUtils.bytesToInt(big, 0));
        // Uppercase hex, two digits per byte, with 0xFF read as unsigned.
        assertEquals("0AFF", DataConvertUtils.bytesToHex(new byte[] {0x0A, (byte) 0xFF}));
    }
}
