/*
 * Filters location fixes from a map location client and turns accepted ones into track points and
 * distance increments. onCreate creates and starts the client, which calls onMyLocationChange for
 * each fix. That method stores the fix and hands it to processReceiveLocation, which drops paused,
 * inaccurate, repeated, zero-speed or zero-coordinate fixes. Each accepted fix is appended as a
 * PointData to the view model's point list, its distance is reported to GSState, and the list is
 * posted. lastValidBDLoc and lastTime link consecutive accepted fixes, and pause clears the
 * former.
 */
package com.daltatix.utils.GpsSportHelper.processStrategy;

import android.content.Context;
import android.location.Location;

import ce.com.cenewbluesdk.uitl.Lg;

import com.ralravik.data.sql.entity.DevMixSport;
import com.daltatix.live.LogUtil;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.vm.V2GpsSportVM;

import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.MapFactory;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.ILocationClient;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;

public class GpsAction extends EmptyAction implements ILocationClient.MyLocationChangeListener {
    Context context;
    V2GpsSportVM vm;
    GSState state;

    /**
     * True until the first fix passes all filters; while true, fixes with accuracy worse than 1000
     * are dropped before the other checks.
     */
    private boolean isSearchingFlag = true;

    ILocationClient locationClient;

    private Location lastestBDLoc;

    //定位期间，最后一个有效的点
    private Location lastValidBDLoc;

    private long startTime;
    private String sportId;

    public GpsAction(Context context, V2GpsSportVM vm, GSState state) {
        this.context = context;
        this.vm = vm;
        this.state = state;
    }

    @Override
    public void onCreate() {
        // The client reports fixes back to onMyLocationChange; internalStart then reads the sport
        // start time, so the view model's devMixSport value must already be set.
        locationClient = MapFactory.createLocationClient(context, this, true);
        locationClient.start();
        internalStart();
    }

    public void enableBackgroundLocation() {
        if (vm != null && vm.mNotificationApiCompat != null) {
            if (locationClient != null)
                locationClient.enableBackgroundLocation(true, 2002, vm.mNotificationApiCompat.getNotificationApiCompat());
        }
    }

    /*
     * 停止定位
     */
    @Override
    public void onDestroy() {
        if (locationClient != null)
            locationClient.enableBackgroundLocation(false, 0, null);
        if (locationClient != null)
            locationClient.stop();
    }

    @Override
    public void pause() {
        // Forgetting the last valid fix makes the first fix after a resume start a new segment, so
        // the distance covered while paused is not added.
        lastValidBDLoc = null;
        lastestBDLoc = lastestBDLoc;
    }

    public ArrayList<PointData> getPointList() {
        return vm.pointList.getValue();
    }

    public boolean isSearchingGpsSignal() {
        return isSearchingFlag;
    }

    public void verifySpeed() {
        if (getPointList() == null) {
            return;
        }
        if (getPointList().size() < 5)
            return;
        double d = 0;
        // Walks the last five points backwards and only logs their mean speed; with fewer than
        // five points nothing happens.
        for (int i = getPointList().size() - 1; i >= getPointList().size() - 5; i--) {
            d += getPointList().get(i).getSpeed();
        }
        d = d / 5;
        L.wSpeed("当前的速度是：" + d);
    }

    public Location getLastestBDLoc() {
        return lastestBDLoc;
    }


    @Override
    public void onMyLocationChange(Location bdLocation, String locType, String errorTip, String addressName, String locationTime) {
        lastestBDLoc = bdLocation;
        L.wGps(bdLocation);
        if (bdLocation == null) {
            L.wGps("L == null");
            return;
        }
        if ((float) bdLocation.getLatitude() == 0 && (float) bdLocation.getLongitude() == 0) {
            L.wGps("0,0点");
            return;
        }
        bdLocation.getAccuracy();
        // Rejected fixes are still posted as the current location; accepted ones are posted inside
        // processReceiveLocation together with the point list.
        if (!processReceiveLocation(bdLocation)) {
            vm.locationMutableLiveData.postValue(bdLocation);
        }

    }

