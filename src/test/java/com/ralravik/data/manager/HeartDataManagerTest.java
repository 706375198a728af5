/*
 * Feeds HeartDataManager heart-rate readings for one day, then reads them back both as single
 * rates and as the day's summary. Every reading uses the same user "7", device and type, so both
 * queries match them. The provider registered before each test is the store underneath.
 */
package com.ralravik.data.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.daltatix.vfit.R;
import com.ralravik.App;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.data.sql.entity.HeartDayData;
import com.ralravik.util.TimeUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Heart rates from the watch go through B's database provider; each day keeps its statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HeartDataManagerTest {

    @Before
    public void database() {
        // the provider lives in the Bluetooth process; in this single process the host registers it
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
    }

    @Test
    public void storesRatesAndWorksOutTheDay() {
        HeartDataManager manager = new HeartDataManager();
        // Start of today, so every reading falls within one day and one summary row.
        long day = TimeUtil.long2longDayStart(System.currentTimeMillis());

        manager.handleBlueHeartData(rate(day + 60_000, 60), 1);
        manager.handleBlueHeartData(rate(day + 120_000, 100), 1);
        manager.handleBlueHeartData(rate(day + 180_000, 70), 1);
        // the same minute again replaces its rate
        manager.handleBlueHeartData(rate(day + 180_000, 80), 1);
        // no reading (0) is not stored
        assertFalse(manager.handleBlueHeartData(rate(day + 240_000, 0), 1));

        // The range runs from the day start to its last millisecond: 86,400,000 ms in a day minus
        // one.
        List<?> rates = manager.getDataList("7", day + "", (day + 86_399_999L) + "", "0", "AA:BB");
        // Four readings were stored, but the second one at 180,000 replaced the first, so 3 rows
        // remain.
        assertEquals(3, rates.size());
        assertEquals(80, manager.getLastData("7", "AA:BB").getHeartNumber());

        List<HeartDayData> days = manager.getDayDataList("7", day + "", day + "", "0", "AA:BB");
        assertEquals(1, days.size());
        assertEquals(3, days.get(0).getCount());
        assertEquals(100, days.get(0).getMaxHeart());
        assertEquals(60, days.get(0).getMinHeart());
        // Summary of 60, 100 and 80: count 3, max 100, min 60 and average 240 / 3 = 80; the
        // replaced 70 plays no part.
        assertEquals(80, days.get(0).getAvgHeart());
    }

    /**
     * The time is the reading's start time in milliseconds; readings with equal start times
     * replace each other, as the 180,000 pair shows.
     */
    private static HeartData rate(long time, int bpm) {
        HeartData data = new HeartData();
        data.setUserId("7");
        data.setDevId("AA:BB");
        data.setType(0);
        data.setStartTime(time);
        data.setHeartNumber(bpm);
        return data;
    }
}
