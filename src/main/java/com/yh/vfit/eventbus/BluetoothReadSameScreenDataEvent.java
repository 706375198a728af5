/*
 * Wraps one byte buffer, kept by reference and returned as is by getBuffer.
 */
package com.yh.vfit.eventbus;

public class BluetoothReadSameScreenDataEvent {

    private byte[] buffer;

    public BluetoothReadSameScreenDataEvent(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
