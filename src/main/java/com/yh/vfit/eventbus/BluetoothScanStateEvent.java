/*
 * Wraps one scan state int, set in the constructor and read through getBleScanState.
 */
package com.yh.vfit.eventbus;

public class BluetoothScanStateEvent {

    private int bleScanState;

    public BluetoothScanStateEvent(int bleScanState) {
        this.bleScanState = bleScanState;
    }

    public int getBleScanState() {
        return bleScanState;
    }

}
