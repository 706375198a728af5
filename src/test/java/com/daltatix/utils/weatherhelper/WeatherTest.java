package com.daltatix.utils.weatherhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.TextView;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.stub.WeatherForecasts;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.home.weather.V2WeatherActivity;
import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Weather on the home tab: for the phone's place WeatherHelper fetches the forecast from the
 * backend stand-in, sends it to the watch, and the weather screen shows the three days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WeatherTest {

    @Test
    public void forecastFromTheBackendReachesWatchAndScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        backend.weather.putForecast("Shenzhen", 1, 26, new String[][]{
                {"12-17", "0", "18", "27"}, {"12-18", "7", "17", "24"}, {"12-19", "2", "16", "22"}});

        // the Bluetooth service's end of the link, with the watch connected
        List<Message> atService = new ArrayList<>();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                atService.add(Message.obtain(msg));
            }
        });
        Intent bind = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, "com.ralravik.data.blue.blue_thread.BlueToothService"), service.getBinder());
        app.startBlueTooth();
        shadowOf(Looper.getMainLooper()).idle();
        UriSharedPreferenceUtils.setkey_connect_states("1");

        AtomicReference<WeatherHelper.ShowWeather> shown = new AtomicReference<>();
        WeatherHelper helper = new WeatherHelper(app).setOnWeathrerInfoLoaded(shown::set);
        helper.requestWeatherLocation();
        // the fix and place names as the location client hands them over
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        helper.onMyLocationChange(fix, "Shenzhen", "Nanshan District", "Guangdong", "China");
        long until = System.currentTimeMillis() + 10_000;
        while (shown.get() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WeatherHelper.ShowWeather weather = shown.get();
        assertNotNull("no forecast arrived", weather);
        assertEquals("26", weather.tem);
        assertEquals("113.93", backend.weather.getRequests().get(0).get("lon"));

        // the three days went to the watch (K6BlueTools.sendWeatherInfo), then the place
        boolean weatherSent = false;
        for (Message m : atService) weatherSent |= m.what == 2076461619;
        assertTrue(weatherSent);

        // the home tab opens the weather screen with the forecast
        Intent open = new Intent(app, V2WeatherActivity.class).putExtra("weather", weather.yWeather);
        V2WeatherActivity screen = Robolectric.buildActivity(V2WeatherActivity.class, open).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_weather_today)).getText().toString().contains("18~27"));
        assertEquals("17°C~24°C".replace("°C", com.ralravik.util.UnitUtil.getTempratraUnit()),
                ((TextView) screen.findViewById(R.id.tv_weather_tomorrow)).getText().toString());
        assertEquals("12-19", ((TextView) screen.findViewById(R.id.tv_weather_acquired_time)).getText().toString());
        helper.clear();
    }
}
