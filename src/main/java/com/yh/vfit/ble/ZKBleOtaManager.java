package com.yh.vfit.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.bluetrum.fota.bluetooth.t_2;

/**
 * The Bluetrum OTA manager for one watch; the packets it produces are written by
 * BleConnectService on the OTA characteristic, and the watch's answers are passed back to it.
 */
public class ZKBleOtaManager extends t_2 {

    public ZKBleOtaManager(Context context, BluetoothDevice device, t_2.a_2 callback) {
        super(context, device, callback);
    }
}
