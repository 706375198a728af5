package com.daltatix.view.fragment.connect;

import ce.com.cenewbluesdk.scan.K6ManufacturerInfo;

/**
 * A watch found by the scan. Equal by address only, so the found set holds one entry per watch
 * however often it advertises.
 */
public class Device {
    private final String name;
    private final String address;
    private final int rssi;
    private final K6ManufacturerInfo info;

    public Device(String name, String address, int rssi, K6ManufacturerInfo info) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public K6ManufacturerInfo getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Device && address.equals(((Device) o).address));
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "Device(name=" + name + ", address='" + address + "', rssi=" + rssi + ", info=" + info + ")";
    }
}
