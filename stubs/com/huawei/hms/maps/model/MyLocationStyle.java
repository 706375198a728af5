// Stand-in for HMS Map Kit (com.huawei.hms.maps), which no registry serves: how the user's own position is shown.
package com.huawei.hms.maps.model;

public final class MyLocationStyle {

    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }
}
