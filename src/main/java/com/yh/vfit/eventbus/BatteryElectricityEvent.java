/*
 * Wraps one battery value as an int, fixed at construction and read through getBattery.
 */
package com.yh.vfit.eventbus;

public class BatteryElectricityEvent {

    private int battery;

    public BatteryElectricityEvent(int battery) {
        this.battery = battery;
    }

    public int getBattery() {
        return battery;
    }

}
