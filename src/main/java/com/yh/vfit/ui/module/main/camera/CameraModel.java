/*
 * Passes same-screen picture data from the app's RxBus to the camera presenter, and sends outgoing
 * same-screen packets to the connected device. The constructor subscribes right away, and each
 * event's buffer reaches the presenter on the main thread.
 */
package com.yh.vfit.ui.module.main.camera;

import com.yh.vfit.eventbus.BluetoothReadSameScreenPictureDataEvent;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import s9.f;

public class CameraModel extends BluetoothModel<CameraContract.ICameraPresenter> implements CameraContract.ICameraModel {
    public CameraModel(CameraContract.ICameraPresenter presenter) {
        super(presenter);
        subscribeSameScreenEvents();
    }

    private static void logRxError(Throwable e) throws Exception {
        // Logs only the message, without the stack trace.
        f.d("RxBus error: " + e.getMessage());
    }

    /** The subscription is disposed when the presenter is destroyed (cancelSubscriptions). */
    private void subscribeSameScreenEvents() {
        getSubscriptionManager().addDisposable(RxBus.getInstance()
                .toObservable(BluetoothReadSameScreenPictureDataEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSameScreenPictureData, CameraModel::logRxError));
    }

    public final void onSameScreenPictureData(BluetoothReadSameScreenPictureDataEvent event) throws Exception {
        byte[] buffer = event.getBuffer();
        f.b("CameraModel same-screen data = " + DataConvertUtils.bytesToHex(buffer));
        // The buffer is passed on as received, with no header stripping; with no presenter the
        // data is dropped.
        if (getPresenter() != null) getPresenter().onDataReceived(buffer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothReadSameScreenData(BluetoothReadSameScreenPictureDataEvent event) {
    }

    public void sendSameScreenData(byte[] data) {
        // With no BLE manager the packet is silently dropped.
        if (bleManager == null) return;
        // Same-screen packets go out through sendOtaData to the model's current device.
        bleManager.sendOtaData(getDevice(), data);
    }
}
