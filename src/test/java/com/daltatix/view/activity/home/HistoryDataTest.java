/*
 * Stores steps, sleep and heart-rate readings through the data managers, then opens
 * HistoryDataActivity with a dataType extra (0 for steps, 2 for sleep, 6 for heart rate) and reads
 * its summary texts and chart. Before each test, database() attaches the content provider, sets
 * user 7 and the bound watch, and takes the start of today. open() keeps the page's controller in
 * a field, so close() can take it down after each test and between pages in one test. Step records
 * are built byte by byte with sport() and put(); sleep and heart readings are built as entities.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.home.history.HistoryDataActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.manager.HeartDataManager;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UriSharedPreferenceUtils;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * History of steps, sleep and heart rate: what the watch reported is stored through B's data
 * managers and the history page of each shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HistoryDataTest {

    /**
     * Start of today, the base of every time in these tests.
     */
    private long day;

    @Before
    public void database() {
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        day = TimeUtil.long2longDayStart(System.currentTimeMillis());
    }

    @Test
    public void dayPageShowsTheDaysStepsHourByHour() {
        // 1200 steps at 09:00:07 and 5300 at 12:00:09. The distance, calories and duration bytes
        // are filled but not checked.
        DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(new K6_Sport(sport(day + 9 * 3600_000L + 7_000L, 1200, 900, 40, 600)));
        DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(new K6_Sport(sport(day + 12 * 3600_000L + 9_000L, 5300, 3900, 180, 2400)));

        HistoryDataActivity activity = open(
new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class).putExtra("dataType", 0));
        // Switches the page to its day view; the idle then lets the chart load.
        activity.findViewById(R.id.rl_dayswitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The day's total is 5300, the later record, not 1200 + 5300 = 6500, because the records
        // count up through the day.
        assertEquals("5300 steps", ((TextView) activity.findViewById(R.id.data_text_1)).getText().toString());
        BarDataSet bars = ((BarChart) activity.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        // One bar per hour, indexed by hour. Hour 9 holds 1200, hour 12 holds the rise 5300 - 1200
        // = 4100, and hour 15, which has no record, holds 0.
        assertEquals(1200f, bars.getEntryForIndex(9).getY(), 0f);
        assertEquals(4100f, bars.getEntryForIndex(12).getY(), 0f);
        assertEquals(0f, bars.getEntryForIndex(15).getY(), 0f);
    }

    @Test
    public void sleepPageShowsLastNightsSleep() {
        // a night from 23:10 to 06:40 as the Bluetooth service sums it up from the watch's states
        long start = (day - 50 * 60_000L) / 1000L;
        // Times are in seconds. The start is 50 minutes before today's start, 23:10 the night
        // before, and the end is 6 h 40 min after it, 06:40.
        long end = (day + 6 * 3600_000L + 40 * 60_000L) / 1000L;
        SleepData sleep = new SleepData();
        sleep.setUserId("7");
        sleep.setDevId("C1:22:33:44:55:77");
        sleep.setStartTime(start);
        sleep.setEndTime(end);
        // The sleep day is given as the end time, which falls on today.
        sleep.setSleepDay(end);
        // 450 minutes in all, which is 125 + 325.
        sleep.setSleepTime(450);
        sleep.setDeepTime(125);
        sleep.setLightTime(325);
        sleep.setSleepDetail("[{\"3\":325},{\"2\":125}]");
        DataManagerFactory.getInstance().getSleepDataManager().handleBlueSleepData(sleep);

        HistoryDataActivity activity = open(
new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class).putExtra("dataType", 2));
        shadowOf(Looper.getMainLooper()).idle();

        // 125 minutes reads "2 h 5 min" and 325 reads "5 h 25 min", followed by the start and end
        // clock times.
        assertEquals("2 h 5 min", text(activity, R.id.data_text_1));
        assertEquals("5 h 25 min", text(activity, R.id.data_text_2));
        assertEquals("23:10", text(activity, R.id.data_text_3));
        assertEquals("06:40", text(activity, R.id.data_text_4));
    }

    @Test
    public void heartPageShowsTodaysAverageAndHighest() {
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        // Rates of 62, 90 and 70 at 08:00, 09:00 and 10:00 today.
        hearts.handleBlueHeartData(rate(day + 8 * 3600_000L, 62), 1);
        hearts.handleBlueHeartData(rate(day + 9 * 3600_000L, 90), 1);
        hearts.handleBlueHeartData(rate(day + 10 * 3600_000L, 70), 1);

        HistoryDataActivity activity = open(
new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class).putExtra("dataType", 6));
        shadowOf(Looper.getMainLooper()).idle();

        // (62 + 90 + 70) / 3 = 74 is the average, and 90 is the highest.
        assertEquals("74 bpm", text(activity, R.id.data_text_1));
        assertEquals("90 bpm", text(activity, R.id.data_text_2));
    }

    @Test
    public void heartWeekShowsTheAverageOfAllReadings() {
        // Start of the current week as TimeUtil computes it with the argument 2. Readings one and
        // two minutes after it fall inside this week.
        long week = TimeUtil.long2longWeekStart(System.currentTimeMillis(), 2);
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        hearts.handleBlueHeartData(rate(week + 60_000L, 60), 1);
        hearts.handleBlueHeartData(rate(week + 120_000L, 80), 1);

        HistoryDataActivity activity = open(
new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class).putExtra("dataType", 6));
        // Switches the page to its week view before the texts are read.
        activity.findViewById(R.id.rl_weekswitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // (60 + 80) / 2 = 70 is the average, and 80 is the highest.
        assertEquals("70 bpm", text(activity, R.id.data_text_1));
        assertEquals("80 bpm", text(activity, R.id.data_text_2));
    }

    @Test
    public void heartPageLeavesOutAnotherWatchsRates() {
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        hearts.handleBlueHeartData(rate(day + 8 * 3600_000L, 62), 1);
        // Same user but another watch address, so its 150 must count toward neither value.
        HeartData other = rate(day + 9 * 3600_000L, 150);
        other.setDevId("C1:22:33:44:55:88");
        hearts.handleBlueHeartData(other, 1);

        HistoryDataActivity activity = open(
new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class).putExtra("dataType", 6));
        shadowOf(Looper.getMainLooper()).idle();

        // Average and highest are both 62, which shows the 150 was left out.
        assertEquals("62 bpm", text(activity, R.id.data_text_1));
        assertEquals("62 bpm", text(activity, R.id.data_text_2));
    }

    @Test
    public void historyPagesFromTheHomeTabStayWhenTheWatchConnectsAndDrops() {
        // The main screen is built once, and each card below starts its history page from it.
        ActivityController<V2MainActivity> main = Robolectric.buildActivity(V2MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // steps, sleep and heart: each page hears the watch connect and drop (the service's state message)
        for (int card : new int[]{R.id.app_bar, R.id.rl_sleep, R.id.rl_heart}) {
            // Destroys the page opened for the previous card, if any, before the next card is
            // tapped.
            close();
            main.get().findViewById(card).performClick();
            // Builds the page from the intent the card started and keeps its controller in page.
            open(shadowOf(main.get()).getNextStartedActivity());
            for (String state : new String[]{"1", "0"}) {
                // The connection state is saved as "1" and then "0": the watch connects, then
                // drops.
                UriSharedPreferenceUtils.setkey_connect_states(state);
                ((App) RuntimeEnvironment.getApplication()).getMk6h().sendEmptyMessage(-362897480);
                // Idled so the page's handlers react to each state before the next one is set.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // the heart page hides its test button while no watch is connected
        assertEquals(View.GONE, page.get().findViewById(R.id.fl_tv_start).getVisibility());
        // The heart page is still held in page, and close() destroys it after the test.
        main.pause().stop().destroy();
    }

    /**
     * Controller of the page opened last, kept so close() can destroy it.
     */
    private ActivityController<HistoryDataActivity> page;

    private HistoryDataActivity open(Intent intent) {
        // setup() runs the page through to resumed and visible.
        page = Robolectric.buildActivity(HistoryDataActivity.class, intent).setup();
        return page.get();
    }

    @After
    public void close() {
        // the page registers with the app's Bluetooth listeners until it is destroyed
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    private static String text(HistoryDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static HeartData rate(long time, int bpm) {
        // A heart rate of user 7 from the bound watch at the given epoch millis. The user and
        // device match database(), so the pages count it.
        HeartData data = new HeartData();
        data.setUserId("7");
        data.setDevId("C1:22:33:44:55:77");
        data.setStartTime(time);
        data.setHeartNumber(bpm);
        return data;
    }

    /** A sport record as the watch sends it: time, steps, distance, calories (4 bytes each), duration (2). */
    private static byte[] sport(long timeMillis, int steps, int distance, int calories, int duration) {
        // 18 bytes: four 4-byte fields, then a 2-byte duration at offset 16.
        byte[] b = new byte[18];
        // The time is the watch's own count, converted with the SDK helper as in the health screen
        // tests.
        put(b, 0, ce.com.cenewbluesdk.uitl.TimeUtil.c2sForDev(timeMillis), 4);
        put(b, 4, steps, 4);
        put(b, 8, distance, 4);
        put(b, 12, calories, 4);
        put(b, 16, duration, 2);
        return b;
    }

    private static void put(byte[] b, int at, long value, int length) {
        for (int i = 0; i < length; i++) {
            // Low byte first. For example, 5300 = 0x14B4 is written as 0xB4, then 0x14, with the
            // upper bytes zero.
            b[at + i] = (byte) (value >> (8 * i));
        }
    }
}
