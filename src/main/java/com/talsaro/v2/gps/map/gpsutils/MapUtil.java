package com.talsaro.v2.gps.map.gpsutils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for map tracks: thinning a point list, checking whether the GPS provider is on,
 * and turning a Location into a PointData.
 */
public class MapUtil {

    /**
     * 按等间隔抽取，把点集合压缩到10000个以内
     *
     * @param list 原始点集合
     */
    public static <T> void limitPointsLessThan10000(List<T> list) {
        int boundaryPointSize = 10000;
        int size = list.size();
        if (size > boundaryPointSize) {
            // The step is one more than size divided by 10000, which keeps the count at most
            // 10000. 25000 points give a step of 3 and keep 8334; 10001 points give a step of 2
            // and keep 5001.
            int i = size / boundaryPointSize + 1;
            List<T> result = new ArrayList<>();
            for (int index = 0; index < list.size(); index++) {
                if (index % i == 0) {
                    result.add(list.get(index));
                }
            }
            // The list is rewritten in place, so it must support clear and addAll. Index 0 passes
            // the modulo test, so the first point is always kept.
            list.clear();
            list.addAll(result);
        }
    }

    public static void initAMap(Context context) {
        Log.d("MapUtil", "加载高德地图");
    }

    /**
     * GPS是否打开
     */
    public static final boolean isGpsOpen(final Context context) {
        // Any exception from the provider query is logged and reported as GPS off.
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enable = false;
        try {
            enable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Log.e("gps", "获取Gps权限错误：" + ex.getMessage());
        }
        return enable;
    }

    public static PointData Loc2Point(Location loc) {
        if (loc == null) {
            return null;
        }
        // Latitude, longitude, accuracy and speed are copied from the Location, with 0 as the last
        // argument.
        return new PointData(loc.getLatitude(), loc.getLongitude(), loc.getAccuracy(), loc.getSpeed(), 0);
    }


}
