/*
 * Adds Bluetooth access to BaseModel. The device is looked up on each call from the MAC stored in
 * DeviceManager, and the model can register itself with the default EventBus so subclasses can
 * receive events.
 */
package com.yh.vfit.ui.base.model;

import android.bluetooth.BluetoothDevice;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.contract.BaseContract;

import org.greenrobot.eventbus.EventBus;

public class BluetoothModel<T extends BaseContract.IBasePresenter> extends BaseModel<T> {

    protected BleManager bleManager = BleManager.getInstance();

    public BluetoothModel(T presenter) {
        super(presenter);
    }

    public BluetoothDevice getDevice() {
        String mac = DeviceManager.getInstance().getDeviceMac();
        return bleManager.getRemoteDevice(mac);
    }

    public boolean isDeviceConnected() {
        if (getDevice() == null) return false;
        // getDevice is called a second time here, so the stored MAC is read again for the
        // connection check.
        return bleManager.isConnected(getDevice());
    }

    public void registerBus() {
        // The isRegistered checks make repeated register or unregister calls no-ops.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
