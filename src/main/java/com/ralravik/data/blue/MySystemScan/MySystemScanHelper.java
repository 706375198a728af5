/*
 * Runs Bluetooth LE scans for the saved band in two independent ways. onOpen and onClose scan with
 * a PendingIntent built in the constructor, so matches arrive as an intent for this app's service
 * action. onOpenByCallBack and closeByCallBack scan with the in-process ScanCallback, which is
 * also built in the constructor. Each stop call must be given the same object its start used, so
 * both are kept in fields created once. Filters are read from SharedPreferenceUtils at each start,
 * so a change to the saved device takes effect only on the next start.
 */
package com.ralravik.data.blue.MySystemScan;

import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;

import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.utils.V2SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MySystemScanHelper {
    BluetoothAdapter bluetoothAdapter;
    BluetoothManager bluetoothManager;
    PendingIntent callbackIntent;
    ScanCallback mScanCallback;

    public MySystemScanHelper(Service mContext) {
        bluetoothManager = (BluetoothManager) mContext.getSystemService(mContext.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Below this OS level callbackIntent stays null; onOpen and onClose are guarded by the
        // same check, so they never touch it then.
        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) {
            Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(mContext.getPackageName());
            callbackIntent = PendingIntent.getForegroundService(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Below this level mScanCallback stays null, and the two callback-based methods are
        // guarded by the same check.
        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.M))
            mScanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    Lg.e("ScanResult = " + result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                }
            };
    }

    public void onClose() {
        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) {
            // getBluetoothLeScanner returns null while Bluetooth is off, hence the check before
            // stopping.
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null)
                scanner.stopScan(callbackIntent);
        }
    }

    public void onOpen() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.O)) return;

        List<ScanFilter> filters = new ArrayList<ScanFilter>();

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        // Name and address go into one filter, and a filter requires every field that is set to
        // match, so only the exact saved device is reported; an address not in valid Bluetooth
        // form makes the builder throw.
        scanFilterBuilder.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());
        scanFilterBuilder.setDeviceAddress(SharedPreferenceUtils.getInstance().getBlueAddress());

        filters.add(scanFilterBuilder.build());

        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        // Aggressive matching reports a device after fewer sightings, which offsets the sparse
        // sampling of low-power mode.
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

        // The direct SDK_INT test guards setLegacy, an API 26 method; legacy mode limits results
        // to legacy advertisements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder.setLegacy(true);

        ScanSettings settings = builder.build();

        // If the adapter is off, no scan starts and nothing tells the caller.
        if (bluetoothAdapter.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            bluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, callbackIntent);
    }

    public void closeByCallBack() {
        if (V2SystemUtils.systemAbove(Build.VERSION_CODES.M)) {
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null)
                scanner.stopScan(mScanCallback);
        }
    }

    public void onOpenByCallBack() {
        if (!V2SystemUtils.systemAbove(Build.VERSION_CODES.M)) return;

        List<ScanFilter> filters = new ArrayList<ScanFilter>();

        ScanFilter.Builder scanFilterBuilder = new ScanFilter.Builder();
        // Only the name is filtered here, so any device advertising the saved name matches,
        // whatever its address.
        scanFilterBuilder.setDeviceName(SharedPreferenceUtils.getInstance().getBlueDeviceName());

        filters.add(scanFilterBuilder.build());

        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // With a delay above zero the platform buffers matches and delivers them every 3 seconds
        // through onBatchScanResults rather than onScanResult.
        builder.setReportDelay(3000L);

        ScanSettings settings = builder.build();

        if (bluetoothAdapter.isEnabled())
            bluetoothAdapter.getBluetoothLeScanner().startScan(filters, settings, mScanCallback);
    }
}
