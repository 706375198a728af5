/*
 * Pairs a byte buffer with the BluetoothDevice it came from; the constructor takes the device
 * first. Both are kept by reference, so getBuffer returns the caller's original array.
 */
package com.yh.vfit.eventbus;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙收到数据
 */
public class BluetoothReadDataEvent {

    private byte[] buffer;
    private BluetoothDevice bluetoothDevice;

    public BluetoothReadDataEvent(BluetoothDevice bluetoothDevice, byte[] buffer) {
        this.bluetoothDevice = bluetoothDevice;
        this.buffer = buffer;

    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
