/*
 * Relays Bluetooth events posted on an EventBus to the presenter this model was built with. Both
 * handlers forward the event's fields unchanged, so all mapping of states happens in the
 * presenter. EventBus only calls these handlers while this instance is registered with the bus.
 */
package com.yh.vfit.ui.module.main.health;

import android.bluetooth.BluetoothDevice;

import com.yh.vfit.eventbus.BluetoothConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  获取蓝牙连接状态
 */
public abstract class BleConnectStateModel<T extends BleConnectStateContract.IBleConnectStatePresenter> extends BluetoothModel<T> {
    public BleConnectStateModel(T presenter) {
        super(presenter);
    }


    /**
     * 蓝牙连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothConnectState(BluetoothConnectStateEvent stateEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so the presenter can update views
        // directly from this call.
        BluetoothDevice bleDevice = stateEvent.getBluetoothDevice();
        int bleConnectState = stateEvent.getBleConnectState();
        T presenter = getPresenter();
        presenter.onConnectStateChanged(bleDevice, bleConnectState);
    }


    /**
     * 蓝牙开关状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchState(BluetoothSwitchStateEvent stateEvent) {
        int switchState = stateEvent.getBleSwitchState();
        T presenter = getPresenter();
        presenter.onSwitchStateChanged(switchState);
    }

}
