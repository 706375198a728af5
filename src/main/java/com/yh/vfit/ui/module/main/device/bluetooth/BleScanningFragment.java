/*
 * Runs the scanning screen. It checks BLE support, location permission and location services
 * before it asks the presenter to scan, then lists up to three scanned devices in fixed text
 * views. Scan results arrive through addScannedDevice into scanDeviceInfoList, whose first three
 * entries map by index to tvDeviceName1 to tvDeviceName3, so a tap on one of those views binds the
 * entry at the same index. Scan-state callbacks switch the title, image and radar animation
 * between scanning, found and failed. When the presenter reports a bound device, the fragment
 * hands a result bundle to DeviceActivity.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.daltatix.vfit.R2;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.ScanDeviceInfo;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.bluetooth.devicelist.BleDeviceListFragment;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.RadarDiffuseView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BleScanningFragment extends BaseImmersiveFragment<BleScanningPresenter> implements BleScanningContract.IBleScanningView {

    @BindView(R2.id.tv_description)
    TextView tvDescription;
    @BindView(R2.id.radarView)
    RadarDiffuseView radarView;
    @BindView(R2.id.cl_scan)
    ConstraintLayout clScan;
    @BindView(R2.id.rl_connect)
    FrameLayout rlConnect;
    @BindView(R2.id.iv_center)
    ImageView ivCenter;
    @BindView(R2.id.tv_deviceName1)
    TextView tvDeviceName1;
    @BindView(R2.id.tv_deviceName2)
    TextView tvDeviceName2;
    @BindView(R2.id.tv_deviceName3)
    TextView tvDeviceName3;
    @BindView(R2.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Devices in arrival order. Positions 0 to 2 back the three name views, and the click handler
     * reads them by the same indexes, so entries must not be reordered.
     */
    private List<ScanDeviceInfo> scanDeviceInfoList = new ArrayList<>();
    /**
     * Set in initView from getActivity(). The cast means the host must be a DeviceActivity, and
     * the field is null until initView runs.
     */
    private DeviceActivity deviceActivity;

    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Restores the scan layout and hides the connecting layout that onViewClicked shows when a
     * bind or refresh starts.
     */
    @Override
    public void onStateUpdated(int errno, boolean refresh) {
        super.onStateUpdated(errno, refresh);
        rlConnect.setVisibility(View.GONE);
        clScan.setVisibility(View.VISIBLE);
        tvDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Clearing first keeps entries from an earlier scan out of the index mapping before a new
        // scan fills it.
        scanDeviceInfoList.clear();
        startScan();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_ble_scanning, container, false);
    }

    @Override
    public void initView() {
        deviceActivity = (DeviceActivity) getActivity();
        deviceActivity.setRightTextValue(getString(R.string.device_list), getResources().getColor(R.color.color_464C5B), true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to goBack and reported as not consumed; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScanStateChanged(int scanState) {
        // 0 selects the scanning look and starts the radar. Any other value counts as scan ended
        // and picks found or failed by whether any device was collected; for example, one device
        // in the list gives the found title and image.
        if (scanState == 0) {
            if (deviceActivity != null) {
                deviceActivity.setTitleRes(R.string.pro_scan_title);
            }
            tvDescription.setText(R.string.connect_bt_scan_description);
            rlConnect.setVisibility(View.GONE);
            clScan.setVisibility(View.VISIBLE);
            tvDescription.setVisibility(View.VISIBLE);
            ivCenter.setImageResource(R.mipmap.pro_scan_ble);
            radarView.start();
        } else {
            if (scanDeviceInfoList.size() > 0) {
                deviceActivity.setTitleRes(R.string.connect_bt_scan_found);
                tvDescription.setText(R.string.connect_bt_scan_found_description);
                ivCenter.setImageResource(R.mipmap.icon_found_band);
            } else {
                deviceActivity.setTitleRes(R.string.connect_bt_scan_failed);
                tvDescription.setText(R.string.connect_bt_scan_failed_description);
                ivCenter.setImageResource(R.mipmap.icon_search_failed);
                // Refresh appears only on failure; onViewClicked hides it again before rescanning.
                tvRefresh.setVisibility(View.VISIBLE);
            }
            radarView.stop();
        }
    }

    @Override
    public void onBluetoothSwitchChanged(int switchState) {
    }

    @Override
    public void onToolbarRightClick(View view) {
        // Replaces this screen with the device list in the activity's fragment container.
        switchFragment(deviceActivity.getFragmentId(), this, new BleDeviceListFragment());
    }

    @Override
    public void onDeviceBound() {
        Bundle bundle = new Bundle();
        // Carried in the result bundle so the receiver can tell a bind happened.
        bundle.putBoolean("is_bind", true);
        deviceActivity.finishWithResult(bundle);
        // The presenter's onDestroy also stops any running scan.
        getPresenter().onDestroy();
    }

    /**
     * Fills the name view for a new entry at index 0, 1 or 2, labelled name_id. If the label
     * matches a view already shown, the entry is removed from the list instead of shown. For
     * example, if entry 1 reads the same as tvDeviceName1, it is removed, and the next device
     * takes index 1 again.
     */
    public final void showDeviceName(int index) {
        final String deviceName = scanDeviceInfoList.get(index).getName() + "_" + scanDeviceInfoList.get(index).getId();
        if (index == 0) {
            tvDeviceName1.setVisibility(View.VISIBLE);
            tvDeviceName1.setText(deviceName);
        } else if (index == 1) {
            if (tvDeviceName1.getText().toString().equals(deviceName)) {
                scanDeviceInfoList.remove(1);
            } else {
                tvDeviceName2.setVisibility(View.VISIBLE);
                tvDeviceName2.setText(deviceName);
            }
        } else {
            if (tvDeviceName1.getText().toString().equals(deviceName) || tvDeviceName2.getText().toString().equals(deviceName)) {
                scanDeviceInfoList.remove(2);
            } else {
                //扫描到3个设备就停止扫描
                BleScanningPresenter bleScanningPresenter = getPresenter();
                // The third distinct label fills the last slot, so scanning stops because no
                // further device could be displayed.
                bleScanningPresenter.stopScan();
                tvDeviceName3.setVisibility(View.VISIBLE);
                tvDeviceName3.setText(deviceName);
            }
        }
    }

    @Override
    public void addScannedDevice(ScanDeviceInfo scanDeviceInfo) {
        // Duplicates are skipped by the list's contains check, which relies on
        // ScanDeviceInfo.equals.
        if (!scanDeviceInfoList.contains(scanDeviceInfo)) {
            scanDeviceInfoList.add(scanDeviceInfo);
            // Entries past the third stay in the list but get no view.
            if (scanDeviceInfoList.size() <= 3) {
                //只显示前三个
                showDeviceName(scanDeviceInfoList.size() - 1);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the title and the device-list toolbar text are restored. When hidden, the
        // toolbar text is cleared, and both the scan (through the presenter's onDestroy) and the
        // radar stop.
        if (!hidden) {
            deviceActivity.setTitleRes(R.string.pro_scan_title);
            deviceActivity.setRightTextValue(getString(R.string.device_list), getResources().getColor(R.color.color_464C5B), true);
        } else {
            deviceActivity.setRightTextValue("", 0, false);
            getPresenter().onDestroy();
            radarView.stop();
        }
    }

    @OnClick({R2.id.tv_deviceName1, R2.id.tv_deviceName2, R2.id.tv_deviceName3, R2.id.tv_refresh})
    public void onViewClicked(View view) {
        // Every handled click first switches to the connecting layout. A refresh leaves it there
        // while scanning restarts, until a scan state of 0 or onStateUpdated brings the scan
        // layout back.
        rlConnect.setVisibility(View.VISIBLE);
        clScan.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        int viewId = view.getId();
        if (viewId == R.id.tv_deviceName1) {
            // Each name view binds the list entry at its matching index.
            getPresenter().bindDevice(scanDeviceInfoList.get(0));
        } else if (viewId == R.id.tv_deviceName2) {
            getPresenter().bindDevice(scanDeviceInfoList.get(1));
        } else if (viewId == R.id.tv_deviceName3) {
            getPresenter().bindDevice(scanDeviceInfoList.get(2));
        } else if (viewId == R.id.tv_refresh) {
            tvRefresh.setVisibility(View.GONE);
            startScan();
        }
    }

    /**
     * Checks run in order, and the method returns at the first one that fails. Unsupported BLE
     * shows a dialog that closes the activity. Missing location permission starts a request whose
     * grant calls startScan again. Disabled location services only prompt for settings, and the
     * scan still starts.
     */
    public final void startScan() {
        //判断是否支持蓝牙
        if (getPresenter().isBleUnsupported()) {
            String title = "";
            String message = getString(R.string.dialog_not_support_ble);
            BaseDialog.showSingleButtonAlertDialog(getContext(), title, message, getString(R.string.confirm), (dialogInterface, index) -> onBleUnsupportedConfirm(dialogInterface, index));
            return;
        }
        //判断位置权限是否开启
        if (!hasLocationPermission()) {
            String[] permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            Disposable disposable = PermissionsUtil.requestPermissions(this,
                    onRequestListener, permissions);
            getPresenter().getSubscriptionManager().addDisposable(disposable);
            return;
        }
        //判断GPS是否开启
        if (!Utils.isLocationEnabled(requireContext())) {
            showGpsDialog();
        }
        //扫描蓝牙
        getPresenter().startScan();
    }

    private boolean hasLocationPermission() {
        return PermissionsUtil.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Handles the location request result. A grant retries the whole startScan chain, a plain
     * denial does nothing, and a permanent denial shows the permission dialog on the activity.
     */
    private PermissionsUtil.OnRequestListener onRequestListener = new PermissionsUtil.OnRequestListener() {
        @Override
        public void onGranted() {
            retryScanAfterGrant(BleScanningFragment.this);
        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onDeniedPermanently() {
            String title = getString(R.string.permissions_gps);
            BaseDialog.showPermissionDialog(getDeviceActivity(BleScanningFragment.this), title);
        }
    };

    /**
     * Lets the anonymous listener restart scanning on the outer fragment.
     */
    public static void retryScanAfterGrant(BleScanningFragment fragment) {
        fragment.startScan();
    }

    @Override
    public BleScanningPresenter createPresenter() {
        return new BleScanningPresenter(getContext(), this);
    }

    /**
     * Dismissing the dialog also finishes DeviceActivity, so the screen closes when BLE is
     * unsupported.
     */
    public final void onBleUnsupportedConfirm(DialogInterface dialog, int index) {
        dialog.dismiss();
        deviceActivity.finish();
    }

    public static DeviceActivity getDeviceActivity(BleScanningFragment fragment) {
        return fragment.deviceActivity;
    }


    private void showGpsDialog() {
        String title = "";
        String message = getString(R.string.dialog_search_device_open_gps_message);
        BaseDialog.showConfirmAlertDialog(getContext(), title, message, R.string.open_immediately, R.string.cancel, (dialog, which) -> onOpenGpsSettings(dialog, which),
                null);

    }

    /**
     * Opens the system location settings screen for a result with request code 2.
     */
    public final void onOpenGpsSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 2);
    }
}
