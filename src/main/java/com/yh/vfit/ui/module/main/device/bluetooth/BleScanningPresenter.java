/*
 * Sits between the scanning fragment and its model. It filters scan results into ScanDeviceInfo
 * entries for the view. On a bind request it stops scanning, shows a loading state, records a
 * preference from the device's platform and passes the device to the model. When the model calls
 * connectDevice, it starts a connection by MAC through bleManager and tells the view the device is
 * bound. bleManager comes from BluetoothPresenter and backs the start, stop and capability checks.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.PrefUtil;

import java.util.List;

public class BleScanningPresenter extends BluetoothPresenter<BleScanningContract.IBleScanningView, BleScanningModel> implements BleScanningContract.IBleScanningPresenter {
    private Context context;

    public BleScanningPresenter(Context context, BleScanningContract.IBleScanningView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onScanStateChanged(int scanState) {
        getView().onScanStateChanged(scanState);
    }

    @Override
    public void onBluetoothSwitchChanged(int switchState) {
        if (null != getView()) {
            getView().onBluetoothSwitchChanged(switchState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying also stops a running scan; the fragment relies on this when it is hidden or
        // finishes binding.
        stopScan();
    }

    /**
     * 连接设备
     *
     * @param mac 蓝牙Mac
     */
    @Override
    public void connectDevice(String mac) {
        // Clears the loading state that bindDevice showed before the view finishes.
        getView().dismissLoading();
        bleManager.connectByAddress(mac);
        getView().onDeviceBound();
    }

    @Override
    public void onDeviceScanned(BluetoothDevice device, int rssi, List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData) {
        //Android 12适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // On S and later, a result is dropped without BLUETOOTH_CONNECT, because
            // device.getName() below needs that permission there.
            return;
        }

        String vfitId = ProtocolUtils.parseBeaconId(serviceUuids, manufacturerData);
        //beacon id，蓝牙名称，蓝牙Mac
        if (!TextUtils.isEmpty(vfitId) && !TextUtils.isEmpty(device.getName())) {
            // Results are kept only while scanning, so any arriving after stopScan are ignored.
            // The check above already required a parsed beacon id and a non-empty name.
            if (bleManager.isScanning()) {
                int platform = ProtocolUtils.detectVersion(serviceUuids, manufacturerData);
                getView().addScannedDevice(new ScanDeviceInfo(vfitId, device.getName(), device.getAddress(), platform));
            }
        }
    }

    public void bindDevice(ScanDeviceInfo scanDeviceInfo) {
        stopScan();
        getView().showLoadingRes(R.string.loading_bind);
        // Platform 9 sets PREF_KEY_ZK_OTA to true and any other platform sets it to false, so the
        // flag always follows the last device bound.
        if (scanDeviceInfo.getPlatform() == 9) {
            PrefUtil.putBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", true);
        } else {
            PrefUtil.putBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false);
        }
        getModel().bindScannedDevice(scanDeviceInfo);
    }

    public void stopScan() {
        if (bleManager.isScanning()) {
            bleManager.stopScan();
        }
    }

    @Override
    public BleScanningModel createModel() {
        return new BleScanningModel(this);
    }

    public boolean isBleUnsupported() {
        return !bleManager.hasBleFeature() || !bleManager.hasAdapter();
    }

    public void startScan() {
        bleManager.startScan();
    }
}
