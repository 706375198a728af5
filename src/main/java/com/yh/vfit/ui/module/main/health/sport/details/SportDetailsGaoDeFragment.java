/*
 * Concrete sport-details screen that draws a GPS track on an AMap map view and shares a
 * screenshot. Every map call is gated by isGPSSportData, which is fixed in onAttach. The lifecycle
 * overrides forward create, resume, pause, save and destroy to the map view. initData draws the
 * parsed track as a polyline and fits the camera to its points. captureScreenshot adds a map
 * snapshot to the shared image when the map is showing.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyMapViewGaoDe;

import java.util.List;

/**
 * 高德运动详情 Fragment
 */
public class SportDetailsGaoDeFragment extends SportDetailsFragment<SportDetailsGaoDePresenter> {

    /**
     * Set in initData for every GPS sport type, even one without a track, and null otherwise;
     * captureScreenshot falls back to a plain view share while it is null.
     */
    private AMap aMap;

    @BindView(R.id.mv_sport_details_gaode)
    MyMapViewGaoDe mv_sport_details;

    @Override
    public void initData() {
        super.initData();
        if (isGPSSportData) {
            aMap = mv_sport_details.getMap();
            // The map view is made visible only for a non-empty track string; loadTrajectory shows
            // a toast and returns null when nothing parses.
            if (sportModeInfo != null && !TextUtils.isEmpty(sportModeInfo.getTrack())) {
                mv_sport_details.setVisibility(View.VISIBLE);
                List<LatLng> latLngs = getPresenter().loadTrajectory(sportModeInfo.getTrack());

                if (latLngs != null && !latLngs.isEmpty()) {
                    aMap.addPolyline(new PolylineOptions()
                            .addAll(latLngs)
                            .width(10)
                            .geodesic(true)
                            .color(getResources().getColor(R.color.color_FF674D)));

                    // Both calls read the bounds that loadTrajectory just stored, so they must
                    // follow it; the camera below is fitted from the points themselves.
                    getPresenter().getCenter();
                    getPresenter().calculateZoomLevel();

                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    for (LatLng point : latLngs) {
                        boundsBuilder.include(point);
                    }
                    // 10 dp of padding, converted to pixels, kept around the fitted track bounds.
                    int dpToPx = Utils.dpToPx(baseImmersiveActivity, 10);
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), dpToPx));
                }
            }
        }
    }

    @Override
    public SportDetailsGaoDePresenter createPresenter() {
        return new SportDetailsGaoDePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mv_sport_details is dereferenced right after this call, so super must already have
        // inflated and bound the layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isGPSSportData) {
            mv_sport_details.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isGPSSportData) {
            mv_sport_details.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isGPSSportData) {
            // Hiding and showing the fragment pause and resume the map, in the same way as the
            // lifecycle callbacks below.
            if (hidden) {
                mv_sport_details.onPause();
            } else {
                mv_sport_details.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGPSSportData) {
            mv_sport_details.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGPSSportData) {
            mv_sport_details.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isGPSSportData) {
            mv_sport_details.onSaveInstanceState(outState);
        }
    }

    @Override
    public void captureScreenshot(NestedScrollView nsv_sport_details) {
        // Because aMap exists even without a drawn track, the visibility check decides whether a
        // map image joins the share.
        if (aMap != null && mv_sport_details.getVisibility() != View.GONE) {
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    // Only this overload shares; the status is ignored, and the one-argument
                    // callback above does nothing.
                    ScreenShot.shareLongBitmap(baseImmersiveActivity, nsv_sport_details, bitmap);
                }
            });
        } else {
            ScreenShot.shareView(baseImmersiveActivity, nsv_sport_details);
        }
    }
}
