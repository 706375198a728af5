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
import com.daltatix.view.activity.home.oxygen.V2BloodOxygenActivity;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import java.time.Duration;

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
 * The home tab of the V2 main screen shows the last blood oxygen the watch sent, and its cards
 * open the health screens (blood oxygen, sleep history).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeTabTest {

    @After
    public void schedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void homeCardShowsLastOxygenAndOpensTheScreens() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        long noon = TimeUtil.long2longDayStart(System.currentTimeMillis()) + 12 * 3600_000L + 9_000L;
        byte[] record = new byte[6];
        long devTime = ce.com.cenewbluesdk.uitl.TimeUtil.c2sForDev(noon);
        for (int i = 0; i < 4; i++) {
            record[i] = (byte) (devTime >> (8 * i));
        }
        record[4] = 97;
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record));

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_blood_oxygen).getVisibility());
        assertEquals("97 %", ((TextView) main.findViewById(R.id.tv_home_blood_oxygen)).getText().toString());

        main.findViewById(R.id.rl_blood_oxygen).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(V2BloodOxygenActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.rl_sleep).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryDataActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("dataType", 0));
    }
}
