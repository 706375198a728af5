/*
 * Collects location fixes for distance sports from the HMS fused location provider and passes each
 * one through a Handler on the thread that built the presenter, where it becomes a filtered route
 * plus running totals. The handler drops repeated, slow (sport type 7) and jumping points, and
 * adds distance only from the last counted point. It also fills the inherited per-second pace,
 * per-kilometre pace, per-mile pace and altitude maps. Updates start in startTimer and stop in
 * pauseTimer and onDestroy; once onDestroy nulls the handler, later fixes are ignored.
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

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.model.LatLng;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.application.Application;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import s9.f;

public class StartSportHuaweiPresenter extends StartSportPresenter<StartSportHuaweiModel> implements StartSportContract.IStartSportHuaweiPresenter {

    private FusedLocationProviderClient fusedLocationProviderClient;//位置提供者客户端
    private LocationRequest locationRequest;//位置请求
    /**
     * Used only by countUsedSatellites; it stays null for sports that are not distance sports.
     */
    private LocationManager locationManager;
    private final int[] level = new int[]{1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 3000, 2000, 1000, 500, 200, 100, 50, 25, 10};


    /**
     * Bounding box in degrees of every point passed to addPointAndUpdateBounds, seeded by the
     * first point.
     */
    double maxLongitude;
    double minLongitude;
    double minLatitude;
    double maxLatitude;
    /**
     * Index in listLatLng of the last point whose distance was added; each step distance is
     * measured from it, so small moves can add up until they pass the 9 m threshold.
     */
    private int lastGps;
    /**
     * Value of sportTime at the previous speed calculation; speed divides by the time elapsed
     * since then.
     */
    private int offsetTime;
    // The fix just dropped as a jump; null once a point is kept.
    private LatLng jumpLatLng;

    /**
     * Only distance sports create the location objects; otherwise they stay null, and startTimer,
     * pauseTimer and onDestroy skip their location calls.
     */
    public StartSportHuaweiPresenter(StartSportContract.IStartSportView view, int sportType) {
        super(view, sportType);
        Context context = Application.getInstance().getApplicationContext();
        if (isDistanceSport()) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(1000);
        }
    }

    /**
     * Wraps a fix in a Message so one-shot fixes follow the same path as continuous ones; a null
     * fix, or any fix after onDestroy, is dropped.
     */
    private void postLocation(Location location) {
        if (location != null && handler != null) {
            f.b("location:" + location.getLatitude() + "," + location.getLongitude());
            Message msg = Message.obtain();
            msg.obj = location;
            handler.sendMessage(msg);
        }
    }

    private double toRadians(double value) {
        return (Math.PI * value) / 180.0;
    }

    /**
     * Great-circle (haversine) distance on a sphere of radius 6378137 m. Example: two points
     * 0.001° of latitude apart on one meridian give 6378137 × 0.001 × π/180 ≈ 111.3195 m.
     */
    private double haversineMeters(
            double lon1, double lat1,
            double lon2, double lat2) {

        double a1 = toRadians(lat1);
        double a2 = toRadians(lat2);

        double deltaLat = a1 - a2;
        double deltaLon = toRadians(lon1) - toRadians(lon2);

        double c = 2 * Math.asin(Math.sqrt(
                Math.pow(Math.sin(deltaLat / 2), 2) +
                        Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(deltaLon / 2), 2)
        ));

        double earthRadiusMeters = 6378137;
        double preciseResult = earthRadiusMeters * c;
        // Rounds to four decimals, that is 0.1 mm.
        preciseResult = Math.round(preciseResult * 10000) / 10000.0;
        return preciseResult;
    }

    /**
     * Distance in km from listLatLng[index] to the newest point, rounded half-up to three decimals
     * (metre resolution), e.g. 1234.5678 m gives 1.235. It returns 0 with fewer than two points;
     * the index must exist.
     */
    private double getDistanceToLastKm(int index) {
        if (listLatLng.size() < 2) return 0;
        LatLng start = listLatLng.get(index);
        LatLng last = listLatLng.get(listLatLng.size() - 1);

        double distance = haversineMeters(start.longitude,
                start.latitude,
                last.longitude,
                last.latitude);
        double result = distance / 1000.0;
        BigDecimal bigDecimal = new BigDecimal(result);

        BigDecimal resu = bigDecimal.setScale(3, java.math.BigDecimal.ROUND_HALF_UP);
        return resu.doubleValue();
    }

    /**
     * Route of kept points. Points are appended and removed only in the handler, and the view
     * reads the same list through getHuaweiRoute.
     */
    private List<LatLng> listLatLng = new ArrayList<>();
    /**
     * Forwards only the latest location of each result batch to the handler.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Message msg = Message.obtain();
            Location location = locationResult.getLastLocation();
            msg.obj = location;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    };
    /**
     * Bound to the looper of the constructing thread, so all changes to the route and the maps
     * happen on that one thread.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Location location = (Location) msg.obj;
            if (location != null) {
                // showHeartRate is given the count of satellites used in the fix.
                getView().showHeartRate(countUsedSatellites());
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (listLatLng.size() > 0) {
                    LatLng lastLatlng = listLatLng.get(listLatLng.size() - 1);
                    f.b("定位---longitude=" + latLng.longitude + "latitude=" + latLng.latitude);
                    f.b("上次定位---longitude=" + lastLatlng.longitude + "latitude=" + lastLatlng.latitude);
                    // A fix with exactly the stored last coordinates is ignored entirely: there is
                    // no view update and no timing.
                    if (lastLatlng.latitude == latLng.latitude && lastLatlng.longitude == latLng.longitude) {
                        return;
                    }
                }
                // Bounds are updated before the add, because addPointAndUpdateBounds checks
                // isEmpty to seed them on the first point.
                addPointAndUpdateBounds(latLng);
                listLatLng.add(latLng);
                // Measured from lastGps, the last counted point, not from the previous stored
                // point.
                double currentStepDistance = getDistanceToLastKm(lastGps);

                if (listLatLng.size() > 2) {
                    double distanceOnkm = getDistanceToLastKm(listLatLng.size() - 2);
                    // Metres per unit of sportTime since the previous calculation. offsetTime
                    // moves on before the filters, so a dropped point still restarts the interval.
                    double speed = distanceOnkm * 1000 / (sportTime - offsetTime);
                    offsetTime = sportTime;
                    f.b("速度" + speed + "运动类型" + sportType);
                    if (sportType == 7) {
                        //运动类型为7且速度小于0.2时，丢弃该点
                        if (speed < 0.2) {
                            listLatLng.remove(listLatLng.size() - 1);
                            return;
                        }
                    }

                    // A jump of more than 50 m between consecutive points is dropped as an
                    // outlier, unless the point lies within 50 m of the one dropped just before:
                    // then the position has really moved, e.g. after a signal gap or a pause, and
                    // the route goes on from there.
                    if (distanceOnkm > 0.05 && (jumpLatLng == null || haversineMeters(jumpLatLng.longitude,
                            jumpLatLng.latitude, latLng.longitude, latLng.latitude) > 50)) {
                        jumpLatLng = latLng;
                        listLatLng.remove(listLatLng.size() - 1);
                        return;
                    }
                    // The point was kept, so the next jump is judged from scratch.
                    jumpLatLng = null;
                } else {
                    // With one point the step is 0, so the first fix only updates the view. With
                    // two points lastGps is still 0, so the step is the distance between them.
                    if (currentStepDistance <= 0) {
                        getView().onLocationChanged(location);
                        return;
                    }
                }

                getView().onLocationChanged(location);

                //距上次记录点移动过小，不累计距离
                if (listLatLng.size() > 2) {
                    // A step under 0.009 km neither adds distance nor moves lastGps. Example: a 5
                    // m move is skipped; if the next fix is 10 m from the same anchor, 10 m is
                    // added.
                    if (currentStepDistance < 0.009) {
                        return;
                    }
                }
                lastGps = listLatLng.size() - 1;
                currentDistance += currentStepDistance;

                // Average pace over the whole session so far.
                String speedString = formatPace(sportTime, currentDistance);
                getView().showPaceText(ProtocolUtils.formatDistance(currentDistance * 1000, getUnitType()), speedString);
                mapPace.put(sportTime, calculateElapsedPace(sportTime, currentStepDistance));
                //计算按公里的配速
                double dValue = currentDistance - paceKilometerLastDistance;
                // Pace for the current kilometre segment: elapsed time divided by km since the
                // segment began. E.g. a segment started at 1.0 km and t=300; now at 1.5 km and
                // t=600 this gives 600 per km.
                int pace = (int) ((sportTime - paceKilometerLastTime) / dValue);
                // The key is the ceiling of the distance (2.3 gives 3, exactly 2.0 gives 2), so
                // each fix overwrites the pace of the kilometre now being run.
                int min = (int) currentDistance;
                if (currentDistance % 1 != 0) {
                    min += 1;
                }
                mapPaceKilometer.put(min, pace);
                // Gives the current pace to whole-kilometre keys from the floor of the segment
                // start up to below the current distance, if they have none. The loop does not run
                // when that floor is 0.
                for (int i = (int) paceKilometerLastDistance; i > 0; i++) {
                    if (i < currentDistance) {
                        if (!mapPaceKilometer.containsKey(i)) {
                            mapPaceKilometer.put(i, pace);
                        }
                    } else {
                        break;
                    }
                }
                // Crossing a whole kilometre starts a new segment at the current time and
                // distance.
                if ((int) currentDistance > (int) paceKilometerLastDistance) {
                    paceKilometerLastTime = sportTime;
                    paceKilometerLastDistance = currentDistance;
                }
                // Converts km to miles; the mile maps then follow the same steps as the kilometre
                // maps.
                double currentDistanceMil = currentDistance * 0.621371192237;
                double mileDistance = currentDistanceMil - paceMileLastDistance;
                pace = (int) ((sportTime - paceMileLastTime) / mileDistance);
                min = (int) currentDistanceMil;
                if (currentDistanceMil % 1 != 0) {
                    min += 1;
                }
                mapPaceMile.put(min, pace);
                for (int i = (int) paceMileLastDistance; i > 0 && i < currentDistanceMil; i++) {
                    if (!mapPaceMile.containsKey(i)) {
                        mapPaceMile.put(i, pace);
                    }
                }
                if ((int) currentDistanceMil > (int) paceMileLastDistance) {
                    paceMileLastTime = sportTime;
                    paceMileLastDistance = currentDistanceMil;
                }
                //海拔
                mapAltitude.put(sportTime, (int) location.getAltitude());
                startSportTime = sportTime;
            }
        }
    };

    //获取最近一次定位并交给handler处理
    public void startContinuousLocation(Context context) {
        f.b("开始不间断的定位");
        // Asks once for the last known location if either fine or coarse permission is granted; a
        // null result (no cached fix) is dropped by postLocation. Continuous updates come from
        // startTimer.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(context)
                    .getLastLocation()
                    .addOnSuccessListener(location -> {
                        postLocation(location);
                    });
        }
    }

    @Override
    public void startTimer() {
        if (fusedLocationProviderClient != null) {
            // Registered before super.startTimer; results arrive on the calling thread's looper
            // and then go to the handler.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
        super.startTimer();
    }

    @Override
    public void pauseTimer() {
        if (fusedLocationProviderClient != null) {
            // Stops fixes but keeps the route and lastGps, so after a resume the first step is
            // measured across the gap.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.pauseTimer();
    }

    @Override
    public StartSportHuaweiModel createModel() {
        return new StartSportHuaweiModel(this);
    }

    @Override
    public List<LatLng> getHuaweiRoute() {
        // Returns the live list, not a copy, so the caller sees points as they are added and
        // removed.
        return listLatLng;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }

        if (handler != null) {
            // With the handler null, postLocation and the callback ignore any fix that arrives
            // later.
            handler = null;
        }
    }

    /**
     * The first point sets all four bounds; each later point can only widen them.
     */
    public final void addPointAndUpdateBounds(LatLng latLng) {
        double currentLng = latLng.longitude;
        double currentLat = latLng.latitude;

        if (listLatLng.isEmpty()) {
            maxLongitude = currentLng;
            maxLatitude = currentLat;
            minLongitude = currentLng;
            minLatitude = currentLat;
        } else {
            // 更新边界值
            if (currentLng > maxLongitude) {
                maxLongitude = currentLng;
            }
            if (currentLat > maxLatitude) {
                maxLatitude = currentLat;
            }
            if (currentLng < minLongitude) {
                minLongitude = currentLng;
            }
            if (currentLat < minLatitude) {
                minLatitude = currentLat;
            }
        }
    }

    @SuppressLint("MissingPermission")
    private int countUsedSatellites() {
        try {
            // 获取最新的GpsStatus对象
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            if (gpsStatus == null) {
                return 0;
            }

            // 获取卫星列表
            Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();// 统计可用的GPS卫星数量

            int count = 0;
            for (GpsSatellite satellite : satellites) {
                if (satellite.usedInFix()) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
