package com.talsaro.v2.gps.map.gpsutils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.List;

/**
 * Builds a SportSections summary from the totals of one GPS record, stamped with the current user
 * id and the current time. The lookup and save methods return null, 0 or nothing, so callers get
 * no stored points or positions from here.
 */
public class GpsPointManager {

    public static void deleteById(String id) {

    }

    /**
     * 获取上次的gps地址
     */
    public static LatLng getLastLL( ) {
        return null;
    }

    /**
     * 获取所有点的数据
     */
    public static List<GpsPoint> getAllDataById(String id) {
        return null;
    }

    public static List<PointData> getAllPointDataById(String id) {
        return null;
    }

    /**
     * 获取总的距离、卡路里
     */
    public static SportSections getSportSection(String mGPSId, double mDistance, int mTime, double mCalorie, String mDate, int mTpeId1, int mIntegrity) {
        // Calorie and distance are truncated to int, so 1234.9 becomes 1234. The integrity value
        // is passed as a string, and the seventh argument is fixed at 0.
        return new SportSections(GPSMapInitUtils.getUserId(),
                mGPSId,
                mDate,
                TimeUtil.getNowString(),
                mTpeId1,
                (int) mCalorie,
                0,
                (int) mDistance,
                mTime,
                "" + mIntegrity);
    }

    public static long saveDBLoc(String GPSId, int route, Location loc, double distanceDouble) {
        return 0L;
    }

}
