/*
 * Runs time-limited BLE scans and forwards results and scan-state changes to two optional
 * listeners. startScan sets the state to SCAN_IN, notifies, starts the LE scanner with a new
 * callback and schedules stopScan after scanTime. stopScan cancels that timer, stops the scanner,
 * sets SCAN_COMPLETE and notifies. A scan failure reported to the callback also ends in stopScan.
 * The Handler is bound to the constructing thread's Looper, so that thread needs one, and the
 * timed stop runs there.
 */
package com.yh.vfit.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.yh.vfit.ble.BleEnum.BleScanState;

import java.util.List;

/**
 * 搜索蓝牙
 */
public class BleScanService {
    /**
     * 设备扫描监听器
     */
    private BleScanDeviceListener bleScanDeviceListener;
    private BleScanStateListener bleScanStateListener;

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanCallback leScanCallback;
    private BluetoothScanCallback scanCallback;
    /**
     * Log tag built from the legacy callback's class name and used by both callback classes.
     */
    private final String tag = BluetoothLeScanCallback.class.getSimpleName();
    /**
     * Starts as SCAN_COMPLETE; only startScan and stopScan change it.
     */
    private int bleScanState = BleScanState.SCAN_COMPLETE;
    private Handler handler;
    /**
     * Delay in milliseconds before the posted runnableStopScan ends the scan: 20 * 1000 = 20000.
     */
    private int scanTime = 20 * 1000; // 蓝牙扫描常量20秒后停止扫描
    /**
     * A single Runnable instance, so removeCallbacks in stopScan cancels exactly the pending
     * timeout.
     */
    private Runnable runnableStopScan = () -> stopScan();
    private Context context;

    public BleScanService(Context context, BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
        handler = new Handler();
        this.context = context;
    }

    public void setDeviceListener(BleScanDeviceListener bleScanDeviceListener) {
        this.bleScanDeviceListener = bleScanDeviceListener;
    }

    public void setStateListener(BleScanStateListener bleScanStateListener) {
        this.bleScanStateListener = bleScanStateListener;
    }

    public int getScanState() {
        return bleScanState;
    }

    public final boolean isScanning() {
        return bleScanState == BleScanState.SCAN_IN;
    }


    @SuppressLint("ObsoleteSdkInt")
    public void startScan() {
        // A second start while scanning is ignored, so the timeout is never posted twice.
        if (isScanning()) {
            return;
        }

        // On Android 12 and later, without BLUETOOTH_SCAN this returns silently; state and
        // listeners are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The state is set and announced before the scanner starts.
        bleScanState = BleScanState.SCAN_IN;
        if (bleScanStateListener != null) {
            bleScanStateListener.onScanStateChanged(bleScanState);
        }

        // A fresh callback for each scan; stopScan must pass this same object for the scanner to
        // stop it.
        scanCallback = new BluetoothScanCallback();
        bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
        handler.postDelayed(runnableStopScan, scanTime);
    }


    /**
     * 停止扫描
     */
    @SuppressLint("ObsoleteSdkInt")
    public void stopScan() {
        // Without BLUETOOTH_SCAN on Android 12 and later, this returns before touching the timer
        // or the state, so bleScanState stays SCAN_IN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Cancelling the timeout first keeps a manual stop from being followed by a second, timed
        // stop.
        handler.removeCallbacks(runnableStopScan);
        if (bluetoothAdapter != null) {
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(scanCallback);
            }
        }
        // The state and listener are updated even when no scanner was available or no scan was
        // running.
        bleScanState = BleScanState.SCAN_COMPLETE;
        if (bleScanStateListener != null) {
            bleScanStateListener.onScanStateChanged(bleScanState);
        }
    }


    public interface BleScanStateListener {
        void onScanStateChanged(int bleScanState);
    }




    public interface BleScanDeviceListener {
        void onDeviceScanned(BluetoothDevice device, int rssi, byte[] record);
        void onBatchScanResults(List<ScanResult> results);
        void onScanResult(int callbackType, ScanResult result);
    }

    /**
     * Forwards each legacy scan hit, with its RSSI and raw record, to onDeviceScanned.
     */
    public class BluetoothLeScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d(tag, device.toString() + ",rssi:" + rssi);
            if (bleScanDeviceListener != null) {
                bleScanDeviceListener.onDeviceScanned(device, rssi, scanRecord);
            }
        }
    }

    /**
     * Single and batch results go to the device listener; scan failures end the scan via stopScan.
     */
    public class BluetoothScanCallback extends ScanCallback {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (bleScanDeviceListener != null) {
                bleScanDeviceListener.onBatchScanResults(results);
            }
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan ends the same way as a timeout: the timer is cancelled, the scanner
            // stopped and SCAN_COMPLETE announced.
            stopScan();
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.d(tag, result.toString());
            if (bleScanDeviceListener != null) {
                bleScanDeviceListener.onScanResult(callbackType, result);
            }
            super.onScanResult(callbackType, result);
        }
    }
}
