/*
 * Two tests set up the app's SQL content provider and a user id, fill the breakfast-before time
 * and value on the blood sugar reference screen and press save. The data manager stores on its own
 * thread, so each test polls it for up to 5 s before checking the stored row. The first test also
 * checks that a time without a value is refused and that a reopened screen reads the stored row
 * back into both fields. The second pins how a decimal value becomes a whole number.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.home.sugar.BloodSugarReferenceActivity;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.entity.BloodSugarReference;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.view.LeftRightTextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Blood sugar reference: a meal's time and value are kept together (one without the other is
 * refused with the screen's message), stored per group, and shown again when the screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BloodSugarReferenceTest {

    @Test
    public void referenceIsCompleteStoredAndShownAgain() throws InterruptedException {
        // Registers the provider under the authority named by the app's string resource, so the
        // data manager's queries reach it during the test.
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);

        ActivityController<BloodSugarReferenceActivity> screen = Robolectric.buildActivity(BloodSugarReferenceActivity.class).setup();
        BloodSugarReferenceActivity activity = screen.get();
        // the time picker has set the breakfast time, no value yet
        ((LeftRightTextView) activity.findViewById(R.id.lrtv_breakfast_before_time)).setRightText("07:30");
        activity.findViewById(R.id.base_right_btn).performClick();
        assertEquals(activity.getString(R.string.blood_sugar_reference_incomplete), ShadowToast.getTextOfLatestToast());
        // The refused save must leave nothing stored for user 7 under key 1.
        assertEquals(0, DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType("7", 1).size());

        ((LeftRightTextView) activity.findViewById(R.id.lrtv_breakfast_before_value)).setRightText("5.6");
        activity.findViewById(R.id.base_right_btn).performClick();
        // the manager stores on its own sql thread
        List<BloodSugarReference> stored = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType("7", 1);
        for (long end = System.currentTimeMillis() + 5000; stored.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            stored = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType("7", 1);
        }
        assertEquals(1, stored.size());
        // End time is minutes after midnight, so 07:30 gives 7 × 60 + 30 = 450; the reference is
        // the value times 100, so 5.6 gives 560.
        assertEquals(450, stored.get(0).getEndTime());
        assertEquals(560, stored.get(0).getReference());
        screen.pause().stop().destroy();

        // A fresh screen reads the stored row back and shows 450 as 07:30 and 560 as 5.6.
        ActivityController<BloodSugarReferenceActivity> again = Robolectric.buildActivity(BloodSugarReferenceActivity.class).setup();
        assertEquals("07:30", ((LeftRightTextView) again.get().findViewById(R.id.lrtv_breakfast_before_time)).getRightText());
        assertEquals("5.6", ((LeftRightTextView) again.get().findViewById(R.id.lrtv_breakfast_before_value)).getRightText());
        again.pause().stop().destroy();
    }

    @Test
    public void aOneDecimalValueIsStoredInWholeHundredths() throws InterruptedException {
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(9);

        ActivityController<BloodSugarReferenceActivity> screen = Robolectric.buildActivity(BloodSugarReferenceActivity.class).setup();
        BloodSugarReferenceActivity activity = screen.get();
        ((LeftRightTextView) activity.findViewById(R.id.lrtv_breakfast_before_time)).setRightText("07:30");
        ((LeftRightTextView) activity.findViewById(R.id.lrtv_breakfast_before_value)).setRightText("4.1");
        activity.findViewById(R.id.base_right_btn).performClick();
        List<BloodSugarReference> stored = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType("9", 1);
        for (long end = System.currentTimeMillis() + 5000; stored.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            stored = DataManagerFactory.getInstance().getBloodSugarReferenceManager().getDataType("9", 1);
        }
        assertEquals(1, stored.size());
        // In double arithmetic 4.1 × 100 is 409.99999999999994, which a truncating cast would turn
        // into 409; the expected 410 requires rounding to whole hundredths.
        assertEquals(410, stored.get(0).getReference());
        screen.pause().stop().destroy();
    }
}
