package com.daltatix.view.activity.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.entity.SportType;
import com.daltatix.stub.ShadowAMapLocationClient;
import com.daltatix.utils.GpsSportHelper.GSState;
import com.daltatix.utils.GpsSportHelper.GpsSportService;
import com.daltatix.utils.GpsSportHelper.processStrategy.GpsAction;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2GpsSportActivity;
import com.daltatix.view.activity.home.sport.V2GpsSportRecordActivity;
import com.daltatix.view.activity.sport.setting.V2GpsSportSettingActivity;
import com.daltatix.view.activity.sport.start.V2CountBackWordsActivity;
import com.daltatix.vm.V2GpsSportVM;
import com.daltatix.vm.V2MainVM;
import com.ralravik.App;
import com.talsaro.v2.gps.GPSMapInitUtils;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.HeartDataManager;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * B's GPS sport: set up, count down, run with a track, pause, stop, the stored record, the day's
 * records and the detail. The track logic (GSState, GpsAction) runs for real; maps draw nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GpsSportTest {

    private static final String USER = "4711";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // B's database provider lives in the Bluetooth process; in this single process the host
        // registers it
        Robolectric.setupContentProvider(SqlContentProvider.class, app.getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(Integer.parseInt(USER));
        // the Google location client (map type 1) is the one the GPS part creates
        SharedPreferenceUtils.getInstance().settingMapType(1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static SportType outdoorRun() {
        return new SportType(R.mipmap.sporttype_run_black, R.mipmap.sporttype_run_black, GSState.SPORT_TYPE_RUN_OUTDOOR, "Outdoor run", 0xFFF5A623);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void setUpKeepsTheSwitches() {
        SharedPreferenceUtils.getInstance().setGPSSettingAUTOpause(false);
        V2GpsSportSettingActivity setting = Robolectric.buildActivity(V2GpsSportSettingActivity.class).setup().get();
        ((CompoundButton) setting.findViewById(R.id.pause_auto)).setChecked(true);
        assertTrue(SharedPreferenceUtils.getInstance().getGPSSettingAUTOpause());
        V2GpsSportSettingActivity again = Robolectric.buildActivity(V2GpsSportSettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.pause_auto)).isChecked());
    }

    @Test
    public void countDownOpensTheRun() {
        Intent start = new Intent(app, V2CountBackWordsActivity.class).putExtra(V2GpsSportActivity.SPORT_TYPE, outdoorRun());
        V2CountBackWordsActivity countdown = Robolectric.buildActivity(V2CountBackWordsActivity.class, start).setup().get();
        // 3, 2, 1, GO! take a second each
        idle(5);
        assertEquals("GO!", ((TextView) countdown.findViewById(R.id.tv_number)).getText().toString());
        assertTrue(countdown.isFinishing());
        Intent run = shadowOf(app).getNextStartedActivity();
        assertEquals(V2GpsSportActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(GSState.SPORT_TYPE_RUN_OUTDOOR, ((SportType) run.getSerializableExtra(V2GpsSportActivity.SPORT_TYPE)).type);
    }

    @Test
    public void countDownClosedHalfwayOpensNoRun() {
        Intent start = new Intent(app, V2CountBackWordsActivity.class).putExtra(V2GpsSportActivity.SPORT_TYPE, outdoorRun());
        // the countdown screen goes away while its first number is shown (e.g. it is recreated)
        Robolectric.buildActivity(V2CountBackWordsActivity.class, start).create().destroy();
        idle(5);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void runWithTrackPausesStopsAndStoresTheRecord() {
        V2GpsSportActivity run = runScreen();
        V2GpsSportVM vm = run.getViewModel();
        idle(1);
        assertEquals(Integer.valueOf(V2GpsSportVM.STATUS_START), vm.sportStatus.getValue());
        GpsAction gps = ((GSState) vm.iGSState).getAction(GSState.GPS_ACTION);
        assertNotNull(gps);

        // 0.0005 degrees of latitude a fix, one fix every 10 s: about 55.6 m each
        for (int i = 0; i < 5; i++) {
            fix(gps, 22.5000 + i * 0.0005, 3.0f);
            idle(10);
        }
        assertEquals(5, vm.pointList.getValue().size());
        int walked = vm.devMixSportMutableLiveData.getValue().getDistance();
        assertEquals(222, walked, 2);
        assertTrue(vm.getShowTime() >= 40);

        // pause: fixes are dropped and the clock stands
        run.findViewById(R.id.pause).performClick();
        idle(1);
        assertTrue(vm.isPause());
        int shown = vm.getShowTime();
        fix(gps, 22.5100, 3.0f);
        idle(10);
        assertEquals(5, vm.pointList.getValue().size());
        assertEquals(shown, vm.getShowTime());

        // restart: the first fix after the pause adds no distance (the gap is not counted)
        run.findViewById(R.id.restart).performClick();
        idle(1);
        fix(gps, 22.5200, 3.0f);
        idle(10);
        fix(gps, 22.5205, 3.0f);
        idle(10);
        assertEquals(7, vm.pointList.getValue().size());
        assertEquals(walked + 55, vm.devMixSportMutableLiveData.getValue().getDistance(), 2);

        // stop: a long press of the stop button for its two seconds
        View stop = run.findViewById(R.id.stop);
        stop.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(3);
        assertEquals(Integer.valueOf(V2GpsSportVM.STATUS_STOP), vm.sportStatus.getValue());
        // the saved record is what the records screen lists for today
        List<DevMixSport> today = (List<DevMixSport>) DataManagerFactory.getInstance().getGpsDataManager()
                .getDataList("0", Long.MAX_VALUE + "", USER, "");
        assertEquals(1, today.size());
        assertEquals(GSState.SPORT_TYPE_RUN_OUTDOOR, today.get(0).getSportType());
        assertEquals(1, today.get(0).getReserveInt_1());
        assertEquals(vm.devMixSportMutableLiveData.getValue().getDistance(), today.get(0).getDistance());
        // calories: weight (50 kg unset) x kilometres x the run's K 1.036, about 14 kcal for 277 m
        assertEquals((int) (50 * today.get(0).getDistance() / 1000.0 * 1.036), today.get(0).getCalorie());
        // after the loading pause the detail screen opens with the record
        idle(4);
        assertTrue(run.isFinishing());
        Intent detail = shadowOf(app).getNextStartedActivity();
        while (detail != null && !V2GpsSportDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(detail);
        assertEquals("Outdoor run", detail.getStringExtra(V2GpsSportDetailActivity.SIGN_DEV_TITLE));

        // the detail reads the stored track back and shows it on the map
        V2GpsSportDetailActivity detailScreen = Robolectric.buildActivity(V2GpsSportDetailActivity.class, detail).setup().get();
        idle(1);
        assertEquals(View.VISIBLE, detailScreen.findViewById(R.id.map_layout).getVisibility());
    }

    @Test
    public void passingAKilometreTakesAPacePoint() {
        V2GpsSportActivity run = runScreen();
        V2GpsSportVM vm = run.getViewModel();
        idle(1);
        GpsAction gps = ((GSState) vm.iGSState).getAction(GSState.GPS_ACTION);
        // fixes about 55.6 m apart, every 10 s, until the run passes its first kilometre
        for (int i = 0; i < 30 && vm.devMixSportMutableLiveData.getValue().getDistance() <= 1000; i++) {
            idle(10);
            fix(gps, 22.5000 + i * 0.0005, 3.0f);
        }
        int total = vm.devMixSportMutableLiveData.getValue().getDistance();
        assertTrue(total > 1000);
        List<GpsStepInfoPoint> paces = vm.getPaceInfos();
        assertEquals(total, paces.get(paces.size() - 1).getDistance());
        // the run ends with a long press of the stop button, so its timer no longer reports to the watch
        run.findViewById(R.id.stop).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(7);
    }

    @Test
    public void tooShortARunAsksAndStoresNothing() {
        V2GpsSportActivity run = runScreen();
        V2GpsSportVM vm = run.getViewModel();
        idle(1);
        GpsAction gps = ((GSState) vm.iGSState).getAction(GSState.GPS_ACTION);
        // a fix too coarse to count (over 75 m), then two good ones 55.6 m apart
        Location coarse = new Location(LocationManager.GPS_PROVIDER);
        coarse.setLatitude(22.4000);
        coarse.setLongitude(113.9000);
        coarse.setSpeed(3.0f);
        coarse.setAccuracy(200);
        gps.onMyLocationChange(coarse, "gps", "", "", "");
        fix(gps, 22.5000, 3.0f);
        idle(10);
        fix(gps, 22.5005, 3.0f);
        idle(10);
        assertEquals(2, vm.pointList.getValue().size());
        assertEquals(56, vm.devMixSportMutableLiveData.getValue().getDistance(), 2);

        // under 100 m the stop asks first; cancelling keeps the run going
        View stop = run.findViewById(R.id.stop);
        stop.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(3);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_left_btn).performClick();
        idle(1);
        assertEquals(Integer.valueOf(V2GpsSportVM.STATUS_START), vm.sportStatus.getValue());

        // confirming ends it: nothing is stored and no detail opens
        stop.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn).performClick();
        idle(4);
        assertEquals(Integer.valueOf(V2GpsSportVM.STATUS_STOP), vm.sportStatus.getValue());
        assertTrue(run.isFinishing());
        assertEquals(0, DataManagerFactory.getInstance().getGpsDataManager()
                .getDataList("0", Long.MAX_VALUE + "", USER, "").size());
    }

    @Test
    @Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
    public void amapChosenInMineRunsTheSportOnAMapsLocationClient() {
        // Mine > Map: confirming AMap in the map dialog stores index 0
        SharedPreferenceUtils.getInstance().settingMapType(0);
        // the app then starts again, and the main screen hands the stored map type to the map helpers
        GPSMapInitUtils.init(App.getInstance().getMapType(), App.getInstance(), V2GpsSportActivity.class);
        V2GpsSportActivity run = runScreen();
        V2GpsSportVM vm = run.getViewModel();
        idle(1);
        assertEquals(Integer.valueOf(V2GpsSportVM.STATUS_START), vm.sportStatus.getValue());
        // the phone's GPS fixes reach the run through AMap's location client (made with the view model's
        // application, which Robolectric's shared view-model factory may keep from an earlier test)
        LocationManager locations = (LocationManager) vm.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 3; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(22.5 + i * 0.0005);
            l.setLongitude(113.9);
            l.setAccuracy(5);
            l.setSpeed(3f);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(l);
            idle(10);
        }
        assertEquals(3, vm.pointList.getValue().size());
        assertEquals(22.501, vm.pointList.getValue().get(2).getLat(), 1e-6);
        // two legs of about 55.6 m
        assertEquals(111, vm.devMixSportMutableLiveData.getValue().getDistance(), 2);
    }

    /** The run screen of an outdoor run; it binds the sport service, the host hands it the service's binder. */
    private V2GpsSportActivity runScreen() {
        GpsSportService service = Robolectric.setupService(GpsSportService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GpsSportService.class),
                service.onBind(new Intent(app, GpsSportService.class)));
        Intent start = new Intent(app, V2GpsSportActivity.class).putExtra(V2GpsSportActivity.SPORT_TYPE, outdoorRun());
        return Robolectric.buildActivity(V2GpsSportActivity.class, start).setup().get();
    }

    /** A fix as the location client hands it on (the Google fused client does not run here). */
    private static void fix(GpsAction gps, double lat, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(113.9000);
        l.setSpeed(speed);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        gps.onMyLocationChange(l, "gps", "", "", "");
    }

    @Test
    public void recordsOfTheDayOpenTheDetail() {
        long now = System.currentTimeMillis();
        DevMixSport sport = record(now - 3_600_000L, now - 1_800_000L, 2500);
        DataManagerFactory.getInstance().getGpsDataManager().saveData(sport);
        // the phone's sport types, as B's main screen lists them
        V2MainVM.sportTypeList.clear();
        V2MainVM.sportTypeList.add(outdoorRun());

        V2GpsSportRecordActivity records = Robolectric.buildActivity(V2GpsSportRecordActivity.class,
                new Intent(app, V2GpsSportRecordActivity.class).putExtra(V2GpsSportRecordActivity.V2GPSSPORT_TIME, now)).setup().get();
        idle(1);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, records.findViewById(R.id.iv_nodata).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(V2GpsSportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2500, ((DevMixSport) detail.getSerializableExtra(V2GpsSportDetailActivity.SIGN_DEV_MIX)).getDistance());
    }

    @Test
    public void detailShowsTheStoredFiguresOfTheSport() {
        long start = System.currentTimeMillis() - 600_000L;
        DevMixSport sport = record(start, start + 600_000L, 1500);
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        // 2 minutes at 100 bpm (warm-up), 8 at 140 (aerobic)
        hearts.handleBlueHeartData(heart(start, 100), 0);
        hearts.handleBlueHeartData(heart(start + 120_000L, 140), 0);
        // two step points the run stored: 2.5 and 2.7 steps a second
        for (int i = 1; i <= 2; i++) {
            GpsStepInfoPoint step = new GpsStepInfoPoint();
            step.setTime(start / 1000 + 30 * i);
            step.setType(1);
            step.setStep(75 * i);
            step.setCadence(i == 1 ? 2.5f : 2.7f);
            DataManagerFactory.getInstance().getGpsStepInfoPointManager().saveData(step);
        }

        Intent intent = new Intent(app, V2GpsSportDetailActivity.class)
                .putExtra(V2GpsSportDetailActivity.SIGN_DEV_TITLE, "Outdoor run")
                .putExtra(V2GpsSportDetailActivity.SIGN_DEV_MIX, sport);
        V2GpsSportDetailActivity detail = Robolectric.buildActivity(V2GpsSportDetailActivity.class, intent).setup().get();
        idle(1);
        assertEquals(detail.getString(R.string.Comment_Average) + ":120", ((TextView) detail.findViewById(R.id.tv_avg_heart_num)).getText().toString());
        assertEquals("02:00", detail.textTimeLevel[0].getText().toString());
        assertEquals("08:00", detail.textTimeLevel[2].getText().toString());
        // cadence in steps a minute: 150 and 162
        assertEquals(detail.getString(R.string.Comment_Average) + ":156", ((TextView) detail.findViewById(R.id.tv_avg_cadence_num)).getText().toString());
        // no track was stored: the map is hidden
        assertEquals(View.GONE, detail.findViewById(R.id.map_layout).getVisibility());
    }

    private static DevMixSport record(long start, long end, int distance) {
        DevMixSport sport = new DevMixSport();
        sport.setUserId(USER);
        sport.setDevId("");
        sport.setSportType(GSState.SPORT_TYPE_RUN_OUTDOOR);
        sport.setReserveInt_1(1);
        sport.setStartTime(start);
        sport.setEndTime(end);
        sport.setDistance(distance);
        sport.setCalorie(150);
        sport.setSpeed(distance * 1000f / (end - start));
        return sport;
    }

    private static HeartData heart(long time, int bpm) {
        HeartData data = new HeartData();
        data.setUserId(USER);
        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
        data.setType(0);
        data.setStartTime(time);
        data.setHeartNumber(bpm);
        return data;
    }
}
