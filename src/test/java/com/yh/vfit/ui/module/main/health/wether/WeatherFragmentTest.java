package com.yh.vfit.ui.module.main.health.wether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import vfithost.VendorBackend;

/**
 * Weather: the health tab asks the vendor backend for the forecast of the place the geocoder
 * named, shows today's range, and its weather entry opens the weather page with the coming days.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {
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

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = VendorBackend.start();
        backend.putForecast("101280601", "Shenzhen", "01", "Cloudy", "23",
                new String[]{"2026-12-17", "01", "Cloudy", "18", "26"},
                new String[]{"2026-12-18", "07", "Light rain", "17", "22"},
                new String[]{"2026-12-19", "00", "Sunny", "15", "24"});
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void forecastShowsOnTheHealthTabAndTheWeatherPage() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            HealthFragment health = null;
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HealthFragment) {
                    health = (HealthFragment) f;
                }
            }
            TextView weather = main.get().findViewById(R.id.tv_weather);
            // What the geocoder gives for the fix: area code, country, province, city.
            health.getPresenter().getModel().fetchWeather("101280601", "China", "Guangdong", "Shenzhen", "114.06", "22.54");
            long end = System.currentTimeMillis() + 10_000;
            while (!weather.getText().toString().contains("~")) {
                assertTrue("no weather", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("18℃~26℃", weather.getText().toString());

            weather.performClick();
            Intent opened = WatchRecords.started(HealthActivity.class);
            try (ActivityController<HealthActivity> page = Robolectric.buildActivity(HealthActivity.class, opened).setup()) {
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(page.get().getString(R.string.today) + " 18℃~26℃",
                        ((TextView) page.get().findViewById(R.id.tv_temperature_high_low)).getText().toString());
                LeftRightTextView tomorrow = page.get().findViewById(R.id.lrtv_weather_today);
                assertEquals("17℃~22℃", tomorrow.getLeftText());
                assertEquals("2026-12-18", tomorrow.getRightText());
            }
        }
    }
}
