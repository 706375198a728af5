/*
 * Shows nearby BLE devices and lets the user pick one to bind. checkAndStartScan is the gate
 * before every scan: it checks BLE support, Bluetooth being on, location permission and location
 * services, in that order. Each detour (enable request, permission request, settings screen) comes
 * back into it from onActivityResult or the permission listener. Rows and scan state arrive from
 * the presenter through addDevice and updateScanState, which also end a pull-to-refresh. A tapped
 * row goes to the presenter, which later calls openBindPage to close the host activity with a
 * result.
 */
package com.yh.vfit.ui.module.main.device.bluetooth.devicelist;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;

import io.reactivex.disposables.Disposable;

public class BleDeviceListFragment extends
		BaseImmersiveFragment<BleDeviceListPresenter> implements BleDeviceListContract.IBleDeviceListView,
		SwipeRefreshLayout.OnRefreshListener,
		OnItemClickListener {

	@BindView(R.id.rv_ble_device_list)
	RecyclerView rvBleDeviceList;
	@BindView(R.id.srl_ble_device_list)
	SwipeRefreshLayout srlBleDeviceList;
	@BindView(R.id.pb_scanning)
	ProgressBar pbScanning;
	@BindView(R.id.tv_scan_state)
	TextView tvScanState;

	private BleDeviceListAdapter bleDeviceListAdapter;
	private DeviceActivity deviceActivity;

	/**
	 * A grant re-runs all the scan checks, a permanent denial shows a dialog on the host activity,
	 * and a plain denial does nothing, so no scan starts.
	 */
	private final PermissionsUtil.OnRequestListener onRequestListener = new PermissionsUtil.OnRequestListener() {
		@Override
		public void onGranted() {
			checkAndStartScan();
		}

		@Override
		public void onDenied() {
		}

		@Override
		public void onDeniedPermanently() {
			String message = getString(R.string.permissions_gps);
			BaseDialog.showPermissionDialog(deviceActivity, message);
		}
	};

	@NonNull
	@Override
	public String getLogTag() {
		return getClass().getSimpleName();
	}

	@Override
	public void initData() {
		checkAndStartScan();
	}

	@NonNull
	@Override
	public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		return inflater.inflate(R.layout.fragment_ble_device_list, container, false);
	}

	@Override
	public void initView() {
		// The cast requires a DeviceActivity host; any other host throws ClassCastException here.
		// The stored reference is later used for the result and for closing the screen.
		deviceActivity = (DeviceActivity) getActivity();
		deviceActivity.setTitleRes(R.string.add_device);

		bleDeviceListAdapter = new BleDeviceListAdapter(R.layout.item_ble_content);
		rvBleDeviceList.setLayoutManager(new LinearLayoutManager(getContext()));
		rvBleDeviceList.setAdapter(bleDeviceListAdapter);

		srlBleDeviceList.setOnRefreshListener(this);
		bleDeviceListAdapter.setOnItemClickListener(this);
	}

	private void checkAndStartScan() {
		if (getPresenter().isBleUnsupported()) {
			String message = getString(R.string.dialog_not_support_ble);
			BaseDialog.showSingleButtonAlertDialog(getContext(), "", message, getString(R.string.confirm), (dialog, which) -> onBleUnsupportedConfirm(dialog, which));
			return;
		}
		if (getPresenter().isBluetoothDisabled()) {
			requestBluetoothEnable();
			return;
		}
		if (!hasLocationPermission()) {
			String[] permissions = new String[]{
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION
			};
			// The request's Disposable is added to the presenter's subscription manager, and the
			// scan waits for onGranted.
			Disposable disposable = PermissionsUtil.requestPermissions(this, onRequestListener, permissions);
			getPresenter().getSubscriptionManager().addDisposable(disposable);
			return;
		}
		// When location services are off the settings prompt is shown, but the scan below still
		// starts without waiting for the dialog.
		if (!Utils.isLocationEnabled(requireContext())) {
			showLocationDialog();
		}
		getPresenter().startScan();
	}

	@Override
	public void updateScanState(int scanState) {
		// Case 0 shows the spinner; case 1 hides it and also ends an active pull-to-refresh.
		switch (scanState) {
			case 0:
				pbScanning.setVisibility(View.VISIBLE);
				tvScanState.setText(R.string.scaning);
				break;
			case 1:
				if (isRefreshing()) {
					stopRefreshing();
				}
				pbScanning.setVisibility(View.GONE);
				tvScanState.setText(R.string.scan_complete);
				break;
		}
	}

	@Override
	public void openBindPage() {
		Bundle bundle = new Bundle();
		// The bundle carries is_bind=true back through DeviceActivity.finishWithResult, which
		// closes the screen.
		bundle.putBoolean("is_bind", true);
		deviceActivity.finishWithResult(bundle);
	}

	@Override
	public void updateBluetoothState(int bleSwitchState) {

	}

	@Override
	public void addDevice(ScanDeviceInfo scanDeviceInfo) {
		// The first row to arrive after a pull-to-refresh ends the refresh spinner.
		if (isRefreshing()) {
			stopRefreshing();
		}
		// Rows are matched with ScanDeviceInfo.equals through indexOf: a match is replaced in
		// place with the newer data, otherwise the device is appended. For example, if a device
		// already sits in row 0, a second report calls setData(0, ...).
		int index = bleDeviceListAdapter.getData().indexOf(scanDeviceInfo);
		if (index == -1) {
			bleDeviceListAdapter.addData(scanDeviceInfo);
		} else {
			bleDeviceListAdapter.setData(index, scanDeviceInfo);
		}
	}

	public final void stopRefreshing() {
		srlBleDeviceList.setRefreshing(false);
	}

	private boolean isRefreshing() {
		return srlBleDeviceList.isRefreshing();
	}

	private boolean hasLocationPermission() {

		return PermissionsUtil.hasPermissions(
				this,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION
		);
	}

	@Override
	public BleDeviceListPresenter createPresenter() {
		return new BleDeviceListPresenter(getContext(), this);
	}

	private void onBleUnsupportedConfirm(DialogInterface dialog, int which) {
		dialog.dismiss();
		deviceActivity.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Codes 1 and 2 match requestBluetoothEnable and openLocationSettings. The enable request
		// re-runs the checks only on RESULT_OK and otherwise ends the refresh spinner, while the
		// settings screen always re-runs them because its result code is not used.
		switch (requestCode) {
			case 1://蓝牙状态
				if (resultCode == Activity.RESULT_OK) {
					checkAndStartScan();
				} else if (isRefreshing()) {
					stopRefreshing();
				}
				break;
			case 2://位置信息
				checkAndStartScan();
				break;
			case 3:
				checkAndStartScan();
				break;
			default:
				break;
		}
	}

	private void requestBluetoothEnable() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(intent, 1);
	}

	private void openLocationSettings(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, 2);
	}

	private void showLocationDialog() {
		BaseDialog.showConfirmAlertDialog(getContext(), "", getString(R.string.dialog_search_device_open_gps_message), R.string.open_immediately, R.string.cancel, (dialog, which) -> openLocationSettings(dialog, which), null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any running scan through the presenter when the fragment is destroyed.
		getPresenter().onDestroy();
	}

	@Override
	public void onRefresh() {
		// Passing null empties the list before the new scan so old devices disappear. The spinner
		// is stopped later by addDevice, by updateScanState(1) or by a declined enable request.
		bleDeviceListAdapter.setList(null);
		checkAndStartScan();
	}

	@Override
	public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
		// The presenter stops the scan, shows a loading state and starts binding this device.
		ScanDeviceInfo scanDeviceInfo = bleDeviceListAdapter.getItem(position);
		getPresenter().onDeviceSelected(scanDeviceInfo);
	}
}
