/*
 * Adapts a Google Maps MapView to the map-wrapper interface used by the GPS screens. The
 * constructor requests the map asynchronously; until onMapReady stores it, map-touching calls are
 * skipped, while location settings are saved and applied once the map arrives. The host must
 * forward lifecycle events and saved state to the MapView through this class. Location fixes
 * arrive via setMyLocationData, which feeds the map's location layer through the LocationSource
 * listener and can pan the camera. Camera moves wait for onMapLoaded, which sets the loaded flag
 * and notifies the registered callback.
 */
package com.talsaro.v2.gps.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.R;
import com.talsaro.v2.gps.map.gpsutils.L;
import com.talsaro.v2.gps.map.gpsutils.Util;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapWrapper extends IMapWrapper.AMapWrapper
    implements OnMapReadyCallback, LocationSource, GoogleMap.OnMyLocationChangeListener,
        GoogleMap.OnMapLoadedCallback {

  private MapView mMapView;
  private GoogleMap mMap;
  /**
   * These flags hold the requested location config so onMapReady can apply it to a map that did
   * not exist when it was set.
   */
  private boolean mNeedFollow = true;
  private boolean mMyLocationEnabled = true;

  public GoogleMapWrapper(MapView mapView) {
    mMapView = mapView;
    // Asynchronous: onMapReady fires later, so mMap is null right after construction.
    mapView.getMapAsync(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  public void snapshot(final IMapWrapper.SnapshotCallback c) {
    // Without a map the callback is never invoked.
    if (mMap == null) {
      return;
    }
    mMap.snapshot(
        new GoogleMap.SnapshotReadyCallback() {
          @Override
          public void onSnapshotReady(Bitmap bitmap) {
            c.onSnapshotReady(bitmap);
          }
        });
  }

  /**
   * Most recent fix, possibly null; replayed when follow mode is applied so the camera can jump to
   * it.
   */
  private android.location.Location lastLocation;

  @Override
  public void setMyLocationData(android.location.Location loc) {
    // Stored before the null check, so a null fix clears the saved location and a later follow
    // replay does nothing.
    lastLocation = loc;

    if (loc == null) {
      return;
    }
    // Pushes the fix into the map's location layer; the listener exists only after the map has
    // called activate on this LocationSource.
    if (mLocationChangedListener != null) {
      mLocationChangedListener.onLocationChanged(loc);
    }
    // Follow mode recenters at the current zoom, e.g. a fix at 22.5, 114.0 animates the camera to
    // that point without changing the zoom level.
    if (mMap != null && mNeedFollow) {
      CameraUpdate move = CameraUpdateFactory.newLatLng(new LatLng(loc.getLatitude(), loc.getLongitude()));
      mMap.animateCamera(move);
    }
  }

  @Override
  public void setMyLocationConfig(boolean enabled, boolean needFollow) {
    // Saved even without a map so onMapReady can apply them later.
    mMyLocationEnabled = enabled;
    mNeedFollow = needFollow; // 是否需要跟随
    if (mMap != null) {
      setMyLocationConfigInternal(enabled, needFollow);
    }
  }

  private void setMyLocationConfigInternal(boolean enabled, boolean follow) {
    // Acts only when the requested state differs from the map's, and changing it needs fine or
    // coarse location permission; without either the layer stays as it was.
    if (enabled != mMap.isMyLocationEnabled()) {
      if (ActivityCompat.checkSelfPermission(
                  GPSMapInitUtils.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION)
              == PackageManager.PERMISSION_GRANTED
          || ActivityCompat.checkSelfPermission(
                  GPSMapInitUtils.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)
              == PackageManager.PERMISSION_GRANTED) {
        mMap.setMyLocationEnabled(enabled);
      }

      // Setting this class as the location source means the location layer moves only with fixes
      // passed to setMyLocationData; the built-in recenter button is hidden.
      if (mMap.isMyLocationEnabled()) {
        mMap.setLocationSource(this);
        mMap.setOnMyLocationChangeListener(this);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
      }
    }
    // Replays the last fix so follow mode recenters at once instead of waiting for the next fix.
    if (follow) {
      setMyLocationData(lastLocation);
    }
  }

  @Override
  public void clear() {
    if (mMap != null) {
      mMap.clear();
    }
  }

  @Override
  public void setAllGesturesEnabled(boolean enabled) {
    if (mMap != null && mMap.getUiSettings() != null) {
      mMap.getUiSettings().setAllGesturesEnabled(enabled);
    }
  }

  @Override
  public void changeMapType() {
    if (mMap != null) {
      // Toggles between satellite and normal; any other type, such as terrain, switches to
      // satellite.
      if (mMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
      } else {
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
      }
    }
  }

  @Override
  public void newLatLngZoom(PointData p, int zoom, boolean anim) {
    // Integer.MAX_VALUE, as passed by zoom() for a single point, selects the map's own maximum
    // zoom level.
    CameraUpdate cu =
        CameraUpdateFactory.newLatLngZoom(
            new LatLng(p.getLat(), p.getLng()), (zoom == Integer.MAX_VALUE ? mMap.getMaxZoomLevel() : zoom));// 缩放级别
    camera(cu, anim);
  }

  @Override
  public void newLatLngBounds(List<PointData> pointDataList, boolean anim) {
    LatLngBounds.Builder builder = LatLngBounds.builder();
    for (PointData pointData : pointDataList) {
      builder.include(new LatLng(pointData.getLat(), pointData.getLng()));
    }
    // The list must hold at least one point, since LatLngBounds.Builder.build throws otherwise;
    // zoom() filters empty lists, and 50 dp of padding keeps edge points off the screen border.
    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), Util.dp2px(50f)); // padding
    camera(cu, anim);
  }

  private void camera(CameraUpdate cu, boolean anim) {
    // Camera changes are dropped until onMapLoaded has set the loaded flag, matching the guard in
    // zoom().
    if (mMap != null && isLoaded()) {
      if (anim) {
        mMap.animateCamera(cu);
      } else {
        mMap.moveCamera(cu);
      }
    }
  }

  @Override
  public List<Object> drawLine(int color, List<PointData> pointDataList) {
    // Holds the drawn Polyline, or stays empty when there is no map; callers get it back as plain
    // Objects.
    List<Object> list = new ArrayList<>();
    if (mMap != null) {
      List<LatLng> latLngs = new ArrayList<>();
      for (int i = 0; i < pointDataList.size(); i++) {
        PointData p = pointDataList.get(i);
        latLngs.add(new LatLng(p.getLat(), p.getLng()));
      }
      // Width 12 px and z-index 5 draw the track above overlays left at the default z-index of 0.
      Polyline polyline =
          mMap.addPolyline(
              new PolylineOptions()
                  .addAll(latLngs)
                  .color(color)
                  .width(12)
                  .zIndex(5f));
      list.add(polyline);
    }

    return list;
  }

  @Override
  public List<Object> drawLine(List<Integer> colorList, List<PointData> pointDataList) {
    List<Object> list = new ArrayList<>();
    if (mMap != null) {
      List<LatLng> latLngs = new ArrayList<>();
      for (int i = 0; i < pointDataList.size(); i++) {
        PointData p = pointDataList.get(i);
        latLngs.add(new LatLng(p.getLat(), p.getLng()));
      }
      // Draws one polyline in MapDrawHelper.COLOR_GREEN with the same width and z-index as the
      // single-color form.
      Polyline polyline =
          mMap.addPolyline(
              new PolylineOptions()
                  .addAll(latLngs)
                  .color(MapDrawHelper.COLOR_GREEN)
                  .width(12)
                  .zIndex(5f));
      list.add(polyline);
    }
    return list;
  }

  @Override
  public List<Object> drawDot(PointData point, IMapWrapper.DotType type) {
    List<Object> list = new ArrayList<>();
    if (mMap != null) {
      // Each DotType picks its icon; anchor 0.5, 0.5 centres the icon on the coordinate instead of
      // the default bottom-centre.
      int resId = 0;
      switch (type) {
        case START:
          resId = R.mipmap.ico_start;
          break;
        case MIDDLE:
          resId = R.mipmap.ico_middle;
          break;
        case END:
          resId = R.mipmap.ico_end;
          break;
      }
      Marker marker =
          mMap.addMarker(
              new MarkerOptions()
                  .position(new LatLng(point.getLat(), point.getLng()))
                  .icon(BitmapDescriptorFactory.fromResource(resId))
                  .anchor(0.5f, 0.5f));
      list.add(marker);
    }
    return list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Either the saved state or a new empty Bundle is passed, so MapView.onCreate always receives
    // a non-null bundle.
    if (savedInstanceState != null) {
      mMapView.onCreate(savedInstanceState);
    } else {
      mMapView.onCreate(new Bundle());
    }
  }

  @Override
  public void onResume() {
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    mMapView.onPause();
  }

  @Override
  public void onDestroy() {
    mMapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    mMapView.onLowMemory();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    mMap = googleMap;
    try {
      // An initialization failure is only logged; the map is still configured below.
      MapsInitializer.initialize(mMapView.getContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // 当地图加载完毕之后会调用onMapLoaded
    mMap.setOnMapLoadedCallback(this);
    // Applies any location config set by setMyLocationConfig before the map existed.
    setMyLocationConfigInternal(mMyLocationEnabled, mNeedFollow);
  }

  private OnLocationChangedListener mLocationChangedListener;

  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    // The map calls this after setLocationSource; the stored listener is what setMyLocationData
    // feeds.
    mLocationChangedListener = onLocationChangedListener;
    L.life();
  }

  @Override
  public void deactivate() {
    L.life();
  }

  @Override
  public void onMyLocationChange(android.location.Location location) {
    L.life();
  }

  @Override
  public void onMapLoaded() {
    // Sets the flag that camera() and zoom() wait on, then notifies the registered callback if
    // there is one.
    mLoaded = true;
    if (mMapLoadedCallback != null) {
      mMapLoadedCallback.onMapLoadedCallback();
    }
  }
}
