/*
 * Puts the Play services fused location provider behind ILocationClient. start connects a
 * GoogleApiClient, and once onConnected fires, updates are requested every 5 s at high accuracy
 * into locationCallback. Each fix is passed on through callback with the visible satellite count
 * from GpsStateHelper. When the static isUpdate flag is set, the fix is also reverse-geocoded
 * through AsyncGeocoder so that a further callback can carry city, province and country. mOnceFlag
 * from the base class and mTracking decide whether a one-shot request shuts everything down after
 * its geocoded result.
 */
package com.talsaro.v2.gps.map.loc;

import android.Manifest.permission;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.talsaro.v2.gps.map.gpsutils.L;

import java.math.BigDecimal;
import java.util.List;

public class GoogleLocationClient extends ILocationClient.ALocationClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static, so the value passed to the most recent constructor applies to every instance.
     */
    public static boolean isUpdate;
    /**
     * Reference coordinates rounded to one decimal place, with 0 meaning unset; both the location
     * callback and geocode failure write them.
     */
    private volatile double latitude;//纬度
    private volatile double longitude;//经度
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location lastLocation = locationResult.getLastLocation();

            if (lastLocation == null)
                return;
            Log.d("GoogleLocationClient", "Latitude=" + lastLocation.getLatitude() + "Longitude=" + lastLocation.getLongitude() );
            // Without geocoding every fix is passed on as it arrives.
            if (!isUpdate) {
                callback(lastLocation, mGpsStateHelper.getTotalCount(), "", "", "", "");
                return;
            }
            // Rounds half-up to one decimal, e.g. 31.2345 becomes 31.2 and 121.46 becomes 121.5,
            // so nearby fixes that round alike compare equal.
            double newLatitude = new BigDecimal(lastLocation.getLatitude()).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
            double newLongitude = new BigDecimal(lastLocation.getLongitude()).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
            // Once a reference is set, a fix that rounds to the same values gets an extra callback
            // without address fields, and a fix that rounds differently gets none here. Without a
            // reference, the rounded values seed it. Either way the fix is reverse-geocoded below.
            if (latitude !=  0 && longitude != 0){
                if (latitude == newLatitude && longitude ==newLongitude){
                    callback(lastLocation, mGpsStateHelper.getTotalCount(), "", "", "", "");
                }
            } else {
                if (latitude == 0){
                    latitude = newLatitude;
                }
                if (longitude == 0){
                    longitude = newLongitude;
                }
            }

            //经纬度转换为地址
            asyncGeocoder.reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude(), new AsyncGeocoder.Callback() {
                @Override
                public void success(Address address) {
                    Log.d("GoogleLocationClient", "开始定位");
                    String locality = address.getLocality();//市
                    // Uses the admin area when the address has no locality, so city is null only
                    // if both are missing; district is always sent empty.
                    String city = locality == null ? address.getAdminArea() : locality;
                    Log.d("GoogleLocationClient", "定位位置信息" + city);
                    callback(lastLocation, mGpsStateHelper.getTotalCount(), city, "", address.getAdminArea(), address.getCountryName());
                    // A one-shot request stops only after a geocoded result has been delivered, and
                    // only if continuous tracking is not running.
                    if (mOnceFlag) {
                        mOnceFlag = false;
                        if (!mTracking) {
                            stop();
                        }
                    }
                }

                @Override
                public void failure(String throwableStr) {
                    // Clearing the reference lets the next fix re-seed it. AsyncGeocoder runs
                    // this on the main thread.
                    latitude = 0;
                    longitude = 0;
                }
            });
        }
    };
    private final LocationRequest LOCATION_REQUEST = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(5000)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    private Context mContext;
    private final GoogleApiClient mGoogleApiClient;
    private GpsStateHelper mGpsStateHelper;
    private AsyncGeocoder asyncGeocoder;//经纬度转换成地址
    private LocationManager mLocMangager;//系统定位管理者
    /**
     * True only while start-driven tracking runs; requestOnceLocation resets it right after start
     * so a one-shot session is not counted as tracking.
     */
    private boolean mTracking;

    public GoogleLocationClient(Context context, MyLocationChangeListener myLocationChangeListener, boolean isUpdate) {
        super(myLocationChangeListener);
        mContext = context;
        GoogleLocationClient.isUpdate = isUpdate;
        mGpsStateHelper = new GpsStateHelper(context);
        mLocMangager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mGoogleApiClient = new GoogleApiClient.Builder(context, this, this)
                .addApi(LocationServices.API)
                .build();
        asyncGeocoder = new AsyncGeocoder(mContext);
    }

    @Override
    public void start() {
        mTracking = true;
        // Updates are not requested here; they begin only when the connection completes in
        // onConnected.
        mGoogleApiClient.connect();
        mGpsStateHelper.start();
    }

    @Override
    public void stop() {
        mTracking = false;
        mGoogleApiClient.disconnect();
        mGpsStateHelper.stop();
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mContext);
        client.removeLocationUpdates(locationCallback);
    }

    @Override
    public void enableBackgroundLocation(boolean enable, int id, Notification notification) {
    }

    /**
     * If tracking is already running, only the flag is set, and the next geocoded fix clears it
     * without stopping. Otherwise the client starts with mTracking reset, so success() calls stop
     * once a geocoded result has been delivered.
     */
    @Override
    public void requestOnceLocation() {
        mOnceFlag = true;
        if (!mTracking) {
            start();
            mTracking = false;
        }
    }

    /**
     * Walks the LocationManager's providers in the order returned and gives back the first cached
     * fix. It returns null if neither fine nor coarse permission is granted, if no provider has a
     * fix, or if the lookup throws.
     */
    @Override
    public Location obtainLastKnowLocation() {
        if (mLocMangager == null) {
            return null;
        }

        try {
            List<String> providers = mLocMangager.getAllProviders();
            if (providers != null) {
                for (String provider : providers) {
                    if (ActivityCompat.checkSelfPermission(mContext, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    Location location = mLocMangager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        L.life();
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mContext);

        // Looper.myLooper() is the looper of the thread running onConnected, so locationCallback
        // runs on that thread.
        client.requestLocationUpdates(LOCATION_REQUEST, locationCallback, Looper.myLooper());
    }

    @Override
    public void onConnectionSuspended(int i) {
        L.life();
        // Reconnecting makes onConnected fire again, which requests the updates again.
        mGoogleApiClient.connect();//重新连接
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        L.life();
    }
}
