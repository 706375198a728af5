/*
 * Reports a connection state int for one BluetoothDevice. The constructor takes the device first
 * and the state second, which is the reverse of the field order, so positional callers must keep
 * that order.
 */
package com.yh.vfit.eventbus;

import android.bluetooth.BluetoothDevice;

public class BluetoothConnectStateEvent {
    private int bleConnectState;
    private BluetoothDevice bluetoothDevice;

    public BluetoothConnectStateEvent(BluetoothDevice bluetoothDevice, int bleConnectState) {
        this.bluetoothDevice = bluetoothDevice;
        this.bleConnectState = bleConnectState;
    }

    public int getBleConnectState() {
        return bleConnectState;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
