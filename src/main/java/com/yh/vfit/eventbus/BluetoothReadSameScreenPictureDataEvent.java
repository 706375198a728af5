/*
 * Same shape as the plain same-screen data event: one byte buffer, kept by reference and returned
 * by getBuffer.
 */
package com.yh.vfit.eventbus;

public class BluetoothReadSameScreenPictureDataEvent {

    private byte[] buffer;

    public BluetoothReadSameScreenPictureDataEvent(byte[] buffer) {
        this.buffer = buffer;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
