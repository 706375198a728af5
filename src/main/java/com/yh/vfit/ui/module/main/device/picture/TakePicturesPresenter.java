/*
 * Links the take-photo view to its Bluetooth model. View lifecycle calls switch device photo mode
 * on and off through the model, and the device's start and stop events come back to the view as
 * takePhoto and closePage.
 */
package com.yh.vfit.ui.module.main.device.picture;

import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class TakePicturesPresenter extends BluetoothPresenter<TakePicturesContract.ITakePicturesView, TakePicturesModel> implements TakePicturesContract.ITakePicturesPresenter {

    public TakePicturesPresenter(TakePicturesContract.ITakePicturesView iView) {
        super(iView);
    }

    @Override
    public TakePicturesModel createModel() {
        return new TakePicturesModel(this);
    }

    /**
     * 开启手机拍照模式
     */
    public void startPhotoMode() {

        getModel().enablePhotoMode();
    }


    /**
     * 手机拍照模式
     */
    @Override
    public void onPhotographStarted() {
        // Each start event from the device takes one photo.
        getView().takePhoto();
    }

    /**
     * 结束拍照
     */
    @Override
    public void onPhotographStopped() {
        getView().closePage();
    }

    /**
     * 结束手机拍照模式
     */
    public void stopPhotoMode() {
        getModel().disablePhotoMode();
    }

}
