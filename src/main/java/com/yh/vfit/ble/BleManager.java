/*
 * Turns BLE scan, connection, data and upgrade callbacks from the base presenter into bus events,
 * and adds address-based helpers around the per-device connection map. init must run before
 * anything else: it sets up the adapter and scanner through the base class and registers a
 * receiver for adapter on/off and bond-state broadcasts. Most callbacks post to EventBus, while
 * audio channel data goes to RxBus. When the adapter reports STATE_OFF, the receiver stops any
 * scan, resets each connection service and empties the map, so sends find no service until
 * connectDevice runs again.
 */
package com.yh.vfit.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluetrum.fota.bluetooth.OtaError;
import com.yh.vfit.ble.BleEnum.BleConnectState;
import com.yh.vfit.ble.BleEnum.BleScanState;
import com.yh.vfit.ble.BleEnum.BleSwitchState;
import com.yh.vfit.eventbus.BluetoothBondStateEvent;
import com.yh.vfit.eventbus.BluetoothConnectStateEvent;
import com.yh.vfit.eventbus.BluetoothReadAudioDataEvent;
import com.yh.vfit.eventbus.BluetoothReadDataEvent;
import com.yh.vfit.eventbus.BluetoothScanDeviceEvent;
import com.yh.vfit.eventbus.BluetoothScanStateEvent;
import com.yh.vfit.eventbus.BluetoothSwitchStateEvent;
import com.yh.vfit.eventbus.ZKBluetoothOtaDataEvent;
import com.yh.vfit.utils.RxBus;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import logger.Logger;

/**
 * 管理手表蓝牙的连接状态
 */
public class BleManager extends BlePresenter{
    /**
     * Set true once init registers bluetoothReceiver.
     */
    private boolean isRegisterReceiver;
    /**
     * One receiver instance, registered in init on the context stored by the base class.
     */
    private BluetoothReceiver bluetoothReceiver= new BluetoothReceiver();

    /**
     * 单例模式
     */
    public BleManager() {
    }

    public static class LazyHolder {
        private static final BleManager INSTANCE = new BleManager();

        public static BleManager getInstance() {
            return INSTANCE;
        }
    }

    public static BleManager getInstance() {
        return LazyHolder.getInstance();
    }

    @Override
    public void init(Context context) {
        // super.init must come first, because getContext throws until it has stored the context.
        // The receiver is registered even when the base init stopped early for lack of a manager,
        // the BLE feature or an adapter.
        super.init(context);
        isRegisterReceiver = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        getContext().registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    public void sendData(BluetoothDevice device, byte[] data) {
        super.sendData(device, data);
    }

    @Override
    public void sendOtaData(BluetoothDevice device, @NonNull byte[] data) {
        super.sendOtaData(device, data);
    }

    @Override
    public void sendAudioData(BluetoothDevice device, @NonNull byte[] data) {
        super.sendAudioData(device, data);
    }

    @Override
    public void onTwsDisconnected() {

    }

    @Override
    public void onUpgradeError(OtaError otaError) {
        // Each upgrade callback posts ZKBluetoothOtaDataEvent with its own fixed code. The second
        // value carries the error code here, and the progress or firmware version in those two
        // callbacks; all other upgrade callbacks pass 0.
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(8, otaError.getErrorCode()));
    }

    @Override
    public void onReadyToUpgrade() {

    }

    @Override
    public void onScanStateChanged(int bleScanState) {
        switch (bleScanState) {
            case BleScanState.SCAN_IN:
                Logger.trace("bluetooth state scan in");
                break;

            case BleScanState.SCAN_COMPLETE:
                Logger.trace("bluetooth state scan complete");
                break;

            default:
                break;
        }

        // The event is posted for every value, including ones the switch does not recognise; the
        // switch only logs.
        EventBus.getDefault().post(new BluetoothScanStateEvent(bleScanState));
    }

