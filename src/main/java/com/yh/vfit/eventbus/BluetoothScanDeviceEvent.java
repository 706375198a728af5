/*
 * Carries a scan hit in one of three shapes, chosen by constructor: a device with RSSI and raw
 * scan record, a callback type with one ScanResult, or a list of ScanResults. Fields the chosen
 * constructor leaves unset stay null or zero, and getScanResult is the only getter, returning null
 * unless the second constructor was used.
 */
package com.yh.vfit.eventbus;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.util.List;

public class BluetoothScanDeviceEvent {

  private ScanResult scanResult;
  private int callbackType;
  private BluetoothDevice bluetoothDevice;
  private int rssi;
  private byte[] scanRecord;
  private List<ScanResult> listScanResult;

  public BluetoothScanDeviceEvent(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
    this.bluetoothDevice = bluetoothDevice;
    this.rssi = rssi;
    this.scanRecord = scanRecord;

  }

  public ScanResult getScanResult() {
    return scanResult;
  }

  public BluetoothScanDeviceEvent(int callbackType, ScanResult scanResult) {
    this.callbackType = callbackType;
    this.scanResult = scanResult;

  }

  public BluetoothScanDeviceEvent(List<ScanResult> listScanResult) {

    this.listScanResult = listScanResult;

  }

}
