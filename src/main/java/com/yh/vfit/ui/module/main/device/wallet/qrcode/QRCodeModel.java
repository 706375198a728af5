/*
 * Sends the payment-code bind command over Bluetooth and listens on the event bus for the device's
 * reply, passing success to the presenter.
 */
package com.yh.vfit.ui.module.main.device.wallet.qrcode;

import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QRCodeModel extends BluetoothModel<QRCodeContract.IQRCodePresenter> implements QRCodeContract.IQRCodeModel {
  public QRCodeModel(QRCodeContract.IQRCodePresenter presenter) {
    super(presenter);
  }

  public void sendBindCommand(int type, byte[] qrBytes) {
    // The type and QR bytes are wrapped into a raw payload and sent to the model's current device.
    byte[] bytes = ProtocolAppToDevice.buildRawPayload(type, qrBytes);
    bleManager.sendData(getDevice(), bytes);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDeviceAnswer(DeviceAnswerEvent event) {
    // 138: answer to the bind payment code command
    if (event.getDataType() == 138 && event.isState()) {
      getPresenter().onBindSucceed();
    }
  }

}
