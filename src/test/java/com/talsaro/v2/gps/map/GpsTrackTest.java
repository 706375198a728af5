package com.talsaro.v2.gps.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;


import com.talsaro.v2.gps.GPSMapInitUtils;
import com.talsaro.v2.gps.map.gpsutils.MapUtil;
import com.talsaro.v2.gps.map.loc.PointData;
import com.talsaro.v2.gps.map.loc.SystemLocationClient;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixes fed through Android's location API reach the GPS part's location client; the track's
 * distance, its drawing (lines per route, coloured by speed, start/end dots) and its bounds come
 * from the GPS part's own code. The map SDK draws nothing here, so a recording map wrapper takes
 * the drawing calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpsTrackTest {

    @Test
    public void trackFromFedLocations() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSMapInitUtils.init(1, app, null);

        List<PointData> track = new ArrayList<>();
        SystemLocationClient client = new SystemLocationClient(app,
                (location, city, district, province, country) -> track.add(MapUtil.Loc2Point(location)));
        client.start();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        double[][] fixes = {{22.5000, 113.9000, 1.0}, {22.5010, 113.9000, 2.0}, {22.5020, 113.9000, 9.0}};
        for (int i = 0; i < fixes.length; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(fixes[i][0]);
            l.setLongitude(fixes[i][1]);
            l.setSpeed((float) fixes[i][2]);
            l.setAccuracy(5);
            l.setTime(1_700_000_000_000L + i * 5000L);
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            // the client asks for a fix every 5 s
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        client.stop();
        assertEquals(3, track.size());

        Location first = new Location("t");
        first.setLatitude(track.get(0).getLat());
        first.setLongitude(track.get(0).getLng());
        Location last = new Location("t");
        last.setLatitude(track.get(2).getLat());
        last.setLongitude(track.get(2).getLng());
        // 0.002 degrees of latitude on the earth's 6371 km radius
        assertEquals(222.4, client.distance(first, last), 0.5);

        // a pause starts a new route: the last point is its own run
        track.get(2).setRoute(1);
        RecordingMap map = new RecordingMap();
        new MapDrawHelper(map).draw(track, 1);
        assertEquals(List.of("line 2 " + Integer.toHexString(MapDrawHelper.COLOR_GREEN),
                "dot MIDDLE", "dot START", "dot END"), map.calls);

        map.zoom(track, false);
        assertEquals("bounds 3", map.calls.get(map.calls.size() - 1));

        // the map screen's fragment builds its Google map view and wrapper; with no map loaded
        // here, drawing and zooming the same track are dropped without failing
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment mapFragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mapFragment).commitNow();
        assertTrue(mapFragment.getMapWrapper() instanceof GoogleMapWrapper);
        new MapDrawHelper(mapFragment.getMapWrapper()).draw(track, 1);
        mapFragment.getMapWrapper().zoom(track, true);
        assertFalse(mapFragment.getMapWrapper().isLoaded());
    }

    /** Map wrapper that records what the GPS part asks it to draw. */
    private static class RecordingMap extends IMapWrapper.AMapWrapper {
        final List<String> calls = new ArrayList<>();

        RecordingMap() {
            mLoaded = true;
        }

        @Override public List<Object> drawLine(List<Integer> colorList, List<PointData> points) {
            StringBuilder colors = new StringBuilder();
            for (int c : colorList) colors.append(Integer.toHexString(c));
            calls.add("line " + points.size() + " " + colors);
            return new ArrayList<>();
        }
        @Override public List<Object> drawDot(PointData point, DotType type) {
            calls.add("dot " + type);
            return new ArrayList<>();
        }
        @Override public void newLatLngBounds(List<PointData> points, boolean anim) {
            calls.add("bounds " + points.size());
        }
        @Override public void clear() { calls.clear(); }
        @Override public List<Object> drawLine(int color, List<PointData> points) { return new ArrayList<>(); }
        @Override public void newLatLngZoom(PointData p, int zoom, boolean anim) { calls.add("zoom"); }
        @Override public void onCreate(Bundle b) { }
        @Override public void onResume() { }
        @Override public void onSaveInstanceState(Bundle b) { }
        @Override public void onPause() { }
        @Override public void onDestroy() { }
        @Override public void onLowMemory() { }
        @Override public void snapshot(SnapshotCallback c) { }
        @Override public void setMyLocationData(Location loc) { }
        @Override public void setMyLocationConfig(boolean enabled, boolean follow) { }
        @Override public void setAllGesturesEnabled(boolean b) { }
        @Override public void changeMapType() { }
    }
}
