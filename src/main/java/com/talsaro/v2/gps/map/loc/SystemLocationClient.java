/*
 * Implements ILocationClient directly on the platform LocationManager. start registers this object
 * for GPS updates when fine location is granted and for network updates when either location
 * permission is, both every 5 s with no minimum distance, and starts GpsStateHelper. Each fix is
 * forwarded through callback with the visible satellite count and empty address fields. There is
 * no geocoding, and obtainLastKnowLocation returns null.
 */
package com.talsaro.v2.gps.map.loc;

import android.Manifest.permission;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.talsaro.v2.gps.map.gpsutils.L;

public class SystemLocationClient extends ILocationClient.ALocationClient implements LocationListener, GpsStatus.Listener  {
    private final LocationManager mMg;
    private final GpsStateHelper mGpsStateHelper;
    private Context context;
    private boolean mTracking;


    public SystemLocationClient(Context context, MyLocationChangeListener myLocationChangeListener) {
        super(myLocationChangeListener);
        mGpsStateHelper = new GpsStateHelper(context);
        this.context = context;
        mMg = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableBackgroundLocation(boolean enable,int id,Notification notification){

    }

    @Override
    public void start(){
        // Without either permission nothing is registered and mTracking is left unchanged.
        if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mTracking = true;
        if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMg.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5 * 1000, 0,this);
        }
        // This runs with coarse permission alone, in which case only network fixes arrive.
        mMg.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5 * 1000, 0,this);
        mGpsStateHelper.start();
    }

    @Override
    public void stop() {
        mTracking = false;
        // A single removeUpdates call clears both provider registrations, because both use this
        // listener.
        mMg.removeUpdates(this);
        mGpsStateHelper.stop();
    }

    /**
     * When not tracking, start runs and mTracking is reset, so the first fix from either provider
     * ends the session through onLocationChanged.
     */
    @Override
    public void requestOnceLocation(){
        mOnceFlag = true;
        if (!mTracking) {
            start();
            mTracking = false;
        }
    }

    @Override
    public Location obtainLastKnowLocation(){
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null)
            return;

        // In one-shot mode the first fix from either provider stops all updates (unless
        // continuous tracking is running) but is still delivered.
        if (mOnceFlag) {
            mOnceFlag = false;
            if (!mTracking) {
                stop();
            }
        }

        callback(location, mGpsStateHelper.getTotalCount(), "", "", "", "");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        L.life();
    }

    @Override
    public void onProviderEnabled(String provider) {
        L.life();
    }

    @Override
    public void onProviderDisabled(String provider) {
        L.life();
    }


    @Override
    public void onGpsStatusChanged(int event) {

    }
}
