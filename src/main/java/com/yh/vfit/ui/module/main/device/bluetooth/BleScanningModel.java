/*
 * Binds a chosen scanned device and relays Bluetooth events to the presenter. For a logged-in
 * user, bindScannedDevice posts the MAC, a name_id label and the user id to the server. On success
 * it re-reads the user's device through fetchBoundDevice, saves it in DeviceManager and asks the
 * presenter to connect. A guest skips the server, and the device is saved locally with id 0. Three
 * EventBus subscribers on the main thread turn scan-result, scan-state and switch-state events
 * into presenter calls.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.api.DeviceObserver;
import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.entity.user.UserDeviceInfo;
import com.yh.vfit.eventbus.BluetoothScanDeviceEvent;
import com.yh.vfit.eventbus.BluetoothScanStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class BleScanningModel extends BluetoothModel<BleScanningContract.IBleScanningPresenter> implements BleScanningContract.IBleScanningModel {

    public BleScanningModel(BleScanningContract.IBleScanningPresenter presenter) {
        super(presenter);
    }

    public void bindScannedDevice(ScanDeviceInfo scanDeviceInfo) {
        String accessToken = UserManager.getInstance().getAccessToken();
        final long userId = UserManager.getInstance().getUserId();
        // Same name_id label the fragment shows, so the saved name matches the list entry.
        String deviceName = scanDeviceInfo.getName() + "_" + scanDeviceInfo.getId();


        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("macAddress", scanDeviceInfo.getMac());
        paramMap.put("name", deviceName);
        paramMap.put("userId", userId);

        String jsonBody = JsonUtils.mapToJson(paramMap);
        if (UserManager.getInstance().isLoginType()) {
            // Network work runs on a new thread, and results come back on the main thread, where
            // presenter and view calls are made.
            baseApi.bindDevice(accessToken, createJsonBody(jsonBody))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceObserver<Object>(this) {
                        @Override
                        public void saveResult(Object result) {
                            //绑定成功后再次获取用户绑定的设备信息
                            fetchBoundDevice(accessToken, userId);
                        }

                        @Override
                        public void errorCode(int code) {
                            super.errorCode(code);
                            // 4001 takes the guest path: the device is saved locally with id 0,
                            // keeping the current active state, and connection goes ahead. Any
                            // other code goes to the presenter's updateState with refresh set.
                            if (code == 4001) {
                                //设备已被绑定
                                boolean isActive = DeviceManager.getInstance().isActiveState();
                                DeviceManager.getInstance().saveDeviceInfo(0, deviceName, scanDeviceInfo.getMac(), isActive);
                                getPresenter().connectDevice(scanDeviceInfo.getMac());
                            } else {
                                getPresenter().updateState(code, true);
                            }
                        }
                    });
        } else {
            //游客登录情况下绑定设备
            boolean isActive = DeviceManager.getInstance().isActiveState();
            DeviceManager.getInstance().saveDeviceInfo(0, deviceName, scanDeviceInfo.getMac(), isActive);
            getPresenter().connectDevice(scanDeviceInfo.getMac());
        }
    }

    public void fetchBoundDevice(String accessToken, long userId) {
        baseApi.getDeviceInfo(accessToken, 0, 1, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<UserDeviceInfo>>(this) {
                    @Override
                    public void saveResult(List<UserDeviceInfo> userDeviceInfoList) {
                        // Takes the first entry of the returned list as the device just bound. Its
                        // server id, name and MAC replace the local values, and an activation
                        // value of 1 marks it active.
                        UserDeviceInfo userDeviceInfo = userDeviceInfoList.get(0);
                        boolean isActivate = (userDeviceInfo.getActivation() == 1 ? true : false);
                        DeviceManager.getInstance().saveDeviceInfo(userDeviceInfo.getId(), userDeviceInfo.getName(), userDeviceInfo.getMacAddress(), isActivate);
                        getPresenter().connectDevice(userDeviceInfo.getMacAddress());
                    }

                    @Override
                    public void errorCode(int code) {
                        super.errorCode(code);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothScanDevice(BluetoothScanDeviceEvent event) {
        // A null ScanResult is dropped. A result without a scan record still reaches the
        // presenter, with null service UUIDs and manufacturer data.
        ScanResult result = event.getScanResult();
        if (result == null) {
            return;
        }
        BluetoothDevice rawDevice = result.getDevice();
        int rssi = result.getRssi();
        ScanRecord scanRecord = result.getScanRecord();
        List<ParcelUuid> serviceUuids = null;
        SparseArray<byte[]> manufacturerData = null;
        if (scanRecord != null) {
            serviceUuids = scanRecord.getServiceUuids();
            manufacturerData = scanRecord.getManufacturerSpecificData();
        }
        // Events are passed on only while a presenter is attached.
        if (null != getPresenter()) {
            getPresenter().onDeviceScanned(rawDevice, rssi, serviceUuids, manufacturerData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothScanState(BluetoothScanStateEvent event) {
        if (null != getPresenter()) {
            getPresenter().onScanStateChanged(event.getBleScanState());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchState(BluetoothSwitchStateEvent event) {
        if (null != getPresenter()) {
            getPresenter().onBluetoothSwitchChanged(event.getBleSwitchState());
        }
    }
}
