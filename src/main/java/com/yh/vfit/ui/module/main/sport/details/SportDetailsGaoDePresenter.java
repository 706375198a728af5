/*
 * Turns a stored track string into map points and sizes the map for them. loadTrajectory parses
 * the track through the model, converts each point to a LatLng and records the bounding box in
 * four fields. getTrackCenter and computeZoomLevel read that box, so their results hold only after
 * a loadTrajectory that found points.
 */
package com.yh.vfit.ui.module.main.sport.details;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.SportLocus;
import com.yh.vfit.ui.module.application.Application;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class SportDetailsGaoDePresenter extends SportDetailsPresenter {
    /**
     * Distance thresholds in metres, largest first; the band a diagonal falls into gives its index
     * plus 4 as the zoom level.
     */
    private final int[] level = {1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 3000, 2000, 1000, 500, 200, 100, 50, 25, 10};
    private double minLongitude;
    private double maxLongitude;
    private double maxLatitude;
    private double minLatitude;

    public SportDetailsGaoDePresenter(SportDetailsContract.ISportDetailsView view) {
        super(view);
    }


    @Override
    public SportDetailsModel createModel() {
        return new SportDetailsModel(this);
    }

    /**
     * 求轨迹外接矩形的中心点
     */
    public LatLng getTrackCenter() {
        return new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);
    }

    /**
     * 根据轨迹外接矩形的对角线距离计算地图缩放级别
     */
    public int computeZoomLevel() {

        LatLng northeast = new LatLng(maxLatitude, maxLongitude);// 东北
        LatLng southwest = new LatLng(minLatitude, minLongitude);// 西南

        // calculateLineDistance gives the metres between the box's northeast and southwest
        // corners.
        float lineDistance = AMapUtils.calculateLineDistance(northeast, southwest);
        Logger.log(lineDistance);
        int zoomLevel = 3;
        // Examples: 600000 m exceeds level[1] at i=0, so zoom stays 3; 1500 m lies in the band
        // above 1000 and up to 2000 at i=9, so zoom is 13; 5 m reaches the last entry and gives
        // 20.
        for (int i = 0; i < level.length; i++) {
            if (i == 0) {
                if (lineDistance > level[i + 1]) {
                    break;
                }
                continue;
            }

            if (i == level.length - 1) {
                if (lineDistance <= level[i]) {
                    zoomLevel = i + 4;
                }
                break;
            }

            if (lineDistance <= level[i] && lineDistance > level[i + 1]) {
                Logger.log(lineDistance + "---" + level[i] + "");
                zoomLevel = i + 4;
                break;
            }
        }
        // Caps the result at 18, which any diagonal of 50 m or less reaches.
        if (zoomLevel > 18) zoomLevel = 18;
        Logger.log(zoomLevel);
        return zoomLevel;
    }

    public List<LatLng> loadTrajectory(String track) {
        // The cast relies on createModel returning a SportDetailsModel.
        List<SportLocus> trackPoints = ((SportDetailsModel)getModel()).loadSportData(track);
        if (trackPoints != null && !trackPoints.isEmpty()) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < trackPoints.size(); i++) {
                SportLocus trackPoint = trackPoints.get(i);
                double longitude = trackPoint.longitude;
                double latitude = trackPoint.latitude;
                // LatLng takes latitude first, then longitude.
                latLngs.add(new LatLng(latitude, longitude));

                // The first point seeds all four bounds, so later comparisons start from a real
                // coordinate rather than 0.
                if (i == 0) {
                    minLongitude = maxLongitude = longitude;
                    minLatitude = maxLatitude = latitude;
                    continue;
                }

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

            return latLngs;
        } else {
            // With no points, a toast tells the user and null is returned, which the fragment
            // treats as nothing to draw.
            Application.getInstance().getToastHelper().showToast(R.string.gps_trajectory_clear);
        }
        return null;
    }
}
