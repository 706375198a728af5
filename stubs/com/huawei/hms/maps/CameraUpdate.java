// Stand-in for HMS Map Kit (com.huawei.hms.maps), which no registry serves: a change of the map's camera, applied by HuaweiMap.moveCamera/animateCamera.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update on a map of the given size (px). */
    CameraPosition apply(int widthPx, int heightPx) {
        if (bounds == null) {
            return new CameraPosition(target, zoom);
        }
        // Web-Mercator zoom at which the box (plus padding) fits: 256 px cover 360 degrees at zoom 0.
        double lngSpan = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
        double latSpan = Math.max(1e-9, mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
        double usableW = Math.max(1, widthPx - 2 * padding);
        double usableH = Math.max(1, heightPx - 2 * padding);
        double zoomW = Math.log(usableW * 360.0 / (256.0 * lngSpan)) / Math.log(2);
        double zoomH = Math.log(usableH * 2 * Math.PI / (256.0 * latSpan)) / Math.log(2);
        float fit = (float) Math.max(HuaweiMap.MIN_ZOOM, Math.min(HuaweiMap.MAX_ZOOM, Math.min(zoomW, zoomH)));
        return new CameraPosition(bounds.getCenter(), fit);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }
}
