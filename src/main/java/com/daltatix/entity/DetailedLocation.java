/*
 * Serializable together with its LocationBean, which is Serializable too, so the whole object can
 * be written out as one. Every field starts null and is filled one by one through its setter.
 */
package com.daltatix.entity;

import java.io.Serializable;

/**
 * The last location the weather was fetched for: the fix and its place names.
 */
public class DetailedLocation implements Serializable {

    /**
     * Null until setLocationBean is called; its coordinates are read through getmLatitude and
     * getmLongitude.
     */
    private LocationBean locationBean;
    private String city;
    private String district;
    private String province;
    private String country;

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
