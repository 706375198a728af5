/*
 * Bean holding a device id string and a preview URL string, with plain accessors and a toString
 * for logging.
 */
package com.daltatix.entity;

public class DeviceDetailBean {

    /**
     * deviceId : VFITHY-2
     */

    private String deviceId;
    private String previewUrl;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    @Override
    public String toString() {
        // Output has the form DeviceDetailBean{deviceId=<id>previewUrl=<url>}, with no separator
        // between the two fields and nulls printed as null.
        return "DeviceDetailBean{" +
                "deviceId=" + deviceId +
                "previewUrl=" + previewUrl +
                '}';
    }
}
