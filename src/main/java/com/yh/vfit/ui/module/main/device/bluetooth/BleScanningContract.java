/*
 * Declares the view, model and presenter roles of the BLE scanning screen. Scan results and scan
 * or switch states flow from the model to the presenter and then to the view. A chosen device's
 * MAC goes back through connectDevice until the view hears it is bound.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface BleScanningContract {
    interface IBleScanningView extends BaseContract.IBaseView {

        /**
         * 扫描状态改变
         */
        void onScanStateChanged(int scanState);

        /**
         * 蓝牙连接设备
         */
        void onDeviceBound();

        /**
         * 蓝牙开关状态改变
         */
        void onBluetoothSwitchChanged(int switchState);

        /**
         * 添加扫描到的设备
         */
        void addScannedDevice(ScanDeviceInfo scanDeviceInfo);
    }

    /**
     * Declares nothing; the presenter calls the model through its concrete class.
     */
    interface IBleScanningModel {

    }

    interface IBleScanningPresenter extends BaseContract.IBasePresenter {
        void onScanStateChanged(int scanState);

        void onBluetoothSwitchChanged(int switchState);

        /**
         * 连接设备
         *
         * @param mac 蓝牙Mac
         */
        void connectDevice(String mac);

        /**
         * 扫描到设备
         */
        void onDeviceScanned(BluetoothDevice device, int rssi, List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData);
    }
}
