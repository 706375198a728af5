// Stand-in for HMS Map Kit (com.huawei.hms.maps), which no registry serves: an image for a map marker, kept as its resource id.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
