/*
 * Turns fused-location fixes into a filtered route and running sport statistics for distance
 * sports. Location updates start and stop with startTimer and pauseTimer, and each fix is posted
 * to a Handler, so the filtering in handleMessage runs on the looper of the thread that built the
 * presenter. There a fix is deduplicated, checked for speed and jumps, and appended to listLatLng.
 * Only once it is far enough from the last counted point does it feed the distance, pace,
 * per-kilometre, per-mile and altitude maps kept by the base class. getGoogleRoute hands the same
 * list to the model for serialisation.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.application.Application;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import log.Logger;

public class StartSportGooglePresenter extends StartSportPresenter<StartSportGoogleModel> implements StartSportContract.IStartSportGooglePresenter {

    /**
     * These four stay null unless the sport is a distance sport. startTimer, pauseTimer and
     * onDestroy check the client for null, and countUsedSatellites falls back to 0 through its
     * catch.
     */
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private LocationManager locationManager;
    private final int[] level = {1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 3000, 2000, 1000, 500, 200, 100, 50, 25, 10};
    /**
     * Kept in arrival order. getGoogleRoute returns this same list, so the model sees every later
     * add and remove.
     */
    private List<LatLng> listLatLng = new ArrayList<>();
    /**
     * Index in listLatLng of the last point whose step was added to currentDistance; it starts at
     * 0, the first fix.
     */
    private int lastGps;
    /**
     * sportTime at the previous speed check, used as the start of the interval for the next speed.
     */
    private int offsetTime;
    // The fix just dropped as a jump; null once a point is kept.
    private LatLng jumpLatLng;


    public StartSportGooglePresenter(StartSportContract.IStartSportView view, int sportType) {
        super(view, sportType);
        Context context = Application.getInstance().getApplicationContext();
        // The handler field initialiser has already run here, because field initialisers run
        // before the constructor body.
        if (isDistanceSport()) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Message message = Message.obtain();
                    message.obj = locationResult.getLastLocation();
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            };
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            locationRequest = LocationRequest.create();
            // Updates are asked for every 1000 ms; the other request settings keep their defaults.
            locationRequest.setInterval(1000);
        }
    }

    /**
     * Looper.myLooper() is the looper of the thread constructing the presenter, so that thread
     * must have one, such as the main thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Location location = (Location) msg.obj;
            if (location != null) {
                // The number of satellites used in the current GPS fix is shown through
                // showHeartRate.
                getView().showHeartRate(countUsedSatellites());
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (listLatLng.size() > 0) {
                    LatLng lastLocation = listLatLng.get(listLatLng.size() - 1);
                    Logger.log("定位---longitude=" + latLng.longitude + "latitude=" + latLng.latitude);
                    Logger.log("上次定位---longitude=" + lastLocation.longitude + "latitude=" + lastLocation.latitude);
                    // Exactly repeated coordinates are dropped before anything is added or shown.
                    if (lastLocation.latitude == latLng.latitude && lastLocation.longitude == latLng.longitude) {
                        return;
                    }
                }
                // The first two points run before the add, because updateBounds seeds min and max
                // when the list is empty. Later points run once they pass the checks below.
                if (listLatLng.size() < 2) {
                    updateBounds(latLng);
                }
                listLatLng.add(latLng);
                // With one point this is 0. With two points and lastGps at 0 it is the first step,
                // e.g. 0.015 km.
                double distance = distanceFromLast(lastGps);
                // With three or more points, the newest segment is checked on its own. For sport
                // type 7 a speed under 0.2 drops the point, and any step over 0.05 km (50 m) is
                // dropped as a jump, unless it lies within 50 m of the fix dropped just before:
                // then the position has really moved, e.g. after a signal gap or a pause, and the
                // route goes on from there. offsetTime is reset even when the point is dropped.
                if (listLatLng.size() > 2) {
                    double tmpDistance = distanceFromLast(listLatLng.size() - 2);
                    // Example: 0.012 km over 6 units of sportTime gives 12 / 6 = 2. Equal times
                    // give Infinity, or NaN for a zero step; neither is below 0.2, so such a point
                    // is not dropped as slow.
                    double speed = tmpDistance * 1000 / (sportTime - offsetTime);
                    offsetTime = sportTime;
                    Logger.log("速度" + speed + "运动类型" + sportType);
                    if (sportType == 7 && speed < 0.2) {
                        listLatLng.remove(listLatLng.size() - 1);
                        return;
                    }
                    if (tmpDistance > 0.05 && (jumpLatLng == null || computeDistance(jumpLatLng.longitude,
                            jumpLatLng.latitude, latLng.longitude, latLng.latitude) > 50)) {
                        jumpLatLng = latLng;
                        listLatLng.remove(listLatLng.size() - 1);
                        return;
                    }
                    jumpLatLng = null;
                    updateBounds(latLng);
                } else if (distance <= 0) {
                    getView().onLocationChanged(location);
                    return;
                }
                getView().onLocationChanged(location);
                if (listLatLng.size() > 2) {
                    // Points under 0.009 km (9 m) from the last counted point stay in the route
                    // but are not counted. lastGps stays put, so later fixes measure from the same
                    // anchor until they reach 9 m, and small steps add up instead of being lost.
                    if (distance < 0.009) {
                        return;
                    }
                }
                lastGps = listLatLng.size() - 1;
                // currentDistance is in kilometres, while formatDistance is given metres.
                currentDistance += distance;
                String pace = formatPace(sportTime, currentDistance);
                String distanceStr = ProtocolUtils.formatDistance(currentDistance * 1000, getUnitType());
                getView().showPaceText(distanceStr, pace);
                mapPace.put(sportTime, calculateElapsedPace(sportTime, distance));

                //公里配速
                double dif = currentDistance - paceKilometerLastDistance;
                // sportTime per kilometre since the last whole-kilometre mark. Example: a mark at
                // 1.0 km at time 300 and now 1.5 km at time 600 give 300 / 0.5 = 600.
                int segmentPace = (int) ((sportTime - paceKilometerLastTime) / dif);
                // The key is the kilometre in progress, its ceiling: 2.3 gives 3, while exactly
                // 2.0 gives 2.
                int key = ((int) currentDistance);
                if (currentDistance % 1 != 0) {
                    key++;
                }
                mapPaceKilometer.put(key, segmentPace);
                // Fills each whole kilometre passed since the last mark that has no entry yet with
                // the same segment pace. Because i starts at the mark and must be above 0, nothing
                // is filled while the mark is below 1 km. Example: a mark at 1.4 and now 3.2 fill
                // 1, 2 and 3 where missing.
                for (int i = (int) paceKilometerLastDistance; i > 0; i++) {
                    if (i < currentDistance) {
                        if (!mapPaceKilometer.containsKey(i)) {
                            Logger.log("保存" + i + "公里配速");
                            mapPaceKilometer.put(i, segmentPace);
                        }
                    } else {
                        break;
                    }
                }
                int paceKilometerLastIntDistance = (int) paceKilometerLastDistance;
                // The mark moves only when a whole kilometre is crossed, so segmentPace spans
                // everything since that crossing.
                if ((int) currentDistance > paceKilometerLastIntDistance) {
                    paceKilometerLastTime = sportTime;
                    paceKilometerLastDistance = currentDistance;
                }
                //英里配速
                double currentMiles = currentDistance * 0.621371192237;
                dif = currentMiles - paceMileLastDistance;
                segmentPace = (int) ((sportTime - paceMileLastTime) / dif);
                int miles = currentMiles % 1 == 0 ? (int) currentMiles : (int) currentMiles + 1;
                mapPaceMile.put(miles, segmentPace);
                int lastMiles = (int) paceMileLastDistance;
                for (int i = lastMiles; i > 0 && i < currentMiles; i++) {
                    if (!mapPaceMile.containsKey(i)) {
                        mapPaceMile.put(i, segmentPace);
                    }
                }
                if ((int) currentMiles > (int) paceMileLastDistance) {
                    paceMileLastTime = sportTime;
                    paceMileLastDistance = currentMiles;
                }
                // Altitude in metres, truncated to an int.
                mapAltitude.put(sportTime, (int) location.getAltitude());
                startSportTime = sportTime;
            }
        }
    };

    /**
     * Reads the last known location once from a new client, if either location permission is held,
     * and feeds it through handleLocation into the same filter. Without permission nothing
     * happens.
     */
    public void startContinuousLocation(Context context) {
        Logger.log("开始不间断的定位");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient mLocationClient = LocationServices.getFusedLocationProviderClient(context);
            mLocationClient.getLastLocation().addOnSuccessListener(location -> {
                handleLocation(location);
            });
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void startTimer() {
        if (fusedLocationProviderClient != null) {
            // Fixes arrive on the calling thread's looper, and the callback posts each result's
            // last location to handler.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
        super.startTimer();
    }

    @Override
    public void pauseTimer() {
        if (fusedLocationProviderClient != null) {
            // Removing updates while paused means no fixes are filtered during the pause.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.pauseTimer();
    }

    @Override
    public StartSportGoogleModel createModel() {
        return new StartSportGoogleModel(this);
    }

    /**
     * Returns the distance in km from listLatLng[position] to the newest point, rounded half-up to
     * three decimals, i.e. to the metre: 12.3456 m gives 0.012. It returns 0 while fewer than two
     * points exist; otherwise position must be a valid index.
     */
    private double distanceFromLast(int position) {
        if (listLatLng.size() < 2) {
            return 0;
        }
        LatLng latLng = listLatLng.get(position);
        LatLng latLng2 = listLatLng.get(listLatLng.size() - 1);
        double distance = computeDistance(latLng.longitude, latLng.latitude, latLng2.longitude, latLng2.latitude) / 1000;
        BigDecimal b = new BigDecimal(distance);
        return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    @Override
    public List<LatLng> getGoogleRoute() {
        // Returns the live list, not a copy.
        return listLatLng;
    }

    public final void handleLocation(Location location) {
        // Null fixes are ignored, and once onDestroy has nulled the handler this does nothing.
        if (location != null && handler != null) {
            Logger.log("location:" + location.getLatitude() + "," + location.getLongitude());
            Message message = Message.obtain();
            message.obj = location;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        if (handler != null) {
            // With the handler null, the callback and handleLocation post no further fixes.
            handler = null;
        }
    }

    /**
     * 求两经纬度点之间的距离，单位m
     */
    public final double computeDistance(double lngA, double latA, double lngB, double latB) {
        // Haversine formula on a sphere of radius 6378137 m, the WGS-84 equatorial radius; the
        // result is in metres, rounded to 4 decimals. Example: 0.001° of latitude gives 1.7453e-5
        // rad × 6378137 ≈ 111.3195 m.
        double radLatA = toRadians(latA);
        double radLatB = toRadians(latB);
        double a = radLatA - radLatB;
        double b = toRadians(lngA) - toRadians(lngB);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLatA) * Math.cos(radLatB) * Math.pow(Math.sin(b / 2), 2)));
        double R = 6378137;
        s = s * R;
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    public final double toRadians(double x) {
        // Same result as Math.toRadians.
        return (x * Math.PI) / 180;
    }

    /**
     * Tracks min/max longitude and latitude of the route. The first call must run before the
     * first point is added to listLatLng: an empty list resets all four bounds to this point.
     */
    public final void updateBounds(LatLng newPoint) {
        double newLongitude = newPoint.longitude;
        double newLatitude = newPoint.latitude;
        if (listLatLng.isEmpty()) {
            maxLongitude = newLongitude;
            maxLatitude = newLatitude;
            minLongitude = newLongitude;
            minLatitude = newLatitude;
        } else {
            if (newLongitude > maxLongitude) {
                maxLongitude = newLongitude;
            }
            if (newLatitude > maxLatitude) {
                maxLatitude = newLatitude;
            }
            if (newLongitude < minLongitude) {
                minLongitude = newLongitude;
            }
            if (newLatitude < minLatitude) {
                minLatitude = newLatitude;
            }
        }
    }

    /**
     * Counts the satellites flagged usedInFix. Any exception, including a null locationManager for
     * non-distance sports or a missing permission, yields 0.
     */
    @SuppressLint("MissingPermission")
    public final int countUsedSatellites() {
        try {
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            if (null == gpsStatus) {
                return 0;
            } else {
                int count = 0;
                Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
                Iterator<GpsSatellite> iterator = satellites.iterator();
                while (iterator.hasNext()) {
                    GpsSatellite satellite = iterator.next();
                    if (satellite.usedInFix()) {
                        count++;
                    }
                }
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
