/*
 * Runs the device list screen. It wraps the shared bleManager for the support checks and for
 * starting and stopping scans, and it filters raw scan results into ScanDeviceInfo rows for the
 * view. When a device is chosen it stops scanning and hands the device to the model to bind. The
 * model then calls connectDevice, which connects by MAC address and closes the screen.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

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

import logging.Logger;

public class BleDeviceListPresenter extends BluetoothPresenter<BleDeviceListContract.IBleDeviceListView, BleDeviceListModel>
		implements BleDeviceListContract.IBleDeviceListPresenter {

	private Context context;

	public BleDeviceListPresenter(Context context, BleDeviceListContract.IBleDeviceListView view) {
		super(view);
		this.context = context;
	}

	@Override
	public void onScanStateChanged(int scanState) {
		getView().updateScanState(scanState);
	}

	@Override
	public void onBluetoothStateChanged(int bleSwitchState) {
		if (getView() != null)
			getView().updateBluetoothState(bleSwitchState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopScan();
	}

	@Override
	public void connectDevice(String mac) {
		// Dismisses the loading state shown in onDeviceSelected before connecting; openBindPage
		// then finishes the host activity.
		getView().dismissLoading();
		bleManager.connectByAddress(mac);
		getView().openBindPage();
	}

	@Override
	public void onScanResult(
			BluetoothDevice bluetoothDevice, int rssi,
			List<ParcelUuid> beaconUuid,
			SparseArray<byte[]> manufacturer
	) {
		// On Android 12 and newer, reading the device name needs BLUETOOTH_CONNECT; without it
		// every result is dropped without notice.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		String id = ProtocolUtils.parseBeaconId(beaconUuid, manufacturer);
		Logger.log("蓝牙名称" + bluetoothDevice.getName() + "id=" + id);
		// A device becomes a row only with both a parsed id and a non-empty name; a named device
		// whose advertisement yields no id is skipped.
		if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(bluetoothDevice.getName())) {
			int platform = ProtocolUtils.detectVersion(beaconUuid, manufacturer);
			ScanDeviceInfo scanDeviceInfo = new ScanDeviceInfo(id, bluetoothDevice.getName(), bluetoothDevice.getAddress(), platform);
			getView().addDevice(scanDeviceInfo);
		}
	}

	@Override
	public boolean isBluetoothDisabled() {
		return !bleManager.isBluetoothEnabled();
	}

	public boolean isBleUnsupported() {
		// BLE counts as unsupported if there is no Bluetooth adapter or the device lacks the BLE
		// feature.
		return !bleManager.hasAdapter() || !bleManager.hasBleFeature();
	}

	public void startScan() {
		bleManager.startScan();
	}

	public void onDeviceSelected(ScanDeviceInfo scanDeviceInfo) {
		stopScan();
		getView().showLoadingRes(R.string.loading_bind);
		// Platform 9 stores true and any other platform stores false, so the flag always follows
		// the most recently selected device.
		if (scanDeviceInfo.getPlatform() == 9) {
			PrefUtil.putBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", true);
		} else {
			PrefUtil.putBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false);
		}
		getModel().bindScannedDevice(scanDeviceInfo);
	}

	public void stopScan() {
		// The guard lets onDestroy call this after a selection has already stopped the scan.
		if (bleManager.isScanning()) {
			bleManager.stopScan();
		}
	}

	@Override
	public BleDeviceListModel createModel() {
		return new BleDeviceListModel(this);
	}
}