    private void internalStart() {
        startTime = vm.devMixSportMutableLiveData.getValue().getStartTime();
        // The id is the user id followed by the start time as text, e.g. user "42" and start time
        // 1700 give "421700".
        sportId = GPSMapInitUtils.getUserId() + startTime;
    }

    public DevMixSport getDevMixSport() {
        return vm.devMixSportMutableLiveData.getValue();
    }


    private long lastTime;

    /**
     * @param currentLoc
     * @return true 满足规则并已加入点集合，false 不满足
     */
    private boolean processReceiveLocation(Location currentLoc) {
        if (vm.isPause()) {
            L.wGps("已暂停");
            return false;
        }
        //精度大于1000 丢弃
        if (isSearchingGpsSignal()) {
            if (currentLoc.getAccuracy() > 1000) {
                L.wGps("第一个点，精度大于1000");
                return false;
            }

        }
        //如果定位到的点和上一个点是同一个 则丢弃
        if (lastValidBDLoc != null && (currentLoc.getLatitude() == lastValidBDLoc.getLatitude() && currentLoc.getLongitude() == lastValidBDLoc.getLongitude())) {
            L.wGps("相同的点");
            return false;
        }
        // A zero speed is taken as a fix not produced by GPS and dropped.
        if (currentLoc.getSpeed() == 0) {
            L.wGps("不是GPS定位");
            return false;
        }


        //精度不够
        if (currentLoc.getAccuracy() > 75) {
            L.wGps("经度不够");

            return false;
        }
        //经纬度为0
        if (currentLoc.getLatitude() == 0 && currentLoc.getLongitude() == 0) {
            L.wGps("经纬度为0的点删除");

            return false;
        }

        if (isSearchingGpsSignal()) {
            //第一个点
            isSearchingFlag = false;

        }
        double distance = 0;

        double speed = currentLoc.getSpeed();
        // Speed is recomputed from the distance since the last accepted fix over whole elapsed
        // seconds, e.g. 12 over 2500 ms gives 12 / 2 = 6, and anything under one second gives 0.
        // Without a previous fix the sensor speed is kept, and jumps of 1000000 or more are used
        // for neither speed nor distance.
        if (lastValidBDLoc != null) {
            distance = locationClient.distance(lastValidBDLoc, currentLoc);
            LogUtil.i("zhou", "lastValidBDLoc = [" + lastValidBDLoc.getLatitude() + "," + lastValidBDLoc.getLongitude() + "], currentLoc = [" + currentLoc.getLatitude() + "," + currentLoc.getLongitude() + "] deltaDistance = " + distance);
            if (getPointList() != null) {
                if (distance < 1000000) {
                    long elapsedSeconds = (System.currentTimeMillis() - lastTime) / 1000;
                    if (elapsedSeconds == 0) {
                        speed = 0;
                    } else {
                        speed = distance / elapsedSeconds;
                    }
                    // GSState receives only this increment between two accepted fixes, truncated
                    // to an int.
                    state.setDistance(this, (int) distance);
                }
            }
        }

        //满足要求，加入集合
        getPointList().add(new PointData(currentLoc.getLatitude(), currentLoc.getLongitude(), currentLoc.getAccuracy(), speed, 0, (int) (System.currentTimeMillis() / 1000), currentLoc.getAltitude()));

        MapUtil.limitPointsLessThan10000(getPointList());
        if (vm != null) {
            vm.locationMutableLiveData.postValue(getLastestBDLoc());
            vm.pointList.postValue(getPointList());
        }


        // Both are updated only for accepted fixes, so the next distance and time span are
        // measured from this point.
        lastValidBDLoc = currentLoc;
        lastTime = System.currentTimeMillis();
        return true;
    }

    public long getStartTimeLong() {
        return startTime;
    }

    public String getSportId() {
        return sportId;
    }

    public Location getLastestLoc() {
        if (locationClient != null) {
            Lg.e("GpsAction getLastestLoc = " + locationClient.obtainLastKnowLocation());
            return locationClient.obtainLastKnowLocation();
        }
        return null;
    }


    @Override
    public void restart() {

    }

    @Override
    public void stop() {

    }
}
