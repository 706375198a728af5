package com.yh.vfit.eventbus;

public class ZKBluetoothOtaDataEvent {

    private int state;
    private int data;

    /**
     * Both ints are stored as given; the second is read back through getData.
     */
    public ZKBluetoothOtaDataEvent(int state, int data) {
        this.state = state;
        this.data = data;
    }

    public int getData() {
        return data;
    }

    public int getState() {
        return state;
    }
}
