/*
 * Adds a Gaode (AMap) map to the sport details screen for GPS sport types. The map view is fed the
 * fragment's lifecycle events, initData draws the recorded track as a polyline and fits the camera
 * to it, and sharing joins a map snapshot with the scrolling details. Every map call is gated on
 * isGPSSportData or on aMap being set, and aMap is set only for GPS sports, so other sports never
 * touch the map.
 */
package com.yh.vfit.ui.module.main.sport.details;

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

public class SportDetailsGaoDeFragment extends SportDetailsFragment<SportDetailsGaoDePresenter> {

    @BindView(R.id.mv_sport_details_gaode)
    MyMapViewGaoDe mv_sport_details;

    /**
     * Assigned in initData only for GPS sports; while null, takeScreenshot shares just the scroll
     * view.
     */
    private AMap aMap;


    @Override
    public SportDetailsGaoDePresenter createPresenter() {
        return new SportDetailsGaoDePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mv_sport_details is used only after super.onCreateView returns the layout; the map
        // view's onCreate has to run before initData asks it for its map.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isGPSSportData){
            mv_sport_details.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        if (isGPSSportData) {
            aMap = mv_sport_details.getMap();

            // The map view is made visible only when the record carries a non-empty track string.
            if (sportModeInfo != null && !TextUtils.isEmpty(sportModeInfo.getTrack())) {
                mv_sport_details.setVisibility(View.VISIBLE);
                // 绘制轨迹
                List<LatLng> latLngs = getPresenter().loadTrajectory(sportModeInfo.getTrack());

                // loadTrajectory returns null after showing a toast when the track holds no
                // points, so nothing is drawn.
                if (latLngs != null && !latLngs.isEmpty()) {
                    // A geodesic line of width 10 in color_FF674D joins the points in recorded
                    // order.
                    PolylineOptions polyline = new PolylineOptions()
                            .addAll(latLngs)
                            .width(10)
                            .geodesic(true)
                            .color(getResources().getColor(R.color.color_FF674D));
                    aMap.addPolyline(polyline);

                    getPresenter().getTrackCenter();
                    getPresenter().computeZoomLevel();

                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    for (LatLng latLng : latLngs) {
                        boundsBuilder.include(latLng);
                    }
                    // Fits the camera to every track point, with 10 dp of padding converted to
                    // pixels.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), Utils.dpToPx(baseImmersiveActivity, 10)));

                }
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
            // Hiding or showing a fragment does not trigger its onPause or onResume, so the map is
            // paused and resumed here instead.
            if (hidden) {
                mv_sport_details.onPause();
            } else {
                mv_sport_details.onResume();
            }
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
    public void takeScreenshot(NestedScrollView nsv_sport_details) {
        // Without a map, or with the map view gone, only the scroll view is shared.
        if (aMap == null || mv_sport_details.getVisibility() == View.GONE) {
            ScreenShot.shareView(baseImmersiveActivity, nsv_sport_details);
        } else {
            // The map snapshot arrives asynchronously, so sharing runs inside the callback with
            // the captured bitmap and the scroll view.
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                // This one-argument callback does nothing; sharing happens only in the overload
                // with a status.
                @Override
                public void onMapScreenShot(Bitmap bitmap) {

                }

                @Override
                public void onMapScreenShot(Bitmap bitmap, int status) {
                    ScreenShot.shareLongBitmap(baseImmersiveActivity, nsv_sport_details, bitmap);
                }

            });
        }
    }
}
