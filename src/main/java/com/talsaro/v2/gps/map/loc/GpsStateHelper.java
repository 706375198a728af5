/*
 * Counts the satellites the platform reports and keeps the latest total and used-in-fix numbers
 * for the location clients. start picks a listener by API level: GnssStatus callbacks on N and
 * later, with an NMEA listener that only logs added from R, and the older GpsStatus listener
 * before N. Each status event recounts from scratch and overwrites both counters. stop removes
 * whatever start added. The location manager is fetched only once fine location permission is
 * granted.
 */
package com.talsaro.v2.gps.map.loc;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import java.util.Iterator;

public class GpsStateHelper extends GnssStatus.Callback implements GpsStatus.Listener, OnNmeaMessageListener{

    /**
     * Both counters hold only the latest count and are reset to 0 by start.
     */
    private int mUsedCount = 0;
    private int mTotalCount = 0;

    private Context context;
    private LocationManager mMg;
    public GpsStateHelper(Context context) {
        this.context = context;
        if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMg = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Only satellite-status events trigger a recount; other GpsStatus events leave the
        // counters as they are.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            computeGpsCount();
        }
    }

    /**
     * Reads the current GpsStatus, counts every listed satellite as total and those with usedInFix
     * as used; without fine permission the counters keep their previous values.
     */
    private void computeGpsCount() {

        if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        GpsStatus status = mMg.getGpsStatus(null); // 取当前状态
        Iterable<GpsSatellite> iters = status.getSatellites(); // 根据当前状态获取卫星状态
        Iterator<GpsSatellite> it = iters.iterator();
        int useCount = 0;
        int totalCount = 0;
        while (it.hasNext()) {
            totalCount ++;
            GpsSatellite satellite = it.next();
            if (satellite.usedInFix())
                useCount++;
        }
        mUsedCount = useCount;
        mTotalCount = totalCount;
    }

    /**
     * Satellites used in the current fix, read once from the manager's GPS status; 0 when there is
     * no status (apps targeting API 31+ get none) or no permission to read it.
     */
    public static int computeUsedGpsCount(LocationManager locationManager) {
        int useCount = 0;
        try {
            GpsStatus status = locationManager.getGpsStatus(null);
            if (status == null) {
                return 0;
            }
            for (GpsSatellite satellite : status.getSatellites()) {
                if (satellite.usedInFix())
                    useCount++;
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            Log.e(GpsStateHelper.class.getSimpleName(), "no gps status: " + e.getMessage());
        }
        return useCount;
    }

    public int getUsedCount(){
        return mUsedCount;
    }
    public int getTotalCount() {
        return mTotalCount;
    }

    public void setmUsedCount(int mUsedCount) {
        this.mUsedCount = mUsedCount;
    }

    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        int useCount = 0;
        int totalCount = 0;
        // Example: a status with 12 satellites, 7 of them marked usedInFix, yields mUsedCount 7
        // and mTotalCount 12.
        for (int i = 0;i<status.getSatelliteCount();i++){
            if (status.usedInFix(i))
                useCount++;
            totalCount ++;
        }
        setmUsedCount(useCount);
        setmTotalCount(totalCount);
        Log.d(GpsStateHelper.class.getSimpleName(),"定位卫星数量mUsedCount ="+useCount+"mTotalCount="+totalCount);
    }

    public void start(){
        if (ActivityCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 构造时若尚无定位权限则此时再获取
        if (mMg == null) {
            mMg = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        Log.d(GpsStateHelper.class.getSimpleName(),"start");
        // Removes any earlier registration before adding new ones, so repeated start calls leave a
        // single set of listeners.
        stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From R on, both the GNSS status and NMEA callbacks are delivered on the
                // context's main executor.
                mMg.registerGnssStatusCallback(context.getMainExecutor(),this);

                mMg.addNmeaListener(context.getMainExecutor(), this);
            } else {
                mMg.registerGnssStatusCallback(this);
            }
        } else {
            mMg.addGpsStatusListener(this);
        }
        mUsedCount = 0;
        mTotalCount = 0;

    }

    public void stop(){
        // The manager is null only if fine permission was missing in both the constructor and
        // start, in which case nothing was registered.
        if (mMg == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMg.removeNmeaListener(this);
            mMg.unregisterGnssStatusCallback(this);
        } else {
            mMg.removeGpsStatusListener(this);
        }
    }

    @Override
    public void onNmeaMessage(String message, long timestamp) {
        Log.d(GpsStateHelper.class.getSimpleName(),"message="+message+"timestamp="+timestamp);
    }
}
