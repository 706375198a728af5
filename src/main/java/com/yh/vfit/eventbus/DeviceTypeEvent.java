/*
 * Wraps one device type int, fixed at construction and read through getType.
 */
package com.yh.vfit.eventbus;

public class DeviceTypeEvent {

    private int type;

    public DeviceTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
