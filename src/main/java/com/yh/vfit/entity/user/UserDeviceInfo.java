/*
 * Describes one device record tied to a customer: its name, MAC address, target and current
 * firmware, activation value, create and update times, and watch id. Only id, name, MAC address,
 * activation and watch id can be read, and no setter or constructor sets any field.
 */
package com.yh.vfit.entity.user;

public class UserDeviceInfo {

    private int id;
    private long customerId;
    private String name;
    private String macAddress;
    private String targetFirmware;
    private String currentFirmware;
    private int activation;
    private long createTime;
    private long updateTime;
    private String watchId;

    public int getActivation() {
        return activation;
    }

    public int getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public String getWatchId() {
        return watchId;
    }
}
