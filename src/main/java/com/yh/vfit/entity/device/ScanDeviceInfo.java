/*
 * Describes a device found during a scan by its id, name, MAC string and an int platform value.
 * equals and hashCode both use only the MAC, so hash-based sets and maps treat two scan results
 * with the same MAC as one device.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ScanDeviceInfo {
    private String id;       //设备编号
    private String name;    //名字
    private String mac;     //设备mac
    private int platform;       //设备命令格式

    public ScanDeviceInfo() {
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getPlatform() {
        return platform;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScanDeviceInfo that = (ScanDeviceInfo) o;
        // Example: results that share a MAC but have different names or ids are equal. Two results
        // with null MACs are also equal.
        return Objects.equals(mac, that.mac);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the field that equals compares, which keeps the two consistent.
        return Objects.hash(mac);
    }

    @NonNull
    @Override
    public String toString() {
        return "ScanDeviceInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }

    public ScanDeviceInfo(String id, String name, String mac, int platform) {
        this.id = id;
        this.name = name;
        this.mac = mac;
        this.platform = platform;
    }
}
