/*
 * Drives an outdoor workout end to end under Robolectric with time held by a TestScheduler that
 * moves only through tick, so the test chooses every second of the count-down, the running and the
 * pause. setUp grants location and media permissions, switches GPS on and routes the start
 * screen's bind to a RunningService built here. startFromSportTab clicks through MainActivity for
 * the SportActivity intent that each test launches. Fixes go straight into the fragment
 * presenter's onLocationChanged, one per span of ticks, and the checks read the stored
 * SportModeInfo, its track file, the screen, the notification and the workout list.
 */
package com.yh.vfit.ui.module.main.sport.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.daltatix.stub.ShadowAMapLocationClient;
import com.daltatix.vfit.R;
import com.yh.vfit.data.SportData;
import com.yh.vfit.entity.health.sport.SportModeInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.service.RunningService;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.WatchRecords;
import com.yh.vfit.ui.module.main.health.sport.AllSportFragment;
import com.yh.vfit.ui.module.main.sport.SportActivity;
import com.yh.vfit.views.RoundProgressBtn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Set;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * An outdoor run from the sport tab: count-down, position fixes fed to the presenter's location
 * listener (the AMap client gives none here), a pause, the hold-to-stop button; the workout is
 * stored with its track, shown in its details and in the workout list; the ongoing notification
 * shows its figures meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
public class SportWorkoutTest {
    private Set<Long> targetsBefore;

    @Before
    public void noteTargets() {
        // Captured before each test and passed to WatchRecords.forgetTargetsSince after it, so the
        // cleanup works from this test's starting set.
        targetsBefore = WatchRecords.storedTargets();
    }

    @After
    public void forgetTargets() {
        WatchRecords.forgetTargetsSince(targetsBefore);
    }

