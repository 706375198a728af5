/*
 * Maps Bluetooth events from the model onto the view's single connected flag: a connection change
 * sets the flag from the GATT state, and a switch change can only clear it.
 */
package com.yh.vfit.ui.module.main.health;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public abstract class BleConnectStatePresenter<T extends BleConnectStateContract.IBleConnectStateView, M extends BleConnectStateModel> extends BluetoothPresenter<T, M> implements BleConnectStateContract.IBleConnectStatePresenter {

    public BleConnectStatePresenter(T view) {
        super(view);
    }


    @Override
    public void onConnectStateChanged(BluetoothDevice bluetoothDevice, int bleConnectState) {
        final T view = getView();
        // Only STATE_CONNECTED gives true; connecting, disconnecting and disconnected all give
        // false, e.g. STATE_CONNECTING (1) shows as not connected.
        view.setConnected(bleConnectState == BluetoothGatt.STATE_CONNECTED);
    }


    @Override
    public void onSwitchStateChanged(int switchState) {
        final T view = getView();
        // switch state 3: bluetooth turned off
        if(switchState == 3) {
            // Any other switch state leaves the flag unchanged, so turning Bluetooth on does not
            // mark the device connected.
            view.setConnected(false);
        }
    }
}
