/*
 * Keeps the given byte array by reference; getBuffer hands back that same array, so any change to
 * it is visible to every holder.
 */
package com.yh.vfit.eventbus;

/**
 * 蓝牙收到音频数据
 */
public class BluetoothReadAudioDataEvent {

    private byte[] buffer;

    public BluetoothReadAudioDataEvent(byte[] buffer) {

        this.buffer = buffer;

    }

    public byte[] getBuffer() {
        return buffer;
    }
}