    /** The workout's second ticks (Rx interval on the computation scheduler). */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every Schedulers.computation() lookup made from here on returns the test clock, so Rx
        // intervals on it fire only when tick advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Granted on the application shadow, so checks against these permissions pass for the
        // whole test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.ACTIVITY_RECOGNITION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both location as a whole and the GPS provider are reported enabled, so a check on either
        // passes.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric's media player plays what it is told exists: the service's silent loop.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric binds no service by itself: hand the start screen the running service's own binder.
        RunningService service = Robolectric.buildService(RunningService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), RunningService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // Clears the computation handler set in setUp along with any other RxJava hooks, so later
        // tests get real schedulers.
        RxJavaPlugins.reset();
    }

    /**
     * Advances one second at a time and drains the main looper after each, so work an interval
     * posts to the main thread runs before the next second; tick(15) is fifteen separate ticks,
     * not one 15 s jump.
     */
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A GPS-sourced fix at the given coordinates, with altitude fixed at 12 and error code 0 set
     * explicitly.
     */
    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(12);
        location.setErrorCode(0);
        return location;
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order; views that
     * are neither TextView nor ViewGroup add nothing, and an empty group gives an empty list.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The sport tab's start button: the sport screen it opens. */
    private static Intent startFromSportTab() {
        // try-with-resources closes the controller once the intent is taken; each idle lets the
        // tab switch and the start click's posted work run before the next step.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            main.get().findViewById(R.id.rb_main_sport).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.get().findViewById(R.id.iv_sport_start).performClick();
            // The intent the start click produced for SportActivity, as WatchRecords.started
            // reports it; the tests build SportActivity from it themselves.
            return WatchRecords.started(SportActivity.class);
        }
    }

    @Test
    public void outdoorRunIsTrackedStoredAndListed() throws Exception {
        Intent started = startFromSportTab();
        // Sport type 2 comes from the start button; the stored workout is checked for the same
        // value below.
        assertEquals(2, started.getIntExtra("sport_type", 0));

        try (ActivityController<SportActivity> sport = Robolectric.buildActivity(SportActivity.class, started).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            // Found under its simple class name used as the fragment tag.
            StartSportGaoDeFragment run = (StartSportGaoDeFragment) sport.get().getSupportFragmentManager()
                    .findFragmentByTag(StartSportGaoDeFragment.class.getSimpleName());
            tick(5); // 3, 2, 1, go

            // Heading north about 40 m every 15 s: 8 fixes, 7 legs of 0.040 km.
            for (int i = 0; i < 8; i++) {
                // Latitude steps of 0.00036 degrees are about 40 m each (one degree of latitude is
                // about 111 km), so fix i lies about i * 40 m north of the first; 8 fixes 15 s
                // apart make 8 * 15 = 120 s after the count-down.
                run.getPresenter().onLocationChanged(fix(22.5400 + i * 0.00036, 114.0600));
                tick(15);
            }
            // the ongoing notification shows the run's distance, time and speed as the screen does
            Context app = RuntimeEnvironment.getApplication();
            // The first notification is taken as the ongoing one; its RemoteViews are inflated
            // into a throwaway FrameLayout so the panel's TextViews can be read by id.
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
            View panel = shown.contentView.apply(app, new FrameLayout(app));
            // Compared by text against the same ids on the run screen, so the check holds whatever
            // format both use.
            for (int id : new int[]{R.id.tv_start_sport_km, R.id.tv_start_sport_duration, R.id.tv_start_sport_speed}) {
                assertEquals(((TextView) sport.get().findViewById(id)).getText().toString(), ((TextView) panel.findViewById(id)).getText().toString());
            }
            // The 30 ticks while paused move the clock but must not add to the duration checked
            // below.
            sport.get().findViewById(R.id.iv_start_sport_pause).performClick();
            tick(30); // paused: the clock stands
            sport.get().findViewById(R.id.iv_start_sport_continue).performClick();
            tick(10);
            // Calls the stop button's end-of-hold callback directly instead of playing out the
            // hold; the idle lets the saving and the details view settle.
            run.onProgressEnd((RoundProgressBtn) sport.get().findViewById(R.id.rp_sport_stop));
            shadowOf(Looper.getMainLooper()).idle();

            List<SportModeInfo> stored = SportData.getInstance().listModeInfos(UserManager.getInstance().getUserId(),
                    DeviceManager.getInstance().getDeviceId());
            // Exactly one workout for this user and device, so the stop did not store it twice.
            assertEquals(1, stored.size());
            SportModeInfo workout = stored.get(0);
            assertEquals(2, workout.getSportType());
            // Distance in metres: 7 legs of 40 m give 280.
            assertEquals(280, workout.getDistance());
            // 120 s of running and 10 s after the pause; the 30 s paused are not counted.
            assertTrue(workout.getDuration() >= 128 && workout.getDuration() <= 130);
            String track = new String(Files.readAllBytes(new File(workout.getTrack()).toPath()), StandardCharsets.UTF_8);
            // Splitting on the quoted key gives one piece more than its count as long as text
            // follows the last match, so 9 pieces mean 8 stored points, one per fix.
            assertEquals(8, track.split("\"latitude\"").length - 1);

            TextView km = sport.get().findViewById(R.id.tv_sport_details_km);
            // 280 m shown as kilometres with two decimals, followed by the unit string.
            assertEquals("0.28 " + sport.get().getString(R.string.unit_km), km.getText().toString());
        }

        // Opened with AllSportFragment; the expected row is built from the same string resource
        // with 2, 280 and 0 and looked for among all TextViews under fragment_common.
        try (ActivityController<HealthActivity> list = WatchRecords.open(AllSportFragment.class)) {
            String row = list.get().getString(R.string.a_start_sport_row, 2, 280, 0);
            assertTrue(texts(list.get().findViewById(R.id.fragment_common)).contains(row));
        }
    }

    @Test
    public void runKeepsGrowingAfterASignalGap() {
        Intent started = startFromSportTab();
        try (ActivityController<SportActivity> sport = Robolectric.buildActivity(SportActivity.class, started).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            StartSportGaoDeFragment run = (StartSportGaoDeFragment) sport.get().getSupportFragmentManager()
                    .findFragmentByTag(StartSportGaoDeFragment.class.getSimpleName());
            tick(5);
            // North about 40 m every 15 s; no fix for the minute from the 3rd to the 7th point.
            for (int i : new int[]{0, 1, 2, 6, 7, 8}) {
                run.getPresenter().onLocationChanged(fix(22.5400 + i * 0.00036, 114.0600));
                tick(i == 2 ? 60 : 15);
            }
            assertEquals("0.32", ((TextView) sport.get().findViewById(R.id.tv_start_sport_km)).getText().toString());
        }
    }
}
