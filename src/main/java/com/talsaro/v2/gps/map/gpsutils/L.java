/*
 * Wraps android.util.Log debug calls under four fixed tags, so each kind of GPS note can be
 * filtered on its own.
 */
package com.talsaro.v2.gps.map.gpsutils;

import android.location.Location;
import android.util.Log;

/**
 * Log channels of the GPS part: life cycle calls, GPS fixes, speed and sensor notes.
 */
public class L {

    public static final String TAG_LIFE = "gps_life";
    public static final String TAG_GPS = "gps_loc";
    public static final String TAG_SPEED = "gps_speed";
    public static final String TAG_SENSOR = "gps_sensor";

    /**
     * Logs the class and method that called it.
     */
    public static void life() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Frame 3 is read as the caller; a trace of three frames or fewer logs "?" instead of
        // throwing.
        String where = trace.length > 3 ? trace[3].getClassName() + "." + trace[3].getMethodName() : "?";
        Log.d(TAG_LIFE, where);
    }

    public static void wGps(String msg) {
        Log.d(TAG_GPS, msg);
    }

    public static void wGps(Location loc) {
        // A null fix is logged as a note rather than dereferenced.
        if (loc == null) {
            Log.d(TAG_GPS, "location null");
            return;
        }
        Log.d(TAG_GPS, loc.getProvider() + " " + loc.getLatitude() + "," + loc.getLongitude()
                + " acc=" + loc.getAccuracy() + " speed=" + loc.getSpeed() + " time=" + loc.getTime());
    }

    public static void wSpeed(String msg) {
        Log.d(TAG_SPEED, msg);
    }

    public static void wSensor(String msg) {
        Log.d(TAG_SENSOR, msg);
    }
}
