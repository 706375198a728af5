/*
 * Wraps a status code and one GaoFengLocationInfo; only the location can be read.
 */
package com.yh.vfit.entity;

public class GaoFengLocation {
    private int status;

    private GaoFengLocationInfo location;

    public GaoFengLocationInfo getLocation() {
        return location;
    }
}