    @Override
    public void onUpgradeStarted() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(1, 0));
    }

    @Override
    public void onUpgradeRunning() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(2, 0));
    }

    @Override
    public void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
        EventBus.getDefault().post(new BluetoothScanDeviceEvent(device, rssi, scanRecord));
    }

    @Override
    public void onBluetoothDisconnected() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(5, 0));
    }


    @Override
    public void onFirmwareVersion(int version) {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(9, version));
    }


    @Override
    public void onEarphoneStatusUpdated(boolean connected) {
    }

    @Override
    public void onEarphoneConnectionChanged(boolean connected) {
    }

    @Override
    public void onUpgradePaused() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(7, 0));
    }

    @Override
    public void onMasterUpgradeComplete() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(6, 0));
    }

    @Override
    public void onUpgradeProgress(int progress) {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(3, progress));
    }

    @Override
    public void onUpgradeComplete() {
        EventBus.getDefault().post(new ZKBluetoothOtaDataEvent(4, 0));
    }


    @Override
    public void onEarUpgrading(boolean isLeft) {

    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        // Batch results, single results and legacy hits each use a different
        // BluetoothScanDeviceEvent constructor.
        EventBus.getDefault().post(new BluetoothScanDeviceEvent(results));
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        EventBus.getDefault().post(new BluetoothScanDeviceEvent(callbackType, result));
    }

    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int connectState) {
        switch (connectState) {
            case BleConnectState.NONE:
                break;
            case BleConnectState.CONNECTING:
                Logger.trace("bluetooth state connecting");
                break;

            case BleConnectState.CONNECTED:
                Logger.trace("bluetooth state connected");
                break;

            case BleConnectState.DISCONNECTING:
                Logger.trace("bluetooth state disconnecting");
                break;

            case BleConnectState.DISCONNECTED:
                Logger.trace("bluetooth state disconnected");
                break;


            case BleConnectState.CONNECTION_FAILED:
                Logger.trace("bluetooth state failed");
                break;
            default:
                break;
        }

        // Posted for every state after the log line, so unknown values reach subscribers too.
        EventBus.getDefault().post(new BluetoothConnectStateEvent(device, connectState));
    }

    @Override
    public void onMainChannelData(BluetoothDevice device, byte[] data) {
        EventBus.getDefault().post(new BluetoothReadDataEvent(device, data));
    }

    @Override
    public void onAudioChannelData(byte[] data) {
        // Audio data goes to RxBus, unlike the other callbacks that post, which use EventBus.
        RxBus.getInstance().post(new BluetoothReadAudioDataEvent(data));
    }


    @Override
    public void startDeviceTask(BluetoothDevice device) {
        super.startDeviceTask(device);
    }

    public void connectByAddress(String address) {
        // Resetting first makes an existing service for this device drop its old link before
        // connectDevice reuses it and connects again.
        BluetoothDevice device = getRemoteDevice(address);
        resetConnect(device);
        this.connectDevice(device);
    }

    public void connect(BluetoothDevice device){
        connectDevice(device);
    }

    @Override
    public void disconnectDevice(BluetoothDevice device) {
        // A null device is ignored here, while disconnectByAddress goes straight to the base
        // method.
        if (device == null) {
            return;
        }
        super.disconnectDevice(device);
    }

    public void disconnectByAddress(String address) {
        BluetoothDevice device = getRemoteDevice(address);
        super.disconnectDevice(device);
    }

    /**
     * Empty or null addresses yield null instead of reaching the adapter, whose getRemoteDevice
     * throws for a malformed address.
     */
    public BluetoothDevice getRemoteDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        return bluetoothAdapter.getRemoteDevice(address);
    }

    public boolean isConnectedByAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        // True only when this presenter holds a service for that device in the CONNECTED state; a
        // device connected by other means still reads as NONE.
        return super.isConnected(bluetoothAdapter.getRemoteDevice(address));
    }


    public void refreshConnect(BluetoothDevice device) {
        // Asks an existing service to connect GATT again; a device without a service is ignored.
        BleConnectService bleConnectService = this.mapBleConnect.get(device);
        if (bleConnectService != null) {
            bleConnectService.connectGatt();
        }
    }

    public void sendDataByAddress(String address, byte[] data) {
        // As in the base sendData, nothing is sent unless the device's service is CONNECTED.
        super.sendData(bluetoothAdapter.getRemoteDevice(address), data);
    }

    public void setReceiveListener(BluetoothDevice device, BleConnectService.SameScreenReceiveListener listener) {
        BleConnectService bleConnectService = this.mapBleConnect.get(device);
        if (bleConnectService != null) {
            bleConnectService.setSameScreenReceiveListener(listener);
        }
    }

    public class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra reads as 0. That matches none of the adapter's state constants,
                // so it ends up as -1 below.
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                int bleSwitchState;
                // Adapter states are translated to BleSwitchState values; unknown ones become -1
                // and are still posted.
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bleSwitchState = BleSwitchState.STATE_TURNING_ON;
                        Logger.trace("bluetooth state turning on");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        bleSwitchState = BleSwitchState.STATE_ON;
                        Logger.trace("bluetooth state on");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bleSwitchState = BleSwitchState.STATE_TURNING_OFF;
                        Logger.trace("bluetooth state turning off");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        bleSwitchState = BleSwitchState.STATE_OFF;
                        Logger.trace("bluetooth state off");
                        // Once the adapter is off, the scan is stopped and each per-device service
                        // is reset and dropped from the map, so the next connectDevice builds a
                        // new one.
                        if (isScanning()) {
                            bleScanService.stopScan();
                        }
                        for (BleConnectService bc : mapBleConnect.values()) {
                            bc.reset();
                        }
                        mapBleConnect.clear();
                        break;
                    default:
                        bleSwitchState = -1;
                        break;
                }
                EventBus.getDefault().post(new BluetoothSwitchStateEvent(bleSwitchState));
            }

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing bond state reads as -1, falls to default and is still posted with the
                // device.
                int bluetoothState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (bluetoothState) {
                    case BluetoothDevice.BOND_NONE:
                        Logger.trace("Bluetooth bond none已解除配对" );
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Logger.trace("Bluetooth bond bonding正在配对...");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Logger.trace("Bluetooth bond bonded已配对");
                        break;
                    default:
                        break;
                }
                EventBus.getDefault().post(new BluetoothBondStateEvent(device, bluetoothState));
            }
        }
    }
}
