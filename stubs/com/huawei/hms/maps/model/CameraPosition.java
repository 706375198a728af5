// Stand-in for HMS Map Kit (com.huawei.hms.maps), which no registry serves: where the map looks (target and zoom level).
package com.huawei.hms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
