/*
 * Wraps one DeviceInfo, kept by reference and returned as is by getDeviceInfo.
 */
package com.yh.vfit.eventbus;

import com.yh.vfit.entity.device.DeviceInfo;

public class DeviceInfoEvent {

    private DeviceInfo deviceInfo;

    public DeviceInfoEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
