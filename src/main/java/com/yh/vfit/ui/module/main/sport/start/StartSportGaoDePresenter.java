/*
 * Turns AMap location fixes into the route, distance, pace and altitude data for a distance sport.
 * The location client calls onLocationChanged, which posts each fix to a handler. The handler
 * drops duplicate, too-slow and jumping fixes, appends the kept points to listLatLng, widens the
 * route bounds and adds to the distance totals. It also updates the pace-per-km, pace-per-mile and
 * altitude maps. startTimer and pauseTimer start and stop the client, and onDestroy releases both
 * the client and the handler.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.application.Application;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class StartSportGaoDePresenter extends StartSportPresenter<StartSportGaoDeModel> implements StartSportContract.IStartSportGaoDePresenter, AMapLocationListener {

    /**
     * This is the index of the route point that the next counted distance is measured from. It
     * moves to the newest point only when a distance is actually added.
     */
    private int lastGps;

    /**
     * This holds sportTime at the previous speed check, so the speed is taken over the time since
     * that check.
     */
    private int offsetTime;

    /**
     * The fix just dropped as a jump; null once a point is kept.
     */
    private LatLng jumpLatLng;

    /**
     * The client stays null when the sport is not a distance sport or when creating it threw, so
     * every use checks for null first.
     */
    private AMapLocationClient mapLocationClient;

    private final int [] level = {
            1000000,    //1级
            500000,     //2级
            200000,    //3级
            100000,     //4级
            50000,      //5级
            20000,      //6级
            10000,      //7级
            5000,      //8级
            3000,       //9级
            2000,       //10级
            1000,       //11级
            500,       //12级
            200,       //13级
            100,       //14级
            50,       //15级
            25,       //16级
            10};  //17级

    /**
     * 记录经纬度
     */
    private List<LatLng> listLatLng = new ArrayList<>();

    private final int POS_OK = 1;
    private final int POS_FAIL = 2;

    /**
     * Messages are handled on the looper of the thread that built the presenter, so the route and
     * the totals change only on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            AMapLocation location = (AMapLocation) msg.obj;
            switch (msg.what){
                case POS_OK:
                    int gpsAccuracyStatus = location.getGpsAccuracyStatus();

                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                    getView().showHeartRate(gpsAccuracyStatus);

                    // A fix with exactly the same coordinates as the newest point is dropped
                    // before any other work, and the view is not updated.
                    if (listLatLng.size() > 0) {
                        LatLng lastLatLng = listLatLng.get(listLatLng.size() - 1);
                        String Log = "定位---longitude=" + latLng.longitude + "latitude=" + latLng.latitude;
                        String LastLog = "上次定位---longitude=" + lastLatLng.longitude + "latitude=" + lastLatLng.latitude;
                        Logger.log(Log);
                        Logger.log(LastLog);
                        if (lastLatLng.latitude == latLng.latitude && lastLatLng.longitude == latLng.longitude)
                            return;
                    }
                    // The first two points update the bounds before being added, because
                    // updateBounds seeds min/max only while the list is still empty. Later points
                    // update them only once they pass the checks below.
                    if (listLatLng.size() < 2) updateBounds(latLng);
                    listLatLng.add(latLng);

                    // This is measured from the last counted point to the newly added one, before
                    // the filters run. Small moves therefore add up until the counting threshold
                    // is reached.
                    double distance = calculateDistance(lastGps);
                    if (listLatLng.size() > 2) {
                        double deviation = calculateDistance(listLatLng.size() - 2);
                        // Doubles do not throw on division by zero. If sportTime equals offsetTime
                        // the speed comes out Infinity, or NaN when deviation is 0, and neither
                        // value is below 0.2. Example: 0.012 km over 5 time units gives 12 / 5 =
                        // 2.4.
                        double deviationSpeed = deviation * 1000 / (sportTime - offsetTime);
                        // The time base is reset even when the fix is dropped below.
                        offsetTime = sportTime;
                        Logger.log("速度" + deviationSpeed + "运动类型" + sportType);
                        // For sport type 7, a fix that moved slower than 0.2 per time unit is
                        // removed again and nothing else happens.
                        if (sportType == 7 && deviationSpeed < 0.2) {
                            listLatLng.remove(listLatLng.size() - 1);
                            return;
                        }
                        // A jump of more than 0.05 km (50 m) between consecutive fixes is
                        // discarded, unless the fix lies within 50 m of the one dropped just
                        // before: then the position has really moved, e.g. after a signal gap or
                        // a pause, and the route goes on from there.
                        if (deviation > 0.05 && (jumpLatLng == null || AMapUtils.calculateLineDistance(jumpLatLng, latLng) > 50)) {
                            jumpLatLng = latLng;
                            listLatLng.remove(listLatLng.size() - 1);
                            return;
                        }
                        // Once a point is kept, the remembered jump is cleared and the bounds take
                        // in the point.
                        jumpLatLng = null;
                        updateBounds(latLng);
                    } else {
                        // With a single point the distance is 0, so the map is only recentred.
                        // With two points under 0.0005 km apart, the distance rounds to 0 and no
                        // stats are counted.
                        if (distance <= 0) {
                            getView().onLocationChanged(location);
                            return;
                        }
                    }

                    getView().onLocationChanged(location);

                    // From the third point on, less than 0.009 km (9 m) from the last counted
                    // point is not counted yet, and lastGps stays where it is. For the first two
                    // points, any positive distance is counted.
                    if (listLatLng.size() > 2 && distance < 0.009) {
                        return;
                    } else {
                        lastGps = listLatLng.size() - 1;
                        currentDistance += distance;
                        String pace = formatPace(sportTime, currentDistance);
                        String distanceStr = ProtocolUtils.formatDistance(currentDistance * 1000, getUnitType());
                        getView().showPaceText(distanceStr, pace);
                    }
                    //处理配速 和 海拔
                    mapPace.put(sportTime,calculateElapsedPace(sportTime,distance));


                    //按照公里 记录配速
                    final double currentDistanceTotal = currentDistance - paceKilometerLastDistance;
                    final int pace = (int) ((sportTime - paceKilometerLastTime) / currentDistanceTotal);
                    // The key is the current kilometre rounded up unless the distance is a whole
                    // number: 1.5 gives 2, and 2.0 gives 2.
                    int currentDistanceInt = (currentDistance % 1) == 0 ? (int) currentDistance : ((int) currentDistance + 1);
                    mapPaceKilometer.put(currentDistanceInt, pace);

                    // Whole-km keys from the mark up to below the current distance that have no
                    // entry get this pace. Because the condition also needs i > 0, nothing is
                    // filled while the mark is below 1 km.
                    for (int i = (int) paceKilometerLastDistance; i > 0 && i < currentDistance; i++) {
                        if (!mapPaceKilometer.containsKey(i)) {
                            mapPaceKilometer.put(i, pace);
                        }
                    }

                    // Crossing a whole kilometre moves the mark. For example, going from 0.95 to
                    // 1.02 km sets the mark to time now and distance 1.02.
                    if ((int) paceKilometerLastDistance < (int) currentDistance) {
                        paceKilometerLastTime = sportTime;
                        paceKilometerLastDistance = currentDistance;
                    }

                    //按英里 记录配速 1千米=0.621371192237英里
                    double currentDistanceMile = currentDistance * 0.621371192237;

                    double currentDistanceMileTotal = currentDistanceMile - paceMileLastDistance;
                    int mileIncrement = 1;
                    int currentDistanceMileInt = (int) currentDistanceMile;
                    // This repeats the kilometre rounding up for miles: 1.3 miles is stored under
                    // key 2, and exactly 2.0 miles under key 2.
                    if ((currentDistanceMile % 1) == 0) {
                        mileIncrement = 0;
                    }
                    currentDistanceMileInt = currentDistanceMileInt + mileIncrement;

                    final int mPace = (int) ((sportTime - paceMileLastTime) / currentDistanceMileTotal);
                    mapPaceMile.put(currentDistanceMileInt, mPace);

                    for (int i = (int) paceMileLastDistance; i > 0 && i < currentDistanceMile; i++) {
                        if (!mapPaceMile.containsKey(i)) {
                            mapPaceMile.put(i, mPace);
                        }
                    }
                    if ((int) paceMileLastDistance < (int) currentDistanceMile) {
                        paceMileLastTime = sportTime;
                        paceMileLastDistance = currentDistanceMile;
                    }

                    //海拔
                    mapAltitude.put(sportTime, (int) location.getAltitude());

                    // startSportTime takes the time of this counted fix.
                    startSportTime = sportTime;

                    break;
                case POS_FAIL:
                    int errorCode = location.getErrorCode();
                    Logger.log("AmapError---location Error, ErrCode:"
                            + errorCode + ", errInfo:"
                            + location.getErrorInfo());
                    // A failed fix adds nothing to the route; only error codes 4 and 12 change any
                    // state.
                    if (errorCode == 4){
                        updateState(-1,true);
                        setSportMode(2);
                    }
                    if (errorCode == 12){
                        getView().showSportStarted();
                    }
                    break;
            }
        }
    };

    /**
     * The location client is created only for distance sports. It is set to high-accuracy mode,
     * asks for addresses, and reports to this presenter.
     */
    public StartSportGaoDePresenter(StartSportContract.IStartSportView view, int sportType) {
        super(view,sportType);
        Context context = Application.getInstance().getApplicationContext();
        if (isDistanceSport()) {
            try {
                mapLocationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mapLocationClient != null) {
                mapLocationClient.setLocationListener(this);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                mapLocationClient.setLocationOption(option);
            }
        }
    }

    @Override
    public void startTimer() {
        // Location starts before the base timer and stops before it pauses, so no fixes arrive
        // while the sport is paused.
        if (mapLocationClient != null)  mapLocationClient.startLocation();
        super.startTimer();
    }

    @Override
    public void pauseTimer() {
        if (mapLocationClient != null) mapLocationClient.stopLocation();
        super.pauseTimer();
    }

    @Override
    public List<LatLng> getGaoDeRoute() {
        // This returns the live list rather than a copy, so the fragments and the model read
        // exactly what the handler appends.
        return listLatLng;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapLocationClient != null) {
            // The client is stopped only if it is running, and then destroyed. The pending
            // messages are removed and the handler is released so queued fixes are not processed
            // after destroy.
            if (mapLocationClient.isStarted()) mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        if (handler != null) {
            handler.removeMessages(POS_OK);
            handler.removeMessages(POS_FAIL);
            handler = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            int errorCode = location.getErrorCode();
            // Message.obtain takes a message from the shared pool. An error code of 0 counts as
            // success, and any other code goes to the failure branch.
            Message message = Message.obtain();
            if (errorCode == 0) {
                message.what = POS_OK;
            } else {
                message.what = POS_FAIL;
            }
            message.obj = location;
            handler.sendMessage(message);
        }
    }

    /**
     * Tracks min/max longitude and latitude of the route. Must run before the first point is added
     * to listLatLng.
     */
    public final void updateBounds(LatLng latLng) {
        double lon = latLng.longitude;
        double lat = latLng.latitude;
        if (listLatLng.isEmpty()) {
            maxLongitude = minLongitude = lon;
            maxLatitude = minLatitude = lat;
        } else {
            if (lon > maxLongitude) maxLongitude = lon;
            if (lat > maxLatitude) maxLatitude = lat;
            if (lon < minLongitude) minLongitude = lon;
            if (lat < minLatitude) minLatitude = lat;
        }
    }

    /**
     * Distance in km from the point at position to the newest point, rounded half-up to 3 places:
     * 12.3456 m → 0.012. Returns 0 with fewer than two points.
     */
    public final double calculateDistance(int position) {
        if (listLatLng.size() < 2) {
            return 0;
        }
        LatLng lastLatLng = listLatLng.get(position);
        LatLng latLng = listLatLng.get(listLatLng.size() - 1);
        double distance = AMapUtils.calculateLineDistance(lastLatLng, latLng) / 1000.0;
        // new BigDecimal(double) uses the exact binary value, so a distance that prints as exactly
        // half may round down.
        final BigDecimal bd = new BigDecimal(distance);
        distance = bd.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        return distance;
    }

    @Override
    public StartSportGaoDeModel createModel() {
        return new StartSportGaoDeModel(this);
    }

    public void restartLocation(Context context) {
        // Stopping and then starting the client restarts its location requests. Without a client
        // this does nothing.
        if (mapLocationClient == null) return;
        mapLocationClient.stopLocation();
        mapLocationClient.startLocation();
        Logger.log("开始不间断的定位");
    }
}
