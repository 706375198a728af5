/*
 * Connects Bluetooth scan events and the device-binding backend to the presenter. EventBus
 * handlers run on the main thread, unpack scan results, scan state and Bluetooth on/off changes,
 * and forward them while a presenter is attached. bindScannedDevice records a chosen device. When
 * isLoginType is true it calls the bind endpoint, then fetches the user's device list and saves
 * its first entry in DeviceManager before asking the presenter to connect. Otherwise it saves the
 * device locally and connects at once.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.entity.user.UserDeviceInfo;
import com.yh.vfit.eventbus.BluetoothScanDeviceEvent;
import com.yh.vfit.eventbus.BluetoothScanStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleDeviceListModel extends BluetoothModel<BleDeviceListContract.IBleDeviceListPresenter>
		implements BleDeviceListContract.IBleDeviceListModel {

	public BleDeviceListModel(
			BleDeviceListContract.IBleDeviceListPresenter presenter
	) {
		super(presenter);
	}

	public void bindScannedDevice(ScanDeviceInfo scanDeviceInfo) {
		String token = UserManager.getInstance().getAccessToken();
		long userID = UserManager.getInstance().getUserId();

		// The saved name joins name and id: name "Band" with id "12" gives "Band_12". The same
		// string is used in the error path and the local-only path.
		String name = scanDeviceInfo.getName() + "_" + scanDeviceInfo.getId();
		Map<String, Object> map = new HashMap<>();
		map.put("macAddress", scanDeviceInfo.getMac());
		map.put("name", name);
		map.put("userId", userID);
		String bodyString = JsonUtils.mapToJson(map);

		if (UserManager.getInstance().isLoginType()) {
			// flatMap requests the device list only after the bind response has arrived. Network
			// calls run on a new thread, and the observer's callbacks run on the main thread.
			baseApi.bindDevice(token, createJsonBody(bodyString))
					.flatMap(result -> fetchDeviceInfo(token, userID, result))
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ApiObserver<List<UserDeviceInfo>>(this) {
						@Override
						public void saveResult(List<UserDeviceInfo> result) {
							// Only the first entry of the returned list is used; an activation
							// value of 1 saves the device as set up.
							UserDeviceInfo userDeviceInfo = result.get(0);
							boolean isDeviceSet = userDeviceInfo.getActivation() == 1;
							DeviceManager.getInstance().saveDeviceInfo(
									userDeviceInfo.getId(),
									userDeviceInfo.getName(),
									userDeviceInfo.getMacAddress(),
									isDeviceSet);

							getPresenter().connectDevice(userDeviceInfo.getMacAddress());
						}

						@Override
						public void errorCode(int code) {
							super.errorCode(code);
							// 4001: the device is already bound, keep it locally and connect anyway
							if (code == 4001) {
								boolean isDeviceSet = DeviceManager.getInstance().isActiveState();
								DeviceManager.getInstance().saveDeviceInfo(0L, name, scanDeviceInfo.getMac(), isDeviceSet);
								getPresenter().connectDevice(scanDeviceInfo.getMac());
							} else {
								// Any other code goes to the presenter's updateState, and no
								// connection is attempted.
								getPresenter().updateState(code, true);
							}
						}
					});
		} else {
			// Nothing is sent to the server here: the device is saved with id 0 and keeps
			// DeviceManager's current active state.
			boolean isDeviceSet = DeviceManager.getInstance().isActiveState();
			DeviceManager.getInstance().saveDeviceInfo(0L, name, scanDeviceInfo.getMac(), isDeviceSet);
			getPresenter().connectDevice(scanDeviceInfo.getMac());
		}
	}

	/**
	 * Code 0 from the bind call leads to getDeviceInfo with the arguments 0, 1 and the user id.
	 * Any other code becomes a response of the list type carrying the same code and message, so
	 * the one downstream observer receives it.
	 */
	public final ObservableSource<ResponseContent<List<UserDeviceInfo>>> fetchDeviceInfo(
			String token, long userId, ResponseContent<Object> result) throws Exception {
		if (result.getCode() == 0) {
			return baseApi.getDeviceInfo(token, 0, 1, userId);
		} else {
			ResponseContent<List<UserDeviceInfo>> errResult = new ResponseContent<>();
			errResult.setCode(result.getCode());
			errResult.setMsg(result.getMsg());
			return Observable.just(errResult);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBluetoothScanDevice(BluetoothScanDeviceEvent e) {
		ScanResult scanResult = e.getScanResult();
		// Events without a ScanResult are dropped.
		if (scanResult == null) {
			return;
		}

		BluetoothDevice bluetoothDevice = scanResult.getDevice();
		int rssi = scanResult.getRssi();

		ScanRecord scanRecord = scanResult.getScanRecord();
		List<ParcelUuid> beaconUuids = null;
		SparseArray<byte[]> manufacturerData = null;

		// Without a scan record, both the UUID list and the manufacturer data stay null, and the
		// presenter is still called with those nulls.
		if (scanRecord != null) {
			beaconUuids = scanRecord.getServiceUuids();
			manufacturerData = scanRecord.getManufacturerSpecificData();
		}
		// Events that arrive while no presenter is attached are ignored.
		if (getPresenter() != null) {
			getPresenter().onScanResult(bluetoothDevice, rssi, beaconUuids, manufacturerData);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBluetoothScanState(BluetoothScanStateEvent e) {
		if (getPresenter() != null) {
			getPresenter().onScanStateChanged(e.getBleScanState());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBluetoothSwitchState(BluetoothSwitchStateEvent e) {
		if (getPresenter() != null) {
			getPresenter().onBluetoothStateChanged(e.getBleSwitchState());
		}
	}

}
