/*
 * Declares the view, model and presenter roles for the scan-and-bind device screen. The model
 * turns scan events into presenter calls, the presenter filters them and pushes rows and scan
 * state to the view, and a successful connectDevice ends in openBindPage.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface BleDeviceListContract {

    interface IBleDeviceListView extends BaseContract.IBaseView {
        /**
         * The fragment reacts only to 0 (scanning) and 1 (finished); any other value leaves the
         * screen unchanged.
         */
        void updateScanState(int scanState);

        void openBindPage();

        void updateBluetoothState(int bleSwitchState);

        void addDevice(ScanDeviceInfo scanDeviceInfo);
    }

    /**
     * Declares no methods; the presenter reaches binding through the concrete BleDeviceListModel
     * type.
     */
    interface IBleDeviceListModel {
    }

    interface IBleDeviceListPresenter extends BaseContract.IBasePresenter {
        void onScanStateChanged(int scanState);

        void onBluetoothStateChanged(int bleSwitchState);

        void connectDevice(String mac);

        void onScanResult(
			BluetoothDevice device,
			int rssi,
			List<ParcelUuid> beaconUuid,
			SparseArray<byte[]> manufacturer
		);
    }

}
