// Stand-in for AMap's location service behind com.amap.api.location.AMapLocationClient (the SDK is
// served, but it reports to AMap's outside hosts as soon as a client is made): a Robolectric shadow
// that calls no host. Started, it passes the phone's GPS fixes (Android LocationManager) on to the
// client's listener as AMapLocation, at the option's interval. Tests use it with
// @Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location").
package com.daltatix.stub;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    private LocationManager locations;
    private AMapLocationListener listener;
    private long interval = 2000;
    private AMapLocation last;
    private final LocationListener gps = fix -> {
        last = new AMapLocation(fix);
        if (listener != null) {
            listener.onLocationChanged(last);
        }
    };

    @Implementation
    protected void __constructor__(Context context) {
        locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        interval = option.getInterval();
    }

    @Implementation
    protected void startLocation() {
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, gps, Looper.getMainLooper());
    }

    @Implementation
    protected void stopLocation() {
        locations.removeUpdates(gps);
    }

    @Implementation
    protected AMapLocation getLastKnownLocation() {
        return last;
    }
}
