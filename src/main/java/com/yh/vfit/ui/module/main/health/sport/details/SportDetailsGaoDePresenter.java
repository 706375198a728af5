/*
 * Turns a stored track string into AMap points and keeps the bounding box of those points for
 * centring and zoom. loadTrajectory must run first: it parses through the model, seeds the four
 * bounds from the first point and widens them with each later point. getCenter and
 * calculateZoomLevel only read those bounds.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.SportLocus;
import com.yh.vfit.ui.module.application.Application;

import java.util.ArrayList;
import java.util.List;

import s9.f;

/**
 * 高德运动详情 Presenter
 */
public class SportDetailsGaoDePresenter extends SportDetailsPresenter {

    /**
     * Bounds in degrees; all are 0.0 until a track loads and keep the last track's values after a
     * failed load.
     */
    private double maxLongitude;
    private double minLongitude;
    private double minLatitude;
    private double maxLatitude;

    public SportDetailsGaoDePresenter(SportDetailsContract.ISportDetailsView sportDetailsView) {
        super(sportDetailsView);
    }

    @Override
    public SportDetailsModel createModel() {
        return new SportDetailsModel(this);
    }

    public LatLng getCenter() {
        // Midpoint of the box by plain averaging; latitudes 30.0 and 30.2 give 30.1.
        return new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
    }

    // 计算缩放级别用的距离阈值（米）
    private final int[] level = new int[] {1000_000, 500_000, 200_000, 100_000, 50_000, 20_000, 10_000, 5_000, 3_000, 2_000, 1_000, 500, 200, 100, 50, 25, 10};

    public int calculateZoomLevel() {
        // Distance in metres across the box's diagonal corners.
        float distance = AMapUtils.calculateLineDistance(new LatLng(maxLatitude, maxLongitude), new LatLng(minLatitude, minLongitude));
        f.b(distance);
        int zoomLevel = 3;
        // Above 500000 m the loop stops at 3. Otherwise it finds i with level[i] ≥ d > level[i+1]
        // and returns 4+i, so 1500 m at i=9 gives 13. At most 10 m gives 20, capped to 18 below.
        for (int i = 0; i < level.length; i++) {
            if (i == 0) {
                if (distance > level[i + 1]) {
                    zoomLevel = 3;
                    break;
                }
            } else if (i == level.length - 1) {
                if (distance <= level[i]) {
                    zoomLevel = 4 + i;
                }
            } else {
                if (distance <= level[i] && distance > level[i + 1]) {
                    f.b(distance + "---" + level[i]);
                    zoomLevel = 4 + i;
                    break;
                }
            }
        }

        if (zoomLevel > 18) {
            zoomLevel = 18;
        }
        f.b(zoomLevel);
        return zoomLevel;
    }

    public List<LatLng> loadTrajectory(String track) {
        List<SportLocus> sportLocuses = getModel().parseTrack(track);
        // A null or empty parse shows a toast and returns null, so the caller must check for null.
        if (sportLocuses == null || sportLocuses.isEmpty()) {
            Application.getInstance().getToastHelper().showToast(R.string.gps_trajectory_clear);
            return null;
        }
        List<LatLng> latLngs = new ArrayList<>();

        for (int i = 0; i < sportLocuses.size(); i++) {
            SportLocus sportLocus = sportLocuses.get(i);
            double latitude = sportLocus.latitude;
            double longitude = sportLocus.longitude;
            latLngs.add(new LatLng(latitude, longitude));
            // The first point seeds all four bounds, so the later comparisons start from a real
            // coordinate rather than 0.0.
            if (i == 0) {
                maxLongitude = longitude;
                maxLatitude = latitude;

                minLongitude = longitude;
                minLatitude = latitude;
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
        return latLngs;
    }
}
