/*
 * Turns a stored GPS track into map points and derives camera hints from the track's bounding box.
 * loadTrajectory reads the track through the model, converts each fix to a LatLng and records the
 * minimum and maximum latitude and longitude in fields. getCenter and getZoomLevel read those
 * fields, so they reflect the last load that found at least one point and return values built from
 * 0 before any such load. getZoomLevel measures the box diagonal in metres and maps it onto a zoom
 * from 3 to 18.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import com.google.android.gms.maps.model.LatLng;
import com.yh.vfit.entity.SportLocus;

import java.util.ArrayList;
import java.util.List;

public class SportDetailsGooglePresenter extends SportDetailsPresenter {

    /**
     * Distance thresholds in metres, largest first: a diagonal in the range (level[i+1], level[i]]
     * gives zoom i + 4.
     */
    private final int[] level = new int[]{1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 3000, 2000, 1000, 500, 200, 100, 50, 25, 10};
    private double maxLongitude, minLongitude, maxLatitude, minLatitude;

    public SportDetailsGooglePresenter(SportDetailsContract.ISportDetailsView iView) {
        super(iView);
    }

    /* 根据两个位置的经纬度，来计算两地的距离（单位为M）
     * @param lng1 第一点经度
     * @param lat1 第一点纬度
     * @param lng2 第二点经度
     * @param lat2 第二点纬度
     * @return 距离
     */
    private double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double difference = radLat1 - radLat2;
        double lngDifference = toRadians(lng1) - toRadians(lng2);
        // Haversine formula for the central angle in radians; multiplying by 6378137 m, the WGS-84
        // equatorial radius, gives metres, and the rounding keeps four decimals.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(difference / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDifference / 2), 2)));
        distance = distance * 6378137.0;
        distance = Math.round(distance * 10000) / 10000d;
        return distance;
    }

    /**
     * 转化为弧度(rad)
     */
    private double toRadians(double degree) {
        return degree * Math.PI / 180d;
    }

    //获取地图中心
    public LatLng getCenter() {
        double centerLat = (maxLatitude + minLatitude) / 2;
        double centerLng = (maxLongitude + minLongitude) / 2;
        return new LatLng(centerLat, centerLng);
    }

    //获取缩放等级
    public int getZoomLevel() {
        LatLng latLngMax = new LatLng(maxLatitude, maxLongitude);
        LatLng latLngMin = new LatLng(minLatitude, minLongitude);
        double distance = calculateDistance(latLngMax.longitude, latLngMax.latitude, latLngMin.longitude, latLngMin.latitude);
        // Example: a 3500 m diagonal passes i = 1 to 6 without a match, and at i = 7 it is not
        // above 5000 but is above 3000, giving zoom 11. Above 500000 m the loop breaks at i = 0
        // and zoom stays 3.
        int zoom = 3;
        for (int i = 0; i < level.length; i++) {
            if (i == 0) {//判断轨迹的距离属于哪个级别
                if (distance > level[i + 1])
                    break;
                else
                    continue;
            } else if (i == level.length - 1) {//如果是最后一个级别
                // Reached only for diagonals of 10 m or less, including a one-point track with
                // distance 0; zoom becomes 20 and is clamped to 18 on return.
                if (distance > level[i])//暂时不做处理(假如可能轨迹比10m的哟才还小,google最高放大就是18级)
                    continue;
                else
                    zoom = i + 4;
            } else {
                // A value equal to a threshold belongs to that index, so exactly 500000 m matches
                // at i = 1 and gives zoom 5.
                if (distance > level[i])
                    continue;
                else if (distance > level[i + 1]) {
                    zoom = i + 4;
                    break;
                }
            }
        }

        return zoom > 18 ? 18 : zoom;
    }

    public List<LatLng> loadTrajectory(String fileName) {
        List<SportLocus> sportLocuses = getModel().readSportLocus(fileName);
        // A null read returns null and keeps the previous bounds; an empty list also leaves the
        // bounds unchanged.
        if (sportLocuses == null) {
            return null;
        }
        List<LatLng> mapPoints = new ArrayList<>();
        for (int i = 0; i < sportLocuses.size(); i++) {
            SportLocus sportLocus = sportLocuses.get(i);
            double latitude = sportLocus.latitude;
            double longitude = sportLocus.longitude;
            mapPoints.add(new LatLng(latitude, longitude));//设置路线标记
            // The first point seeds all four bounds, so the default 0 never takes part in a
            // comparison and cannot stretch the box toward the equator or prime meridian.
            if (i == 0) {
                maxLongitude = minLongitude = longitude;
                maxLatitude = minLatitude = latitude;
            } else {
                if (longitude > maxLongitude)
                    maxLongitude = longitude;
                if (latitude > maxLatitude)
                    maxLatitude = latitude;
                if (longitude < minLongitude)
                    minLongitude = longitude;
                if (latitude < minLatitude)
                    minLatitude = latitude;
            }
        }

        return mapPoints;
    }
}
