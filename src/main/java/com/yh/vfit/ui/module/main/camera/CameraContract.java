/*
 * Declares the camera screen's contract: view callbacks for flash, capture mode and zoom, a
 * presenter entry for raw received bytes, and an empty model interface.
 */
package com.yh.vfit.ui.module.main.camera;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface CameraContract {
    interface ICameraView extends BaseContract.IBaseView {
        void onFlashStateReceived();

        void onModeChanged(int mode);

        void onZoomChanged(float zoom);
    }

    interface ICameraPresenter extends BaseContract.IBasePresenter {
        void onDataReceived(byte[] data);
    }

    interface ICameraModel {
    }
}
