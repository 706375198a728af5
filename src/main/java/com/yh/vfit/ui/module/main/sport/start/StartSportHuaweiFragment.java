/*
 * Hosts the Huawei map for the sport screen. The map view is shown in initView, and it receives
 * the fragment's lifecycle calls only when isGPSSportData is set. showGpsSportMap requests the map
 * asynchronously, and onMapReady stores it and styles the location marker. After that,
 * onLocationChanged centres the camera on each fix and draws the presenter's Huawei route. When
 * the sport finishes, the presenter is asked for one more location.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.MapView;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MyLocationStyle;
import com.huawei.hms.maps.model.PolylineOptions;
import com.daltatix.vfit.R;

import java.util.List;

public class StartSportHuaweiFragment extends StartSportFragment<StartSportHuaweiPresenter> implements OnMapReadyCallback {

    private HuaweiMap hMap;
    /**
     * -1 means no fix has been centred yet. The first onLocationChanged sets 15, and later calls
     * keep the map's current zoom so the user's zooming survives.
     */
    private float zoom = -1;
    @BindView(R.id.mv_start_sport_huawei)
    MapView mv_start_sport;

    @Override
    public void initView() {
        super.initView();
        mv_start_sport.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGpsSportMap() {
        // onMapReady fires later; the block below styles the map again only if it was already
        // ready from an earlier call.
        mv_start_sport.getMapAsync(this);
        if (hMap != null) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_point));
            // An alpha of 0 makes the accuracy circle transparent.
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            hMap.setMyLocationStyle(myLocationStyle);
            hMap.setMyLocationEnabled(true);
            UiSettings mUiSettings = hMap.getUiSettings();
            mUiSettings.setMyLocationButtonEnabled(false);
            mUiSettings.setZoomControlsEnabled(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isGPSSportData) {
            // MapView needs onCreate before use, and each of the other forwards below is gated by
            // the same isGPSSportData check.
            mv_start_sport.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isGPSSportData) {
            if (mv_start_sport != null) {
                mv_start_sport.onDestroy();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isGPSSportData) {
            if (hidden) {
                // A hidden fragment pauses the map, and showing it again resumes the map.
                mv_start_sport.onPause();
            } else {
                mv_start_sport.onResume();
            }
        }
    }

    /**
     * 移动地图到新的位置并刷新轨迹
     */
    @Override
    public void onLocationChanged(Location location) {
        // Precondition: onMapReady must already have run, because hMap is read here without a null
        // check.
        float curZoom = hMap.getCameraPosition().zoom;
        if (zoom == -1) {
            zoom = 15;
            curZoom = zoom;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // On the first call the zoom is 15. Later, if the user has zoomed to 17, for example, the
        // camera recentres at 17.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, curZoom);
        hMap.moveCamera(cameraUpdate);

        List<LatLng> latLngS = getPresenter().getHuaweiRoute();
        // Each call adds a new polyline of the full current route, width 10, drawn geodesic.
        hMap.addPolyline(new PolylineOptions().addAll(latLngS).width(10).geodesic(true).color(getResources().getColor(R.color.color_FF674D)));

    }

    @Override
    public void onMapReady(HuaweiMap huaweiMap) {
        Log.d("SportHuaweiFragment", "onMapReady: ");
        hMap = huaweiMap;
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_point));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        hMap.setMyLocationStyle(myLocationStyle);
        hMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = hMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        hMap.getUiSettings().setMyLocationButtonEnabled(false);

    }


    @Override
    public void onPause() {
        super.onPause();
        if (isGPSSportData) {
            mv_start_sport.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGPSSportData) {
            mv_start_sport.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isGPSSportData) {
            mv_start_sport.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showSportFinished() {
        // After the sport ends, asks the presenter for a single location fix.
        getPresenter().startContinuousLocation(getContext());
    }

    @Override
    public StartSportHuaweiPresenter createPresenter() {
        return new StartSportHuaweiPresenter(this, sportType);
    }
}
