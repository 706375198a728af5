package ce.com.cenewbluesdk.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import ce.com.cenewbluesdk.uitl.Lg;

import java.util.List;

/**
 * BLE scan with the Android 5 scanner, at low latency. Without a Bluetooth adapter, or with it
 * off, startScan only logs.
 */
public class CEScanDev_4_Android5 extends CEScanDevBase {

    private final BluetoothAdapter adapter;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            findBlueTooth5.findDev(DEV_TYPE_BLE, result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                findBlueTooth5.findDev(DEV_TYPE_BLE, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Lg.e("CEScanDev_4_Android5", "scan failed " + errorCode);
            scanning = false;
        }
    };

    public CEScanDev_4_Android5(Context context, FindBlueTooth5 findBlueTooth5) {
        super(findBlueTooth5);
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    private BluetoothLeScanner scanner() {
        if (adapter == null || !adapter.isEnabled()) {
            Lg.e("CEScanDev_4_Android5", "Bluetooth is off, no scan");
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }

    @Override
    public void startScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || scanning) return;
        try {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            scanner.startScan(null, settings, scanCallback);
            scanning = true;
        } catch (SecurityException e) {
            Lg.e("CEScanDev_4_Android5", "no scan permission: " + e.getMessage());
        }
    }

    @Override
    public void stopScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null || !scanning) {
            scanning = false;
            return;
        }
        try {
            scanner.stopScan(scanCallback);
        } catch (SecurityException e) {
            Lg.e("CEScanDev_4_Android5", "no scan permission: " + e.getMessage());
        }
        scanning = false;
    }
}
