/*
 * Declares the roles for QR-code binding: the view shows scan results and bind success, the
 * presenter relays success, and the model declares no methods.
 */
package com.yh.vfit.ui.module.main.device.business.qrcode;

import android.graphics.Bitmap;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface QRCodeContract {

    interface IQRCodeModel {

    }

    interface IQRCodeView extends BaseContract.IBaseView {
        void showScanResult(String photo, String result, Bitmap bitmap);

        void showBindSuccess();
    }

    interface IQRCodePresenter extends BaseContract.IBasePresenter {
        void bindSucceed();
    }

}
