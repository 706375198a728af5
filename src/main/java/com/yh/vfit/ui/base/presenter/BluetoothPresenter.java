/*
 * Presenter base for Bluetooth screens. It registers its model on the EventBus when constructed
 * and unregisters it in onDestroy, after the base class has cancelled subscriptions. It also
 * offers device lookups by the MAC saved in DeviceManager.
 */
package com.yh.vfit.ui.base.presenter;

import android.bluetooth.BluetoothDevice;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.contract.BaseContract;
import com.yh.vfit.ui.base.model.BluetoothModel;

public abstract class BluetoothPresenter<T extends BaseContract.IBaseView, M extends BluetoothModel> extends BasePresenter<T, M> {

    protected BleManager bleManager = BleManager.getInstance();

    public BluetoothPresenter(T view) {
        super(view);
        // Runs after super has created the model, so createModel must return a non-null
        // BluetoothModel here.
        registerBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getModel().unregisterBus();
    }

    public int getDeviceRssi() {
        // With no device for the stored MAC this returns 0; otherwise it returns getConnectState
        // for that device.
        if (getDevice() == null) {
            return 0;
        }
        return bleManager.getConnectState(getDevice());
    }

    public BluetoothDevice getDevice() {
        String mac = DeviceManager.getInstance().getDeviceMac();
        return bleManager.getRemoteDevice(mac);
    }

    public void registerBus() {
        getModel().registerBus();
    }

    public boolean isDeviceConnected() {
        if (getDevice() == null) return false;
        return bleManager.isConnected(getDevice());
    }

    public boolean isBluetoothDisabled() {
        return !bleManager.isBluetoothEnabled();
    }


}
