/*
 * Shows the running route on a Google map during a GPS sport. showGpsSportMap requests the map
 * asynchronously, and onMapReady stores it. Location updates can only be drawn after that, since
 * onLocationChanged uses the stored map directly. Each fix clears the map and then draws a
 * position marker and the presenter's whole route at a fixed zoom. Lifecycle callbacks reach the
 * MapView only when isGPSSportData is set.
 */
package com.yh.vfit.ui.module.main.sport.start;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.daltatix.vfit.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

public class StartSportGoogleFragment extends StartSportFragment<StartSportGooglePresenter> implements OnMapReadyCallback {

    private GoogleMap googleMap;

    @BindView(R.id.mv_start_sport_google)
    MapView mv_start_sport;

    @Override
    public void initView() {
        super.initView();
        mv_start_sport.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void showGpsSportMap() {
        mv_start_sport.getMapAsync(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The MapView has to receive onCreate with the saved state before the later lifecycle
        // calls are forwarded to it.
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
        // The else belongs to the inner if (hidden). For a GPS sport, hiding pauses the map and
        // showing resumes it; for any other sport nothing happens.
        if (isGPSSportData) if (hidden) mv_start_sport.onPause();
        else mv_start_sport.onResume();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Clearing first removes the previous marker and polyline, so each update leaves exactly
        // one of each.
        googleMap.clear();
        googleMap.resetMinMaxZoomPreference();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locate_point));

        googleMap.addMarker(markerOptions);
        // Zoom is set to 15 on every fix, so any zoom the user chose is undone by the next update.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        List<LatLng> latLngs = getPresenter().getGoogleRoute();
        googleMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10).geodesic(true).color(getResources().getColor(R.color.color_FF674D)));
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
        // When the sport finishes, the context is passed to the presenter's
        // startContinuousLocation.
        getPresenter().startContinuousLocation(getContext());
    }

    @Override
    public StartSportGooglePresenter createPresenter() {
        return new StartSportGooglePresenter(this,sportType);
    }
}
