/*
 * Opens MainActivity and checks the health tab's weather line, and the weather page it leads to,
 * against forecasts and places that VendorBackend and PoiGeocoder are given once per class. One
 * test calls the model's fetchWeather directly. The other hands a location fix to HealthFragment,
 * which must pick the place nearest that fix. Both wait through awaitWeather, because the answer
 * arrives over HTTP on other threads and is then posted to the main looper.
 */
package com.yh.vfit.ui.module.main.health.wether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.HealthFragment;
import com.yh.vfit.ui.module.main.health.WatchRecords;
import com.yh.vfit.views.LeftRightTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;
import java.time.Duration;

import vfithost.PoiGeocoder;
import vfithost.VendorBackend;

/**
 * Weather: the health tab asks the vendor backend for the forecast of the place the geocoder
 * named, shows today's range, and its weather entry opens the weather page with the coming days.
 * A location fix goes through the geocoder stand-in, which names the nearest known place.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
    /**
     * Snapshot of stored target ids taken before each test; forgetTargetsSince uses it to remove
     * only the targets that test added.
     */
    private Set<Long> targetsBefore;

    @Before
    public void noteTargets() {
        targetsBefore = WatchRecords.storedTargets();
    }

    @After
    public void forgetTargets() {
        WatchRecords.forgetTargetsSince(targetsBefore);
    }

    private static VendorBackend backend;
    private static PoiGeocoder geocoder;

    /**
     * Runs once for the class. Each forecast day is given as date, code, text, low and high; the
     * first place gets three days and the second gets one. Places are keyed by the same area codes
     * and carry longitude before latitude.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = VendorBackend.start();
        backend.putForecast("101280601", "Shenzhen", "01", "Cloudy", "23",
                new String[]{"2026-12-17", "01", "Cloudy", "18", "26"},
                new String[]{"2026-12-18", "07", "Light rain", "17", "22"},
                new String[]{"2026-12-19", "00", "Sunny", "15", "24"});
        backend.putForecast("101280101", "Guangzhou", "07", "Light rain", "19",
                new String[]{"2026-12-17", "07", "Light rain", "16", "21"});
        geocoder = PoiGeocoder.start();
        geocoder.putPlace("101280601", "Futian,Shenzhen,Guangdong,China", 114.06, 22.54);
        geocoder.putPlace("101280101", "Yuexiu,Guangzhou,Guangdong,China", 113.26, 23.13);
    }

    /**
     * Shuts both servers down after the last test of the class.
     */
    @AfterClass
    public static void stopBackend() {
        backend.stop();
        geocoder.stop();
    }

    /**
     * Idles the main looper so MainActivity's fragment transactions complete, then returns the
     * first HealthFragment found, failing the test if there is none.
     */
    private static HealthFragment healthTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthFragment) {
                return (HealthFragment) f;
            }
        }
        throw new AssertionError("no health tab");
    }

    /**
     * Polls until the view shows a range containing "~", for up to ten seconds of wall time. Each
     * round sleeps 20 ms so background requests can progress, then advances the main looper 100 ms
     * to deliver their posted results.
     */
    private static String awaitWeather(TextView weather) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!weather.getText().toString().contains("~")) {
            assertTrue("no weather", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return weather.getText().toString();
    }

    @Test
    public void forecastShowsOnTheHealthTabAndTheWeatherPage() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            HealthFragment health = healthTab(main.get());
            TextView weather = main.get().findViewById(R.id.tv_weather);
            // What the geocoder gives for the fix: area code, country, province, city.
            health.getPresenter().getModel().fetchWeather("101280601", "China", "Guangdong", "Shenzhen", "114.06", "22.54");
            // The first forecast day's low and high, 18 and 26, form today's range.
            assertEquals("18℃~26℃", awaitWeather(weather));

            weather.performClick();
            // The intent from the click is captured and used to build HealthActivity, because
            // Robolectric records started activities rather than launching them.
            Intent opened = WatchRecords.started(HealthActivity.class);
            try (ActivityController<HealthActivity> page = Robolectric.buildActivity(HealthActivity.class, opened).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(page.get().getString(R.string.today) + " 18℃~26℃",
                        ((TextView) page.get().findViewById(R.id.tv_temperature_high_low)).getText().toString());
                // Despite its id, this row is expected to show the second forecast day: 17 to 22,
                // with that day's date on the right.
                LeftRightTextView tomorrow = page.get().findViewById(R.id.lrtv_weather_today);
                assertEquals("17℃~22℃", tomorrow.getLeftText());
                assertEquals("2026-12-18", tomorrow.getRightText());
            }
        }
    }

    @Test
    public void locationFixBringsTheNearestCitysForecast() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The fix at 113.30, 23.10 is about 0.05° from the Guangzhou place and about 0.94°
            // from the Shenzhen place. The nearest city's one-day forecast, 16 to 21, is therefore
            // expected.
            Location fix = new Location("gps");
            fix.setLongitude(113.30);
            fix.setLatitude(23.10);
            healthTab(main.get()).onLocationChanged(fix);
            assertEquals("16℃~21℃", awaitWeather(main.get().findViewById(R.id.tv_weather)));
        }
    }
}
