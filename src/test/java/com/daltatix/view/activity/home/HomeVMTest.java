/*
 * Feeds recorded watch readings to the app's data managers, then builds HomeVM and checks its
 * three LiveData fields. The record helper writes each raw record byte by byte, in the layout the
 * K6 entity constructors are handed. The io scheduler is swapped for a trampoline before anything
 * loads, so the loaders finish inside the test's own calls, and teardown puts it back.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatix.vfit.R;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;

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
 * The home tab's view model gives the home cards the latest of what the watch sent: the day's
 * steps and the last blood oxygen and blood pressure readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeVMTest {

    @After
    public void schedulers() {
        // Drops the trampoline io handler so later tests in the same JVM get the normal io
        // scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void homeCardsGetTheLatestReadings() {
        // the loaders' io work runs in place here
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registers the content provider under the authority from resources; without it the
        // managers' writes and HomeVM's reads have no provider in this process.
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        long day = TimeUtil.long2longDayStart(System.currentTimeMillis());
        // Both times fall on the current day: morning is 32,407,000 ms after its start (9 h 7 s),
        // noon 43,209,000 ms (12 h 9 s), so noon is later.
        long morning = day + 9 * 3600_000L + 7_000L;
        long noon = day + 12 * 3600_000L + 9_000L;
        DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(new K6_Sport(record(morning, 4, 1200)));
        // Step values 1200 then 5300, 4 bytes each; the expected 5300 is the later record alone,
        // not the sum 6500.
        DataManagerFactory.getInstance().getDevSportDataManager().handleBlueDevSport(new K6_Sport(record(noon, 4, 5300)));
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record(morning, 1, 95)));
        // Oxygen 95 then 97, one byte each; the later one, 97, is expected.
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record(noon, 1, 97)));
        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(new K6_DATA_TYPE_REAL_BP(record(noon, 1, 124, 1, 79)));

        HomeVM home = new HomeVM(RuntimeEnvironment.getApplication());
        home.initData();
        // Runs what initData posted to the main looper so the LiveData values are set before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5300, home.devSportLivedata.getValue().getWalkSteps());
        assertEquals(97, home.devBloodOxygenLiveData.getValue().getOvalue());
        assertEquals(124, home.devBloodPressureLiveData.getValue().getSystolicPressure());
        assertEquals(79, home.devBloodPressureLiveData.getValue().getDiastolicPressure());
    }

    /**
     * A record as the watch sends it: its 4-byte watch time, then (size, value) pairs, each value
     * written low byte first in that many bytes; a spare trailing byte.
     */
    private static byte[] record(long timeMillis, int... sizedValues) {
        int length = 4;
        for (int i = 0; i < sizedValues.length; i += 2) {
            // Adds only the sizes, at even indexes: (1, 124, 1, 79) gives 4 + 1 + 1 = 6.
            length += sizedValues[i];
        }
        // The extra 14 bytes past time and values stay zero.
        byte[] b = new byte[length + 14];
        long devTime = ce.com.cenewbluesdk.uitl.TimeUtil.c2sForDev(timeMillis);
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (devTime >> (8 * i));
        }
        int at = 4;
        for (int i = 0; i < sizedValues.length; i += 2) {
            for (int k = 0; k < sizedValues[i]; k++) {
                // Each value fills its size in bytes, low first: 5300 in 4 bytes is 0xB4, 0x14, 0,
                // 0, since 5300 = 20 × 256 + 180.
                b[at++] = (byte) (sizedValues[i + 1] >> (8 * k));
            }
        }
        return b;
    }
}
