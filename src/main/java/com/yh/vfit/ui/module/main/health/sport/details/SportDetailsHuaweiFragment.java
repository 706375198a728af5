/*
 * Shows a recorded GPS workout's route on a Huawei map inside the shared sport-details screen. For
 * GPS data only, initData requests the map and each fragment lifecycle event is forwarded to the
 * map view. onMapReady keeps the map and shows the view if the track file exists. onMapLoaded then
 * has the presenter parse the track, draws it as a polyline and animates the camera to fit all of
 * its points. When sharing, the map's snapshot is combined with the scroll view if a map is held
 * and the view is not GONE; otherwise only the scroll view is shared.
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

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.PolylineOptions;
import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.health.share.ScreenShot;
import com.yh.vfit.utils.FileUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyMapViewHuawei;

import java.util.List;

//华为地图
public class SportDetailsHuaweiFragment extends SportDetailsFragment<SportDetailsHuaweiPresenter> implements OnMapReadyCallback, HuaweiMap.OnMapLoadedCallback {

    /**
     * Filled in by SportDetailsHuaweiFragment_ViewBinding; the fragment touches it only when
     * isGPSSportData is set.
     */
    @BindView(R.id.mv_sport_details_huawei)
    MyMapViewHuawei mv_sport_details;

    /**
     * Stays null until onMapReady; captureScreenshot checks it before asking for a snapshot.
     */
    private HuaweiMap huaweiMap;

    @Override
    public void initData() {
        super.initData();
        // Without GPS data no map is requested, so neither map callback is asked for by this
        // fragment.
        if (isGPSSportData)
            mv_sport_details.getMapAsync(this);
    }

    @Override
    public SportDetailsHuaweiPresenter createPresenter() {
        return new SportDetailsHuaweiPresenter(this);
    }

    @Override
    public void captureScreenshot(NestedScrollView sv) {
        // The bitmap comes back through the callback, so the long image is only built after the
        // snapshot completes.
        if (huaweiMap != null && mv_sport_details.getVisibility() != View.GONE) {
            huaweiMap.snapshot(bitmap -> saveSnapshot(sv, bitmap));
        } else {
            ScreenShot.shareView(baseImmersiveActivity, sv);
        }
    }

    private void saveSnapshot(NestedScrollView sv, Bitmap bitmap) {
        ScreenShot.shareLongBitmap(baseImmersiveActivity, sv, bitmap);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The map view receives onCreate with the same saved state after the superclass has
        // created the view hierarchy.
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        if (isGPSSportData)
            mv_sport_details.onCreate(savedInstanceState);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is torn down with the fragment's view rather than with the fragment.
        if (isGPSSportData)
            mv_sport_details.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGPSSportData)
            mv_sport_details.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGPSSportData)
            mv_sport_details.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into the same bundle that is later handed back to its
        // onCreate.
        if (isGPSSportData)
            mv_sport_details.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        // Set before the load callback is registered, so onMapLoaded and captureScreenshot find a
        // map from then on.
        this.huaweiMap = huaweiMap;
        huaweiMap.setOnMapLoadedCallback(this);

        // The map view is made visible only when a track path is set and the file exists; a
        // missing file shows a toast, and an empty path does nothing.
        if (sportModeInfo != null && !TextUtils.isEmpty(sportModeInfo.getTrack())) {
            if (FileUtil.fileExists(sportModeInfo.getTrack())) {
                mv_sport_details.setVisibility(View.VISIBLE);
            } else {
                Application.getInstance().getToaster().show(R.string.gps_trajectory_clear);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // Loading the track also refreshes the presenter's bounding box; nothing is drawn when no
        // points come back.
        List<LatLng> latLngs = getPresenter().loadTrajectory(sportModeInfo.getTrack());
        if (latLngs == null || latLngs.isEmpty())
            return;
        huaweiMap.clear();
        // Earlier drawings are cleared first, so the track is drawn once as a geodesic line of
        // width 10 in the color_FF674D color.
        huaweiMap.addPolyline(new PolylineOptions()//设置线路
                .addAll(latLngs)
                .width(10f)
                .geodesic(true)
                .color(getResources().getColor(R.color.color_FF674D)));
        int zoomLevel = getPresenter().getZoomLevel();
        LatLng center = getPresenter().getCenter();
        //通过LatLngBounds包括所有最小经度、最大经度、最小纬度、最大纬度使其变成屏幕中央
        LatLngBounds.Builder builder_ = LatLngBounds.builder();
        // Every point is added so the bounds cover the full route; 10 dp converted to pixels is
        // the padding for the camera fit.
        for (int i = 0; i < latLngs.size(); i++) {
            builder_.include(latLngs.get(i));
        }
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder_.build(), Utils.dpToPx(getContext(), 10f)));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isGPSSportData) {
            // Pauses the map view while hidden and resumes it when shown again, as onPause and
            // onResume do.
            if (hidden) {
                mv_sport_details.onPause();
            } else {
                mv_sport_details.onResume();
            }
        }
    }

}
