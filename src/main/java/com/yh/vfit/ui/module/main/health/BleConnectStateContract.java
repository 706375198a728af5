/*
 * Declares the callbacks for showing Bluetooth connection state: a presenter receives raw connect
 * and switch states, and passes its view only a connected or not connected flag.
 */
package com.yh.vfit.ui.module.main.health;

import android.bluetooth.BluetoothDevice;

import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * Description: view 与 presenter 的接口定义描述
 */
public interface BleConnectStateContract {
    interface IBleConnectStateView extends BaseContract.IBaseView {
        void setConnected(boolean connected);
    }

    interface IBleConnectStatePresenter extends BaseContract.IBasePresenter {
        void onConnectStateChanged(BluetoothDevice bluetoothDevice, int bleConnectState);

        void onSwitchStateChanged(int switchState);
    }
}
