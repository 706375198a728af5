/*
 * Model for the sport screen, built on the Bluetooth base model with the presenter passed up to
 * it; it declares an EventBus subscriber for device-info events, delivered on the main thread.
 */
package com.yh.vfit.ui.module.main.sport;

import com.yh.vfit.eventbus.DeviceInfoEvent;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SportModel extends BluetoothModel<SportContract.ISportPresenter> implements SportContract.ISportModel {
    public SportModel(SportContract.ISportPresenter presenter) {
        super(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceInfo(DeviceInfoEvent event) {

    }
}
