/*
 * Sends QR-code data to the connected device and reports the device's answer to the presenter.
 * sendQrCodeData wraps the bytes in a raw payload for the given command and sends it through
 * bleManager. onDeviceAnswer, an EventBus subscriber on the main thread, calls bindSucceed only
 * for the matching answer type when its state is true.
 */
package com.yh.vfit.ui.module.main.device.business.qrcode;

import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeModel extends BluetoothModel<QRCodeContract.IQRCodePresenter> implements QRCodeContract.IQRCodeModel{

    public QRCodeModel(QRCodeContract.IQRCodePresenter presenter) {
        super(presenter);
    }

    public void sendQrCodeData(int command, byte[] contents) {
        byte[] buffer = ProtocolAppToDevice.buildRawPayload(command, contents);
        bleManager.sendData(getDevice(), buffer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        switch (event.getDataType()) {
            // 二维码数据的应答
            case 138:
                // A false state is dropped silently, so the view hears nothing about a failed
                // bind.
                if (event.isState()) {
                    getPresenter().bindSucceed();
                }
                break;
        }
    }
}
