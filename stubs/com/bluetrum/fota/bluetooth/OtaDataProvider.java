// Stand-in for the Bluetrum FOTA SDK (com.bluetrum.fota.bluetooth), a vendor AAR that no registry serves: hands
// out the firmware image in chunks. h() and j() keep the vendor's obfuscated names, which the project's code calls.
package com.bluetrum.fota.bluetooth;

import java.util.Arrays;

public class OtaDataProvider {

    private final byte[] data;
    private int offset;

    OtaDataProvider(byte[] data) {
        this.data = data;
    }

    /** Whether every byte has been handed out. */
    public boolean h() {
        return offset >= data.length;
    }

    /** Starts again from the first byte (after a broken link). */
    public void j() {
        offset = 0;
    }

    int size() {
        return data.length;
    }

    int offset() {
        return offset;
    }

    byte[] next(int max) {
        int end = Math.min(data.length, offset + max);
        byte[] chunk = Arrays.copyOfRange(data, offset, end);
        offset = end;
        return chunk;
    }
}
