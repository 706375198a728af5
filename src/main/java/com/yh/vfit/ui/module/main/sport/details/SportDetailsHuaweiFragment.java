/*
 * Shows a recorded sport's track on a Huawei map inside the sport details screen. When
 * isGPSSportData is set, the map view follows the fragment's lifecycle and initData requests the
 * map. onMapReady keeps it, registers the loaded callback and reveals the view only if the track
 * file exists. onMapLoaded then gets points from the presenter, draws a polyline and moves the
 * camera to their bounds. Sharing merges an asynchronous map snapshot with the scroll view, or
 * falls back to the scroll view alone.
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

public class SportDetailsHuaweiFragment extends SportDetailsFragment<SportDetailsHuaweiPresenter>
        implements OnMapReadyCallback, HuaweiMap.OnMapLoadedCallback {
    @BindView(R.id.mv_sport_details_huawei)
    MyMapViewHuawei mv_sport_details;

    /**
     * Null until onMapReady, and it stays null when the map is never requested; takeScreenshot
     * checks for that.
     */
    private HuaweiMap huaweiMap;

    @Override
    public void initData() {
        super.initData();
        // The map is requested only after the superclass has initialized, so the GPS flag and the
        // sport info are already set.
        if (isGPSSportData) mv_sport_details.getMapAsync(this);
    }

    @Override
    public void takeScreenshot(NestedScrollView nestedScrollView) {
        // Shares only the scroll view when there is no map yet or its view is GONE.
        if (huaweiMap == null || mv_sport_details.getVisibility() == View.GONE) {
            ScreenShot.shareView(baseImmersiveActivity, nestedScrollView);
            return;
        }
        // The bitmap is delivered asynchronously, so sharing happens inside the callback.
        huaweiMap.snapshot(bitmap -> shareScreenShot(nestedScrollView, bitmap));
    }

    /**
     * Sends both the scroll view and the map bitmap so they can be combined into one long image.
     */
    private void shareScreenShot(NestedScrollView nestedScrollView, Bitmap bitmap) {
        ScreenShot.shareLongBitmap(baseImmersiveActivity, nestedScrollView, bitmap);
    }

    @Override
    public SportDetailsHuaweiPresenter createPresenter() {
        return new SportDetailsHuaweiPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs onCreate with the saved state before use, paired with onDestroy in
        // onDestroyView and with the pause, resume and save forwards below.
        if (isGPSSportData) mv_sport_details.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isGPSSportData) mv_sport_details.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isGPSSportData) {
            // Show and hide transactions skip onPause and onResume, so the map lifecycle is driven
            // here too.
            if (hidden) mv_sport_details.onPause();
            else mv_sport_details.onResume();
        }
    }

    @Override
    public void onMapLoaded() {
        // Loading also refreshes the presenter's bounds; a missing or empty track returns early
        // and draws nothing.
        List<LatLng> values = getPresenter().loadPathPoints(sportModeInfo.getTrack());
        if (values == null || values.isEmpty()) return;
        // Removes existing overlays so that repeated loads do not draw the route twice.
        huaweiMap.clear();
        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(values)
                .width(10)
                .geodesic(true)
                .color(getResources().getColor(R.color.color_FF674D));
        huaweiMap.addPolyline(polylineOptions);

        int zoomLevel = getPresenter().getZoomLevel();
        LatLng center = getPresenter().getCenter();
        // Includes every point, so the camera frames the full route.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : values) {
            builder.include(latLng);
        }
        int padding = Utils.dpToPx(getContext(), 10);
        // A bounds-based camera move needs a laid-out map, which is why it runs once the map
        // reports that it has loaded.
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    @Override
    public void onMapReady(@NonNull final HuaweiMap huaweiMap) {
        // Assigned before the loaded callback is set, because onMapLoaded uses this field.
        this.huaweiMap = huaweiMap;
        huaweiMap.setOnMapLoadedCallback(this);
        // Without sport info or a track path, nothing is changed and no message is shown.
        if (sportModeInfo != null && !TextUtils.isEmpty(sportModeInfo.getTrack())) {
            // A track path whose file no longer exists leaves the map hidden and shows a toast
            // instead.
            if (FileUtil.fileExists(sportModeInfo.getTrack())) {
                mv_sport_details.setVisibility(View.VISIBLE);
            } else
                Application.getInstance().getToastHelper().showToast(R.string.gps_trajectory_clear);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGPSSportData) mv_sport_details.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGPSSportData) mv_sport_details.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isGPSSportData) mv_sport_details.onSaveInstanceState(outState);
    }
}
