// Stand-in for HMS Location Kit (com.huawei.hms.location), which no registry serves: how often location updates are wanted.
package com.huawei.hms.location;

public class LocationRequest {

    private long interval = 3600000L;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** Wanted time between updates (ms). */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
