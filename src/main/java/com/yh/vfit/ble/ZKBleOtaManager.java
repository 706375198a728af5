package com.yh.vfit.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bluetrum.fota.bluetooth.t_2;

/**
 * The Bluetrum OTA manager for one watch; the chunks it produces are written by BleConnectService
 * on the OTA characteristic.
 */
public class ZKBleOtaManager extends t_2 {

    private final Context context;
    private final BluetoothDevice device;

    public ZKBleOtaManager(Context context, BluetoothDevice device, t_2.a_2 callback) {
        super(callback);
        this.context = context;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
