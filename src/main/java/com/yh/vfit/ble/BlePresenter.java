/*
 * Base for the watch BLE manager: it owns the adapter, a scan service and a map from each device
 * to its connection service, and it registers itself as listener on both. init must be called
 * first. It keeps the context weakly and creates the map, then sets up the adapter and scanner
 * only when a Bluetooth manager, the BLE feature and an adapter all exist. connectDevice resets
 * and removes other devices' services, then reuses or creates the service for the requested
 * device. Send, state and disconnect calls look the device up in that map and do nothing for
 * unknown devices.
 */
package com.yh.vfit.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.PrefUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理手表蓝牙的连接状态
 */
public abstract class BlePresenter implements BleScanService.BleScanStateListener,
        BleScanService.BleScanDeviceListener, BleConnectService.BleConnectStateListener,
        BleConnectService.BleReadDataListener, BleConnectService.ZKBleOtaDataListener {

    /**
     * 总的开启时间
     */
    private int connectTime = 10 * 1000;
    /**
     * Null until init finds an adapter; isBluetoothEnabled and hasAdapter check it before use.
     */
    BluetoothAdapter bluetoothAdapter;
    /**
     * Weak, so the presenter does not keep the context alive; getContext throws once the context
     * is gone.
     */
    private WeakReference<Context> mContext;
    /**
     * Null when init found no adapter; startScan, stopScan and isScanning check for that.
     */
    BleScanService bleScanService;
    /**
     * Created in init before any early return, so the lookups below need only init to have run.
     */
    protected Map<BluetoothDevice, BleConnectService> mapBleConnect;

    /**
     * Reset to 8 or 9 on each connectDevice call from the PREF_KEY_ZK_OTA preference.
     */
    public int platform = 8;//默认手表 8

    public BlePresenter() {
    }

    public void init(Context context) {
        mContext = new WeakReference<>(context);
        mapBleConnect = new HashMap<>();
        BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null || !hasBleFeature()) {
            return;
        }
        bluetoothAdapter = manager.getAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        bleScanService = new BleScanService(getContext(), bluetoothAdapter);
        bleScanService.setStateListener(this);
        bleScanService.setDeviceListener(this);
    }

    public boolean isConnected(BluetoothDevice device) {
        return getConnectState(device) == BleEnum.BleConnectState.CONNECTED;
    }

    public boolean isScanning() {
        return bleScanService != null && bleScanService.getScanState() == BleEnum.BleScanState.SCAN_IN;
    }

    public void sendData(BluetoothDevice device, byte[] data) {
        BleConnectService ble = mapBleConnect.get(device);
        // Data is queued only while the device's service is CONNECTED; otherwise it is dropped
        // without notice.
        if (null != ble && ble.getConnectState() == BleEnum.BleConnectState.CONNECTED) {
            ble.queueBigSendData(data);
        }
    }


    public void sendOtaData(BluetoothDevice device, byte[] data) {
        BleConnectService ble = mapBleConnect.get(device);
        if (null != ble && ble.getConnectState() == BleEnum.BleConnectState.CONNECTED) {
            // Uses the same CONNECTED check as sendData, but the bytes go through
            // sendSameScreenData.
            ble.sendSameScreenData(data);
        }
    }


    public void resetConnect(BluetoothDevice device) {
        if (this.mapBleConnect.containsKey(device)) {
            BleConnectService ble  = this.mapBleConnect.get(device);
            if (ble != null) {
                ble.reset();
            }
        }
    }



    /**
     * 发送音频数据
     */
    public void sendAudioData(BluetoothDevice device, @NonNull byte[] data) {
        BleConnectService ble = mapBleConnect.get(device);
        // Unlike the other send methods, there is no connection-state check; any stored service
        // gets startZkOta.
        if (null != ble) {
            ble.startZkOta(data);
        }

    }

    /**
     * 连接设备，断开其他已连接的设备
     */
    public void connectDevice(BluetoothDevice device) {

        // The flag is read on every call, so a changed preference affects the next connection's
        // platform and listener choice. A reused service returns before the listener step and
        // keeps the listener it was created with.
        boolean isZKOTA = PrefUtil.getBoolean(Application.getInstance().getApplicationContext(), "PREF_KEY_ZK_OTA", false);

        if (isZKOTA) {
            platform = 9;
        } else {
            platform = 8;
        }

        if (!this.mapBleConnect.isEmpty()) {
            for (BluetoothDevice device1 : this.mapBleConnect.keySet()) {
                if (!device1.equals(device)) {
                    BleConnectService ble = this.mapBleConnect.get(device1);
                    if (ble != null) {
                        ble.reset();
                        this.mapBleConnect.remove(device1);
                    }
                }
            }

            // A device already in the map keeps its service and simply connects again with
            // connectTime (10 * 1000); only a new device gets a fresh service.
            if (mapBleConnect.containsKey(device)) {
                BleConnectService ble  = mapBleConnect.get(device);
                if (ble != null) {
                    ble.connect(device.getAddress(), connectTime);
                    return;
                }
            }
        }

        // New services report state, data and, in ZK OTA mode, upgrade events back to this
        // presenter.
        BleConnectService ble = new BleConnectService(getContext(), bluetoothAdapter);
        ble.setBleConnectStateListener(this);
        ble.setBleReadDataListener(this);
        if (isZKOTA) {
            ble.setZkBleOtaDataListener(this);
        } else {
            ble.clearZkBleOtaDataListener();
        }
        ble.connect(device.getAddress(), connectTime);
        this.mapBleConnect.put(device, ble);
    }


    /**
     * 开始查找设备
     */
    public void startScan() {
        if (isBluetoothEnabled() && bleScanService != null) {
            bleScanService.startScan();
        }
    }

    public void startDeviceTask(BluetoothDevice device) {
        BleConnectService ble = this.mapBleConnect.get(device);
        if (ble != null) {
            ble.checkOtaReady();
        }
    }

    /**
     * 停止查找设备
     */
    public void stopScan() {
        if (isBluetoothEnabled() && bleScanService != null) {
            bleScanService.stopScan();
        }
    }

    public Context getContext() {
        // Throws NullPointerException before init, or after the context has been garbage
        // collected.
        if (mContext == null || mContext.get() == null) {
            throw new NullPointerException("context is null");
        }
        return mContext.get();
    }

    public boolean isBluetoothEnabled() {
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    public boolean hasBleFeature() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean hasAdapter() {
        return bluetoothAdapter != null;
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (this.mapBleConnect.containsKey(device)) {
            BleConnectService  service = this.mapBleConnect.get(device);
            if (service != null) {
                service.disconnect();
            }
        }
    }

    /**
     * 查看连接状态
     */
    public int getConnectState(BluetoothDevice device) {
        // A device with no service reads as NONE, so isConnected is false for it.
        if (mapBleConnect.containsKey(device)) {
            BleConnectService service = this.mapBleConnect.get(device);
            if (service != null) {
                return service.getConnectState();
            }
        }
        return BleEnum.BleConnectState.NONE;
    }
}
