/*
 * Wraps one switch state int, set in the constructor and read through getBleSwitchState.
 */
package com.yh.vfit.eventbus;

public class BluetoothSwitchStateEvent {

    private int bleSwitchState;

    public BluetoothSwitchStateEvent(int bleSwitchState) {
        this.bleSwitchState = bleSwitchState;
    }

    public int getBleSwitchState() {
        return bleSwitchState;
    }

}
