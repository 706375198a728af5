/*
 * Reports a bond state int for one BluetoothDevice; the constructor takes the device first, then
 * the state, and both are read back unchanged through getters.
 */
package com.yh.vfit.eventbus;

import android.bluetooth.BluetoothDevice;

public class BluetoothBondStateEvent {

  private BluetoothDevice bluetoothDevice;
  private int state;

  public BluetoothBondStateEvent(BluetoothDevice bluetoothDevice, int state) {
    this.bluetoothDevice = bluetoothDevice;
    this.state = state;
  }

  public BluetoothDevice getBluetoothDevice() {
    return bluetoothDevice;
  }

  public int getState() {
    return state;
  }
}
