/*
 * Pairs a state int with a byte array; only the state has a getter, so the stored array cannot be
 * read from outside.
 */
package com.yh.vfit.eventbus;

public class BluetoothAudioStateDataEvent {

    private int state;
    private byte[] data;

    public BluetoothAudioStateDataEvent(int state, byte[] data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }
}
