package com.yh.vfit.eventbus;

public class ZKBluetoothOtaDataEvent {

    private int state;
    private int date;

    /**
     * Both ints are stored as given; the second is read back through getDate.
     */
    public ZKBluetoothOtaDataEvent(int state, int date) {
        this.state = state;
        this.date = date;
    }

    public int getDate() {
        return date;
    }

    public int getState() {
        return state;
    }
}
