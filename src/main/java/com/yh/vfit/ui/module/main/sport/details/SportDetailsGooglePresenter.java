/*
 * Turns a stored track into Google map points and remembers their bounding box in four fields. The
 * center and a suggested zoom level are then derived from that box. loadPathPoints must run first:
 * before any load the fields are zero, and an empty or null load keeps the previous values.
 */
package com.yh.vfit.ui.module.main.sport.details;

import com.google.android.gms.maps.model.LatLng;
import com.yh.vfit.entity.SportLocus;

import java.util.ArrayList;
import java.util.List;

public class SportDetailsGooglePresenter extends SportDetailsPresenter {
    /**
     * Distance thresholds in metres, in descending order. A box diagonal between level[i+1] and
     * level[i] maps to zoom level 4 + i.
     */
    private final int[] level = new int[]{1000000, 500000, 200000, 100000,
            50000, 20000, 10000, 5000, 3000, 2000, 1000, 500, 200, 100, 50, 25, 10};

    /**
     * Written only by loadPathPoints and read by getCenter and getZoomLevel.
     */
    private double maxLongitude, maxLatitude, minLongitude, minLatitude;

    public SportDetailsGooglePresenter(SportDetailsContract.ISportDetailsView view) {
        super(view);
    }

    /**
     * Haversine great-circle distance in metres on a sphere with the WGS84 equatorial radius,
     * rounded to four decimals; for example, 1234.567891 becomes 1234.5679.
     */
    private double calculateDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        double earthRadius = 6378137;
        double radLat1 = toRadians(latitude1);
        double radLat2 = toRadians(latitude2);
        double latDifference = radLat1 - radLat2;
        double radLong = toRadians(longitude1) - toRadians(longitude2);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDifference / 2),
                2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(radLong / 2), 2)));
        distance = distance * earthRadius;
        distance = Math.round(distance * 10000) / 10000.0;
        return distance;
    }

    /**
     * 角度转换为弧度
     */
    private double toRadians(double angle) {
        return angle * Math.PI / 180;
    }

    /**
     * 中心点坐标
     */
    public LatLng getCenter() {
        // Plain midpoint of the bounding box, averaging each axis separately.
        double lat = (maxLatitude + minLatitude) / 2;
        double lng = (maxLongitude + minLongitude) / 2;
        return new LatLng(lat, lng);
    }

    /**
     * 获取缩放级
     */
    public int getZoomLevel() {
        // The distance measured is the diagonal of the box, from its north-east corner to its
        // south-west corner.
        LatLng maxPoint = new LatLng(maxLatitude, maxLongitude);
        LatLng minPoint = new LatLng(minLatitude, minLongitude);

        double distance = calculateDistance(maxPoint.longitude, maxPoint.latitude,
                minPoint.longitude, minPoint.latitude);
        int zoomLevel = 3;

        // Trace: a diagonal of 1500 m fails at i = 0 (not above 500000), then matches at i = 9
        // (1500 ≤ 2000 and > 1000), giving 13. A diagonal of 600000 m breaks at i = 0, so the zoom
        // stays 3. A diagonal of 8 m reaches i = 16 and gives 20, which is then capped.
        for (int i = 0; i < level.length; i++) {
            if (i == 0) {
                if (distance > level[i + 1]) {
                    break;
                }
            } else if (i == level.length - 1) {
                if (distance <= level[i]) {
                    zoomLevel = 3 + i + 1;
                }
            } else {
                if (distance <= level[i] && distance > level[i + 1]) {
                    zoomLevel = 3 + i + 1;
                    break;
                }
            }
        }
        // Caps the result at 18, so the 19 and 20 produced for the shortest diagonals both become
        // 18.
        zoomLevel = zoomLevel > 18 ? 18 : zoomLevel;
        return zoomLevel;
    }

    /**
     * 加载轨迹点
     */
    public List<LatLng> loadPathPoints(String file) {
        // A null result from the model is passed on as null, and the bounds stay untouched.
        List<SportLocus> values = getModel().loadSportData(file);
        if (values == null) return null;
        List<LatLng> temp = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            SportLocus value = values.get(i);
            double latitude = value.latitude;
            double longitude = value.longitude;
            temp.add(new LatLng(latitude, longitude));
            // The first point seeds all four extremes, so the box is not anchored at 0,0.
            if (i == 0) {
                maxLongitude = minLongitude = longitude;
                maxLatitude = minLatitude = latitude;
            } else {
                if (longitude > maxLongitude) {
                    maxLongitude = longitude;
                }
                if (latitude > maxLatitude) {
                    maxLatitude = latitude;
                }
                if (longitude < minLongitude) {
                    minLongitude = longitude;
                }
                if (latitude < minLatitude) {
                    minLatitude = latitude;
                }
            }
        }
        return temp;
    }

}
