/*
 * Defines the view/presenter/model contract for binding a payment QR code to the device, with
 * success reported back up.
 */
package com.yh.vfit.ui.module.main.device.wallet.qrcode;

import android.graphics.Bitmap;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface QRCodeContract {
  interface IQRCodeModel {
  }

  interface IQRCodePresenter extends BaseContract.IBasePresenter {
    void onBindSucceed();
  }

  interface IQRCodeView extends BaseContract.IBaseView {
    void onBindSucceed();

    /**
     * A null result means the image still needs decoding from the file at the given path.
     */
    void showQrCodeResult(String path, String result,Bitmap bitmap);
  }
}
