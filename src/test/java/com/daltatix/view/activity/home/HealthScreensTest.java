/*
 * Feeds readings into the app's data managers, either as raw watch records built by record() or as
 * stored entities, then opens each health screen under Robolectric and reads what it shows. Before
 * each test, database() attaches the SQL content provider, sets user 7 and a bound watch, and
 * fixes two times of today. Each screen is built with setup(), the main looper is idled so its
 * posted loading work runs, and the screen is then taken down through pause, stop and destroy.
 * Chart geometry is read by drawing a view onto a Canvas that only records shapes, through
 * drawn(), and is compared with shares of the view's size.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.home.fat.BloodFatActivity;
import com.daltatix.view.activity.home.oxygen.V2BloodOxygenActivity;
import com.daltatix.view.activity.home.pressure.V2BloodPressureActivity;
import com.daltatix.view.activity.home.stress.StressActivity;
import com.daltatix.view.activity.home.sugar.BloodSugarReferenceActivity;
import com.daltatix.view.activity.home.sugar.V2BloodSugarActivity;
import com.daltatix.view.activity.home.temperature.V2TemperatureActivity;
import com.daltatix.view.activity.home.uricacid.UricAcidActivity;
import com.daltatix.view.activity.home.weight.WeightActivity;
import com.ralravik.App;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.data.sql.dao.UserInfoDao;
import com.ralravik.data.sql.entity.UserInfo;
import com.ralravik.data.sql.entity.Weight;
import com.ralravik.data.sql.entity.WeightReference;
import com.ralravik.view.LeftRightTextView;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BLOOD_FAT;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_HRV;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_SUGAR;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_TEMPERATURE;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_URIC_ACID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The health screens of the home tab: records the watch sends are decoded by the SDK, stored by
 * B's data managers, and the day's screen shows their lowest and highest value (weight: the
 * day's weighing; a weighing and a target typed into the weight screen's dialogs are stored); the
 * sugar screen's menu opens the reference editor and its rows say blood sugar; the charts' bars
 * stand in the middle of their columns and their dots move to the values of the day chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HealthScreensTest {

    /**
     * 09:00:07 of today in epoch millis. The extra seconds still show as 09:00 on the screens, as
     * the skin temperature test expects.
     */
    private long morning;
    /**
     * 12:00:09 of today. It is later than morning, so in each pair of readings the noon one is
     * stored second.
     */
    private long noon;

    @Before
    public void database() {
        // Registers the app's content provider with Robolectric under the authority named in the
        // app's string resources, so the managers' stores and the screens' reads go through it in
        // the test.
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        // User 7 matches the id the entity-based weighing below is saved under, so the screens
        // look up that same user.
        SharedPreferenceUtils.getInstance().setUserId(7);
        // Gives the bound watch's address. The byte records built by record() carry no address of
        // their own.
        SharedPreferenceUtils.getInstance().setBlueAddress("C1:22:33:44:55:77");
        // Start of today as TimeUtil computes it, so both times fall on the day the screens open
        // on.
        long day = TimeUtil.long2longDayStart(System.currentTimeMillis());
        // 9 h and 7 s past the day's start: 9 * 3,600,000 + 7,000 = 32,407,000 ms.
        morning = day + 9 * 3600_000L + 7_000L;
        noon = day + 12 * 3600_000L + 9_000L;
    }

    @Test
    public void bloodOxygenAndPressure() {
        // 95 at 09:00 and 98 at 12:00 become the day's lowest and highest, shown with a percent
        // sign.
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record(morning, 95)));
        DataManagerFactory.getInstance().getBloodOxygenManager().handleBlueData(new K6_DATA_TYPE_REAL_O2(record(noon, 98)));
        assertMinMax(V2BloodOxygenActivity.class, "95%", "98%");

        // Two bytes after the time: 118 and 76, then 131 and 84. Each value fits in one byte, so
        // no low/high split is needed.
        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(new K6_DATA_TYPE_REAL_BP(record(morning, 118, 76)));
        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(new K6_DATA_TYPE_REAL_BP(record(noon, 131, 84)));
        assertMinMax(V2BloodPressureActivity.class, "118/76mmHg", "131/84mmHg");
    }

    @Test
    public void stressSugarAndUricAcid() {
        // 31 in the morning and 64 at noon. Stress values also fit in one byte each.
        DataManagerFactory.getInstance().getStressManager().handleBlueData(new K6_DATA_TYPE_REAL_HRV(record(morning, 31)));
        DataManagerFactory.getInstance().getStressManager().handleBlueData(new K6_DATA_TYPE_REAL_HRV(record(noon, 64)));
        assertMinMax(StressActivity.class, "31", "64");

        // the watch has told its functions: no sugar algorithm of its own
        SharedPreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL",
                new K6_DATA_TYPE_FUNCTION_CONTROL(new byte[]{0, 0}));
        // sugar in 0.01 mmol/L, uric acid in umol/L (two bytes, low byte first)
        DataManagerFactory.getInstance().getBloodSugarManager().handleBlueData(new K6_DATA_TYPE_REAL_SUGAR(record(morning, 565 & 0xff, 565 >> 8)));
        // 565 splits into 565 & 0xff = 53 and 565 >> 8 = 2 (2 * 256 + 53 = 565, shown as 5.65).
        // 710 splits into 198, stored as byte -58, and 2, and is shown as 7.1 with no trailing
        // zero.
        DataManagerFactory.getInstance().getBloodSugarManager().handleBlueData(new K6_DATA_TYPE_REAL_SUGAR(record(noon, 710 & 0xff, 710 >> 8)));
        assertMinMax(V2BloodSugarActivity.class, "5.65mmol/L", "7.1mmol/L");

        // 320 = 1 * 256 + 64 and 410 = 1 * 256 + 154. Each is read back whole, with no scaling.
        DataManagerFactory.getInstance().getUricAcidManager().handleBlueData(new K6_DATA_TYPE_REAL_URIC_ACID(record(morning, 320 & 0xff, 320 >> 8)));
        DataManagerFactory.getInstance().getUricAcidManager().handleBlueData(new K6_DATA_TYPE_REAL_URIC_ACID(record(noon, 410 & 0xff, 410 >> 8)));
        assertMinMax(UricAcidActivity.class, "320\u03bcmol/L", "410\u03bcmol/L");
    }

    @Test
    public void temperatureAndBloodFat() {
        // temperatures in 0.1 degree (body, then skin), blood fat in 0.01 mmol/L
        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(new K6_DATA_TYPE_REAL_TEMPERATURE(record(morning, 365 & 0xff, 365 >> 8, 340 & 0xff, 340 >> 8)));
        // Each temperature takes two bytes: 372 splits into 116 and 1, and 345 into 89 and 1. The
        // screen opens on body temperature, so 36.5 and 37.2 come from the first pair of each
        // record.
        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(new K6_DATA_TYPE_REAL_TEMPERATURE(record(noon, 372 & 0xff, 372 >> 8, 345 & 0xff, 345 >> 8)));
        assertMinMax(V2TemperatureActivity.class, "36.5\u00b0C", "37.2\u00b0C");

        // One record holds four values after the time: 523 as two bytes, 150 and 130 each with a
        // zero high byte, and 310 as two bytes. Only the first and last are checked.
        DataManagerFactory.getInstance().getBloodFatManager().handleBlueData(new K6_DATA_TYPE_REAL_BLOOD_FAT(
                record(noon, 523 & 0xff, 523 >> 8, 150, 0, 130, 0, 310 & 0xff, 310 >> 8)));
        ActivityController<BloodFatActivity> fat = Robolectric.buildActivity(BloodFatActivity.class).setup();
        // Idled so the screen's posted loading has filled its labels before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TC\uff1a5.23", ((TextView) fat.get().findViewById(R.id.tv_tc_value)).getText().toString());
        assertEquals("LDL-C\uff1a3.1", ((TextView) fat.get().findViewById(R.id.tv_ldl_value)).getText().toString());
        fat.pause().stop().destroy();
    }

    @Test
    public void skinTemperatureOfADayWithoutReadingsShowsNoValue() {
        // Only today holds a reading: body 36.5 and skin 34.0, so the day before is empty.
        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(new K6_DATA_TYPE_REAL_TEMPERATURE(record(morning, 365 & 0xff, 365 >> 8, 340 & 0xff, 340 >> 8)));
        ActivityController<V2TemperatureActivity> screen = Robolectric.buildActivity(V2TemperatureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the day before holds no reading; then the skin temperature tab
        screen.get().findViewById(R.id.iv_pre_day).performClick();
        // Idled so the previous day's empty data is in place before the tab is switched.
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(R.id.tv_skin_temperature).performClick();
        // "--" stands where no value exists; the degree unit is still appended.
        assertEquals("--\u00b0C", ((TextView) screen.get().findViewById(R.id.tv_min_value)).getText().toString());
        assertEquals("--\u00b0C", ((TextView) screen.get().findViewById(R.id.tv_max_value)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void skinTemperatureTabShowsTheLowestAndHighestSkinReading() {
        // the lower body temperature comes with the higher skin temperature
        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(new K6_DATA_TYPE_REAL_TEMPERATURE(record(morning, 365 & 0xff, 365 >> 8, 345 & 0xff, 345 >> 8)));
        // Skin 33.8 comes at noon and 34.5 in the morning, the reverse of the body values. The tab
        // must take its lowest and highest from the skin values alone.
        DataManagerFactory.getInstance().getTemperatureManager().handleBlueData(new K6_DATA_TYPE_REAL_TEMPERATURE(record(noon, 372 & 0xff, 372 >> 8, 338 & 0xff, 338 >> 8)));
        ActivityController<V2TemperatureActivity> screen = Robolectric.buildActivity(V2TemperatureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        screen.get().findViewById(R.id.tv_skin_temperature).performClick();
        assertEquals("33.8\u00b0C", ((TextView) screen.get().findViewById(R.id.tv_min_value)).getText().toString());
        // Times are shown as hour and minute only, so 12:00:09 reads 12:00.
        assertEquals("12:00", ((TextView) screen.get().findViewById(R.id.tv_min_time)).getText().toString());
        assertEquals("34.5\u00b0C", ((TextView) screen.get().findViewById(R.id.tv_max_value)).getText().toString());
        assertEquals("09:00", ((TextView) screen.get().findViewById(R.id.tv_max_time)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void weightOfTheDay() {
        // a weighing as the weight screen's entry stores it: per user and day
        Weight weighing = new Weight();
        // The user id is a string here, matching the 7 set in database().
        weighing.setUserId("7");
        // Today's date as yyyy-MM-dd under Locale.US, so the digits are ASCII whatever the default
        // locale is.
        weighing.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        weighing.setWeight(62.5f);
        // Body fat is set with the weighing but is not checked on the screen.
        weighing.setBodyFat(18);
        DataManagerFactory.getInstance().getWeightManager().saveData(weighing);

        ActivityController<WeightActivity> screen = Robolectric.buildActivity(WeightActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // 62.5 is shown with one decimal and the kg unit.
        assertEquals("62.5kg", ((TextView) screen.get().findViewById(R.id.tv_weight)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void weighingAndTargetTypedIntoTheirDialogsAreStored() {
        // a user of its own, so the entries meet no other test's weighings
        SharedPreferenceUtils.getInstance().setUserId(8);
        // The height of 175 cm is what the BMI below divides by: 1.75 m squared is 3.0625.
        UserInfo me = new UserInfo();
        me.setUserId("8");
        me.setHeight(175);
        me.setAge(30);
        // Saved before the screen is built, so the screen can find the user's height when it
        // computes BMI.
        UserInfoDao.save(me);
        // as the home tab keeps it from the watch's config: this watch takes body-fat records
        SharedPreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), "WEIGHT", true);
        ActivityController<WeightActivity> screen = Robolectric.buildActivity(WeightActivity.class).setup();
        WeightActivity weights = screen.get();

        // Manual input opens a dialog. ShadowDialog.getLatestDialog returns the last dialog shown.
        weights.findViewById(R.id.tv_manual_input).performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        // The date is read back from the dialog's date row rather than formatted here, so the
        // check holds whatever day and format the dialog proposes.
        String day = ((LeftRightTextView) entry.findViewById(R.id.lrtv_date)).getRightText();
        ((EditText) entry.findViewById(R.id.et_weight)).setText("70.5");
        // The weighing is read back with no looper idle in between, so the test expects the save
        // to happen within the click.
        entry.findViewById(R.id.tv_right_btn).performClick();
        Weight weighing = DataManagerFactory.getInstance().getWeightManager().getWeightLatest();
        assertEquals(70.5f, weighing.getWeight(), 0.001f);
        assertEquals(day, weighing.getDate());
        // 70.5 / 3.0625 = 23.02, checked within 0.01.
        assertEquals(70.5f / (1.75f * 1.75f), weighing.getBmi(), 0.01f);

        // The target dialog takes an initial weight and a target weight.
        weights.findViewById(R.id.tv_target_management).performClick();
        Dialog target = ShadowDialog.getLatestDialog();
        ((EditText) target.findViewById(R.id.et_initial)).setText("72");
        ((EditText) target.findViewById(R.id.et_target)).setText("65");
        target.findViewById(R.id.tv_right_btn).performClick();
        WeightReference goal = DataManagerFactory.getInstance().getWeightReferenceManager().getData();
        assertEquals(72f, goal.getWeightInitial(), 0.001f);
        assertEquals(65f, goal.getWeightTarget(), 0.001f);
        // -1.5 equals the 70.5 kg weighing entered above less the 72 kg initial weight.
        assertEquals(-1.5f, goal.getWeightVariety(), 0.001f);
        // The initial value is shown with one decimal, so 72 reads 72.0, right after confirming.
        assertEquals("72.0", ((TextView) weights.findViewById(R.id.tv_initial_value)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void sugarMenuOfAWatchWithItsOwnAlgorithmOpensTheReferenceEditor() {
        // the watch has told its functions: a sugar algorithm of its own (function bit 10)
        SharedPreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL",
                new K6_DATA_TYPE_FUNCTION_CONTROL(new byte[]{0, 4}));
        // The function flags are stored before the screen is built, so the screen sees them during
        // setup.
        ActivityController<V2BloodSugarActivity> screen = Robolectric.buildActivity(V2BloodSugarActivity.class).setup();
        V2BloodSugarActivity sugar = screen.get();
        // The title bar's right button opens the menu. Idling lets the menu be shown before its
        // button is looked up.
        sugar.findViewById(R.id.base_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView edit = sugar.findViewById(R.id.btn_edit);
        // With the watch's own algorithm, the menu's edit entry carries the reference label.
        assertEquals(sugar.getString(R.string.blood_sugar_reference), edit.getText().toString());
        edit.performClick();
        // The shadow hands back the intent the click started instead of launching the activity.
        assertEquals(BloodSugarReferenceActivity.class.getName(), shadowOf(sugar).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void sugarRowsSayBloodSugar() {
        // The same function flags as in the min/max sugar test are stored before the reading.
        SharedPreferenceUtils.saveObject(RuntimeEnvironment.getApplication(), "SAVE_DATA_TYPE_FUNCTION_CONTROL",
                new K6_DATA_TYPE_FUNCTION_CONTROL(new byte[]{0, 0}));
        DataManagerFactory.getInstance().getBloodSugarManager().handleBlueData(new K6_DATA_TYPE_REAL_SUGAR(record(morning, 565 & 0xff, 565 >> 8)));
        ActivityController<V2BloodSugarActivity> screen = Robolectric.buildActivity(V2BloodSugarActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        V2BloodSugarActivity sugar = screen.get();
        // findViewById inside the list returns the first matching row's name view, searched depth
        // first.
        TextView name = sugar.findViewById(R.id.sport_record_recyView).findViewById(R.id.tv_name);
        assertEquals(sugar.getString(R.string.blood_sugar), name.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void pressureBarStandsInTheMiddleOfItsColumn() {
        DataManagerFactory.getInstance().getBloodPressureManager().handleBlueData(new K6_DATA_TYPE_REAL_BP(record(morning, 118, 76)));
        ActivityController<V2BloodPressureActivity> screen = Robolectric.buildActivity(V2BloodPressureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The chart's bar view. drawn() gives the box of the last path or circle it draws.
        View bar = screen.get().findViewById(R.id.rl_blood_pressure);
        RectF drawn = drawn(bar);
        // The horizontal centre must lie within half a pixel of the view's middle. For example, a
        // view 40 px wide must centre between 19.5 and 20.5.
        assertEquals(bar.getWidth() / 2f, drawn.centerX(), 0.5f);
        screen.pause().stop().destroy();
    }

    @Test
    public void chartDotsFollowTheDayChosen() {
        // One day back in millis is -86,400,000, so noon + dayBefore is 12:00:09 yesterday.
        long dayBefore = -24 * 3600_000L;
        // Today holds 31 and yesterday holds 64. After stepping back a day, the dot must stand for
        // 64, not for today's value.
        DataManagerFactory.getInstance().getStressManager().handleBlueData(new K6_DATA_TYPE_REAL_HRV(record(morning, 31)));
        DataManagerFactory.getInstance().getStressManager().handleBlueData(new K6_DATA_TYPE_REAL_HRV(record(noon + dayBefore, 64)));
        // stress on a scale of 100 (top) to 20, uric acid of 490 to 90
        assertDotOfTheDayBefore(StressActivity.class, R.id.rl_stress, (100 - 64) / 80f);

        // For stress, 64 sits (100 - 64) / 80 = 0.45 of the height down from the top. Uric acid
        // repeats the pattern with 320 today and 410 yesterday.
        DataManagerFactory.getInstance().getUricAcidManager().handleBlueData(new K6_DATA_TYPE_REAL_URIC_ACID(record(morning, 320 & 0xff, 320 >> 8)));
        DataManagerFactory.getInstance().getUricAcidManager().handleBlueData(new K6_DATA_TYPE_REAL_URIC_ACID(record(noon + dayBefore, 410 & 0xff, 410 >> 8)));
        // (490 - 410) / 400 = 0.2, so 410 sits a fifth of the way down from the top.
        assertDotOfTheDayBefore(UricAcidActivity.class, R.id.rl_uric_acid, (490 - 410) / 400f);
    }

    /** Opens the screen on today, goes to the day before; its first chart dot stands at the given share of its height. */
    private static void assertDotOfTheDayBefore(Class<? extends Activity> screen, int dotId, float share) {
        ActivityController<? extends Activity> screenController = Robolectric.buildActivity(screen).setup();
        // Idled after setup and again after the day switch, so each day's loading runs before the
        // dot is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        screenController.get().findViewById(R.id.iv_pre_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dot = screenController.get().findViewById(dotId);
        // The dot's centre y must equal share times the view's height, within 1 px. For example,
        // with 0.45 and a 200 px view it must be 90.
        assertEquals(share * dot.getHeight(), drawn(dot).centerY(), 1f);
        screenController.pause().stop().destroy();
    }

    /** The bounds of the bar or dot the view draws. */
    private static RectF drawn(View view) {
        // Starts empty and stays at (0, 0, 0, 0) if the view draws neither a path nor a circle.
        RectF bounds = new RectF();
        // A Canvas with no bitmap whose only overrides record geometry. Every other draw call goes
        // to the plain Canvas, and the last path or circle drawn sets the bounds.
        view.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                path.computeBounds(bounds, true);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // A circle's box is its centre plus and minus the radius. For example, centre (20,
                // 50) with radius 5 gives 15 to 25 across and 45 to 55 down.
                bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            }
        });
        return bounds;
    }

    /**
     * Opens the screen on today and compares its lowest and highest value labels as text, units
     * included.
     */
    private static void assertMinMax(Class<? extends Activity> screen, String min, String max) {
        ActivityController<? extends Activity> screenController = Robolectric.buildActivity(screen).setup();
        // Idled so the screen's loading has filled both labels before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = screenController.get();
        assertEquals(min, ((TextView) activity.findViewById(R.id.tv_min_value)).getText().toString());
        assertEquals(max, ((TextView) activity.findViewById(R.id.tv_max_value)).getText().toString());
        // closed again, so it leaves no Bluetooth listener behind
        screenController.pause().stop().destroy();
    }

    /** A record as the watch sends it: its 4-byte watch time (low byte first), then the values. */
    private static byte[] record(long timeMillis, int... values) {
        // Converts the phone's epoch millis to the watch's own time count, using the SDK's helper.
        long devTime = ce.com.cenewbluesdk.uitl.TimeUtil.c2sForDev(timeMillis);
        // Four time bytes, one byte per value, then one more byte left at zero.
        byte[] b = new byte[4 + values.length + 1];
        for (int i = 0; i < 4; i++) {
            // Low byte first: byte i holds bits 8i to 8i + 7 of the watch time.
            b[i] = (byte) (devTime >> (8 * i));
        }
        for (int i = 0; i < values.length; i++) {
            // Each value is cut to its low byte, so callers pass values above 255 as separate low
            // and high bytes.
            b[4 + i] = (byte) values[i];
        }
        return b;
    }
}
