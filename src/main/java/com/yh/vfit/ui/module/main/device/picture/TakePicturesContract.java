/*
 * Defines the take-photo screen's contract: the presenter receives the device's photograph start
 * and stop notices, and the view answers by taking a photo or closing the page.
 */
package com.yh.vfit.ui.module.main.device.picture;

import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * 拍照Contract
 */

public interface TakePicturesContract {

    interface ITakePicturesModel {

    }

    interface ITakePicturesView extends BaseContract.IBaseView {

        void closePage();

        void takePhoto();
    }

    interface ITakePicturesPresenter extends BaseContract.IBasePresenter {

        void onPhotographStarted();

        void onPhotographStopped();
    }
}
