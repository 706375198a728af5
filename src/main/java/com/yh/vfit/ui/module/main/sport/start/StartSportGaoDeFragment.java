/*
 * Shows the running route on an AMap map during a GPS sport. showGpsSportMap takes the map from
 * the bound MapView and sets up the my-location marker. It must run before the first
 * onLocationChanged, because that method uses the map without a null check. Each fix recentres the
 * camera and draws the presenter's whole route list as a polyline. Lifecycle callbacks reach the
 * MapView only when isGPSSportData is set, so a non-GPS sport never touches the map.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.daltatix.vfit.R;

import java.util.List;

public class StartSportGaoDeFragment extends StartSportFragment<StartSportGaoDePresenter> {

    private AMap aMap;

    /**
     * The value -1 marks that no fix has been shown yet. The first fix replaces it with 15, and
     * after that the camera keeps whatever zoom it currently has.
     */
    private float zoom = -1;

    @BindView(R.id.mv_start_sport_gaode)
    MapView mv_start_sport;

    @Override
    public void initView() {
        super.initView();
        mv_start_sport.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGpsSportMap() {
        aMap = mv_start_sport.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_point));
        myLocationStyle.myLocationType(2);
        // Alpha 0 makes the accuracy circle's outline and fill fully transparent, so only the icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // The time between my-location updates is in milliseconds, so 5000 means every 5 seconds.
        myLocationStyle.interval(5000);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        UiSettings uiSetting = aMap.getUiSettings();
        // The map's built-in locate and zoom buttons are hidden.
        uiSetting.setMyLocationButtonEnabled(false);
        uiSetting.setZoomControlsEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The MapView has to receive onCreate with the saved state before the later pause, resume
        // and destroy calls are forwarded to it.
        if (isGPSSportData) mv_start_sport.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isGPSSportData) if (mv_start_sport != null) mv_start_sport.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The else belongs to the inner if (hidden). For a GPS sport, hiding the fragment pauses
        // the map and showing it resumes the map; for any other sport nothing happens.
        if (isGPSSportData) if (hidden) mv_start_sport.onPause();
        else mv_start_sport.onResume();
    }

    @Override
    public void onLocationChanged(Location location) {
        float zoom = aMap.getCameraPosition().zoom;
        // The chained assignment sets both the local value and the field, so only the first fix
        // forces zoom 15. For example, a camera at zoom 10 moves to 15 on the first fix, while a
        // later user zoom of 17 stays at 17.
        if (this.zoom == -1) this.zoom = zoom = 15;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom));
        // The presenter returns its live route list, so the line always ends at the newest kept
        // point.
        List<LatLng> latLngs = getPresenter().getGaoDeRoute();
        aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).geodesic(true).color(getResources().getColor(R.color.color_FF674D)));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGPSSportData) mv_start_sport.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isGPSSportData) mv_start_sport.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isGPSSportData) mv_start_sport.onSaveInstanceState(outState);
    }

    @Override
    public void showSportFinished() {
        // Once the sport has finished, the presenter stops and restarts its location client.
        getPresenter().restartLocation(getContext());
    }

    @Override
    public StartSportGaoDePresenter createPresenter() {
        // sportType decides whether the presenter creates a location client at all.
        return new StartSportGaoDePresenter(this,sportType);
    }
}
