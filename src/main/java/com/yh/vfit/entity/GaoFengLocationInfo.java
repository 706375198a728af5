/*
 * Holds place details as strings, coordinates included; only areacode and path can be read, and
 * only lat and lon can be set.
 */
package com.yh.vfit.entity;

public class GaoFengLocationInfo {
    private String name;
    private String country;
    private String areacode;
    private String lat;
    private String lon;
    private String path;
    private String timezone;
    private String time_converter;

    public String getAreacode() {
        return areacode;
    }

    public String getPath() {
        return path;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
