/*
 * Sends the photo-mode on and off commands to the connected device over Bluetooth, and turns the
 * device's photograph state events into presenter calls.
 */
package com.yh.vfit.ui.module.main.device.picture;

import com.yh.vfit.eventbus.PhotographStateEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakePicturesModel extends BluetoothModel<TakePicturesContract.ITakePicturesPresenter> implements TakePicturesContract.ITakePicturesModel {

    public TakePicturesModel(TakePicturesContract.ITakePicturesPresenter iPresenter) {
        super(iPresenter);
    }


    /**
     * 开启拍照模式
     */
    public void enablePhotoMode() {
        // Both methods use the same command builder, with 1 to enable and 0 to disable, and send
        // the result to the device that getDevice returns.
        byte[] command = ProtocolAppToDevice.buildCommand116(1);
        bleManager.sendData(getDevice(), command);
    }


    /**
     * 关闭拍照模式
     */
    public void disablePhotoMode() {
        byte[] command = ProtocolAppToDevice.buildCommand116(0);
        bleManager.sendData(getDevice(), command);
    }


    /**
     * 接收设备拍照事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotographState(PhotographStateEvent event) {
        // Only state 1 starts a photo; every other state value closes the page through the
        // presenter.
        if (event.getState() == 1) {
            getPresenter().onPhotographStarted();
        } else {
            getPresenter().onPhotographStopped();
        }
    }

}
