/*
 * Opens V2MainActivity under Robolectric and checks the home tab's cards: the blood oxygen and
 * heart-rate values it shows from stored readings, and which activities its cards start. Taps go
 * through tap(), which waits past the tab's half-second tap guard, retries once, and returns the
 * intent the card started. Tests that read the database route RxJava's io scheduler to trampoline,
 * and schedulers() resets the plugins after every test. The ECG and game tests also build the
 * started activities from their intents and click through them.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.daltatix.vm.V2EcgTest;
import com.daltatix.view.activity.V2ECGActivity;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.home.game.GameActivity;
import com.daltatix.view.activity.home.game.GameOrdersActivity;
import com.daltatix.view.activity.home.history.HistoryDataActivity;
import com.daltatix.view.activity.home.oxygen.V2BloodOxygenActivity;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.HeartDataManager;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UriSharedPreferenceUtils;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import java.time.Duration;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home tab of the V2 main screen shows the last blood oxygen and heart rate the watch sent, and
 * its cards open the health screens (blood oxygen, sleep history), the ECG test and the games.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeTabTest {

    @After
    public void schedulers() {
        // Reset after every test, so the trampoline io scheduler set by some tests does not carry
        // over to the next.
        RxJavaPlugins.reset();
    }

    @Test
    public void homeCardShowsLastOxygenAndOpensTheScreens() {
        // io work runs on the calling thread, so the tab's loads finish within setup and the idle
        // that follows.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        long noon = TimeUtil.long2longDayStart(System.currentTimeMillis()) + 12 * 3600_000L + 9_000L;
        // Six bytes: four time bytes, the oxygen value 97, and a trailing zero, laid out as in the
        // health screen tests.
        byte[] record = new byte[6];
        long devTime = ce.com.cenewbluesdk.uitl.TimeUtil.c2sForDev(noon);
        for (int i = 0; i < 4; i++) {
            // Low byte first, as the watch sends its time.
            record[i] = (byte) (devTime >> (8 * i));
        }
        record[4] = 97;
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record));

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_blood_oxygen).getVisibility());
        // The value is shown with a space before the percent sign.
        assertEquals("97 %", ((TextView) main.findViewById(R.id.tv_home_blood_oxygen)).getText().toString());

        Intent opened = tap(main, R.id.rl_blood_oxygen);
        assertEquals(V2BloodOxygenActivity.class.getName(), opened.getComponent().getClassName());
        opened = tap(main, R.id.rl_sleep);
        assertEquals(HistoryDataActivity.class.getName(), opened.getComponent().getClassName());
        // The sleep card passes dataType 2, the sleep page. 0 would be read back if the extra were
        // missing.
        assertEquals(2, opened.getIntExtra("dataType", 0));
    }

    @Test
    public void homeCardShowsTheLastHeartRateOfTheBoundWatch() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        long now = System.currentTimeMillis();
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        // 62 from the bound watch one minute ago.
        hearts.handleBlueHeartData(rate(now - 60_000L, 62, "C1:22:33:44:55:77"), 1);
        // a later rate of the same user from another watch
        hearts.handleBlueHeartData(rate(now - 30_000L, 150, "C1:22:33:44:55:88"), 1);

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Must start with 62, not 150, so only the bound watch's rate counts; the rest of the
        // label is not checked.
        assertTrue(((TextView) main.findViewById(R.id.tv_heart_rate)).getText().toString().startsWith("62"));
    }

    @Test
    public void ecgCardOpensTheTestThatStartsOnTheWatch() {
        // List filled through V2EcgTest.bindService(). Its last entry's what is checked after the
        // start click.
        List<Message> atService = V2EcgTest.bindService();
        // Marks the watch as connected before the tab is built.
        UriSharedPreferenceUtils.setkey_connect_states("1");

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // the home tab hides its ECG card as soon as its config is in (on purpose, whatever the
        // config says); the test taps the card as a user would see it before that
        Intent opened = tap(main, R.id.rl_ecg);
        assertEquals(V2ECGActivity.class.getName(), opened.getComponent().getClassName());
        // The ECG page is built from the intent the card started.
        V2ECGActivity ecg = Robolectric.buildActivity(V2ECGActivity.class, opened).setup().get();
        assertEquals(ecg.getString(R.string.title_ecg), ((TextView) ecg.findViewById(R.id.base_title_tv)).getText().toString());
        TextView start = ecg.findViewById(R.id.ecgbtn);
        assertEquals(ecg.getString(R.string.begin_test), start.getText().toString());

        start.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start click must leave this what code as the last message, and the button must
        // switch to the end label.
        assertEquals(713973461, atService.get(atService.size() - 1).what);
        assertEquals(ecg.getString(R.string.end_test), start.getText().toString());
    }

    @Test
    public void moreGamesOpensTheGamesWithTheirPurchaseRecords() {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // The more-games entry is visible straight after setup, with no looper idle.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_more_game).getVisibility());
        Intent opened = tap(main, R.id.tv_more_game);
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        GameActivity games = Robolectric.buildActivity(GameActivity.class, opened).setup().get();
        assertEquals(games.getString(R.string.somatosensory_games), ((TextView) games.findViewById(R.id.base_title_tv)).getText().toString());
        // The title bar's right image button opens the purchase records.
        View orders = games.findViewById(R.id.base_right_imgBtn);
        assertEquals(View.VISIBLE, orders.getVisibility());

        orders.performClick();
        // The orders button starts its page directly, without the tap guard, so no retry is
        // needed.
        opened = shadowOf(games).getNextStartedActivity();
        assertEquals(GameOrdersActivity.class.getName(), opened.getComponent().getClassName());
        GameOrdersActivity records = Robolectric.buildActivity(GameOrdersActivity.class, opened).setup().get();
        assertEquals(records.getString(R.string.purchase_records), ((TextView) records.findViewById(R.id.base_title_tv)).getText().toString());
    }

    /**
     * Taps a home card and gives the page it starts. The home tab drops a tap that comes within
     * half a second of the one before (of any test: the clock starts again with each), so a
     * dropped tap is made once more.
     */
    private static Intent tap(V2MainActivity main, int card) {
        Intent opened = null;
        // At most two tries. The loop stops once a start is seen, and it returns null if both taps
        // are dropped.
        for (int i = 0; i < 2 && opened == null; i++) {
            // 600 ms of looper time passes first, beyond the 500 ms guard after the previous tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            main.findViewById(card).performClick();
            // Returns and removes the next started intent, or null if the tap started nothing.
            opened = shadowOf(main).getNextStartedActivity();
        }
        return opened;
    }

    private static HeartData rate(long time, int bpm, String watch) {
        // A heart rate of user 7 from the given watch address, so tests can set the bound watch
        // and another watch side by side.
        HeartData data = new HeartData();
        data.setUserId("7");
        data.setDevId(watch);
        data.setStartTime(time);
        data.setHeartNumber(bpm);
        return data;
    }
}
