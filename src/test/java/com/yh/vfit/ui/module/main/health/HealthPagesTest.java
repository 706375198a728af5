/*
 * Robolectric tests of the health pages: each test stores watch records by passing frames through
 * WatchRecords into the app's receive path, then opens HealthActivity on one page and reads the
 * summary labels and list row counts. Averages and extremes are checked for the day, and again
 * after switching to the week, month or temperature tab, where the looper is idled so the page
 * reloads first. The blood sugar test also drives the reference editor through its toolbar menu,
 * row dialogs and delete buttons. The records persist in the database for the run, so the step
 * tests' daily targets are noted before and removed after each test.
 */
package com.yh.vfit.ui.module.main.health;

import static com.yh.vfit.ui.module.main.health.WatchRecords.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.data.BloodSugarReferenceData;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.health.heart.HeartFragment;
import com.yh.vfit.ui.module.main.health.hrv.HRVFragment;
import com.yh.vfit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.yh.vfit.ui.module.main.health.pressure.BloodPressureFragment;
import com.yh.vfit.ui.module.main.health.sleep.SleepFragment;
import com.yh.vfit.ui.module.main.health.steps.StepsFragment;
import com.yh.vfit.ui.module.main.health.sugar.BloodSugarFragment;
import com.yh.vfit.ui.module.main.health.temperature.TemperatureFragment;
import com.yh.vfit.utils.DataConvertUtils;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.views.MyCalendarView;
import com.yh.vfit.views.SelectDateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The health pages as HealthActivity opens them: each shows the records that the watch sent and
 * the program's receive path stored, for the day and for the week.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthPagesTest {
    private Set<Long> targetsBefore;

    @Before
    public void noteTargets() {
        // Taken before every test, so targets inserted by the step tests don't carry over into
        // later tests that share the same database.
        targetsBefore = WatchRecords.storedTargets();
    }

    @After
    public void forgetTargets() {
        // Removes only targets whose user is not in the snapshot, leaving those that existed
        // before the test untouched.
        WatchRecords.forgetTargetsSince(targetsBefore);
    }


    /**
     * Text of a view on the open page; the id must name a TextView, or the cast throws.
     */
    private static String text(ActivityController<HealthActivity> page, int id) {
        return ((TextView) page.get().findViewById(id)).getText().toString();
    }

    /**
     * Number of items in the RecyclerView's adapter, meaning the rows the page built for the day,
     * not only those laid out on screen.
     */
    private static int rows(ActivityController<HealthActivity> page, int id) {
        return ((RecyclerView) page.get().findViewById(id)).getAdapter().getItemCount();
    }

    private static void week(ActivityController<HealthActivity> page) {
        page.get().findViewById(R.id.rb_week).performClick();
        // The tab switch reloads the page through posted work, so the main looper must run before
        // any label is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heartRateReadingsShowForTheDayAndTheWeek() {
        // Average (62+75+91)/3 = 76; the lowest and highest readings become the low and high
        // labels, and each reading gets one list row.
        new WatchRecords().add(today(8, 0), 62).add(today(9, 0), 75).add(today(10, 0), 91).send(0x07);

        try (ActivityController<HealthActivity> page = WatchRecords.open(HeartFragment.class)) {
            assertEquals("76", text(page, R.id.tv_total_data));
            assertEquals("62 bpm", text(page, R.id.tv_heart_low));
            assertEquals("91 bpm", text(page, R.id.tv_heart_high));
            assertEquals(3, rows(page, R.id.rv_heart_list));

            week(page);
            assertEquals(page.get().getString(R.string.week_average_heart), text(page, R.id.tv_common_content));
            // Only today's readings fall in this week, so the weekly average stays 76 and only the
            // heading changes.
            assertEquals("76", text(page, R.id.tv_total_data));
            assertEquals("91 bpm", text(page, R.id.tv_heart_high));
        }
    }

    @Test
    public void heartRateDayIsStoredWhenItsLastReadingFailed() {
        // 0xff: the watch's failed reading, read as a negative rate.
        new WatchRecords().add(today(8, 0), 62).add(today(9, 0), 90).add(today(10, 0), 0xff).send(0x07);

        // The failed reading is left out: (62+90)/2 = 76, and the list keeps two rows, yet the day
        // as a whole is still stored and shown.
        try (ActivityController<HealthActivity> page = WatchRecords.open(HeartFragment.class)) {
            assertEquals("76", text(page, R.id.tv_total_data));
            assertEquals(2, rows(page, R.id.rv_heart_list));
        }
    }

    @Test
    public void hrvReadingsShowForTheDayAndTheWeek() {
        // Average (40+60+50)/3 = 50 ms; the week holds the same three readings.
        new WatchRecords().add(today(7, 0), 40).add(today(12, 0), 60).add(today(18, 0), 50).send(0x23);

        try (ActivityController<HealthActivity> page = WatchRecords.open(HRVFragment.class)) {
            assertEquals("50", text(page, R.id.tv_total_data));
            assertEquals("40 ms", text(page, R.id.tv_hrv_low));
            assertEquals("60 ms", text(page, R.id.tv_hrv_high));

            week(page);
            assertEquals(page.get().getString(R.string.week_average_hrv), text(page, R.id.tv_common_content));
            assertEquals("50", text(page, R.id.tv_total_data));
        }
    }

    @Test
    public void bloodOxygenReadingsShowForTheDayAndTheWeek() {
        // Average (95+99+97)/3 = 97; low 95 and high 99 carry a percent unit.
        new WatchRecords().add(today(1, 0), 95).add(today(2, 0), 99).add(today(3, 0), 97).send(0x14);

        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodOxygenFragment.class)) {
            assertEquals("97", text(page, R.id.tv_total_data));
            assertEquals("95 %", text(page, R.id.tv_oxygen_low));
            assertEquals("99 %", text(page, R.id.tv_oxygen_high));
            assertEquals(3, rows(page, R.id.rv_oxygen_list));

            week(page);
            assertEquals("97", text(page, R.id.tv_total_data));
        }
    }

    @Test
    public void bloodPressureReadingsShowForTheDayAndTheWeek() {
        // Two bytes per record, systolic then diastolic; the averages 250/2 = 125 and 164/2 = 82
        // are shown as "125/82".
        new WatchRecords().add(today(9, 0), 120, 80).add(today(15, 0), 130, 84).send(0x12);

        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodPressureFragment.class)) {
            assertEquals("125/82", text(page, R.id.tv_total_data));
            assertEquals("120/80 mmHg", text(page, R.id.tv_pressure_low));
            assertEquals("130/84 mmHg", text(page, R.id.tv_pressure_high));
            assertEquals(2, rows(page, R.id.rv_pressure_list));

            week(page);
            assertEquals("125/82", text(page, R.id.tv_total_data));
            // In the week the low and high labels hold ranges instead: diastolic 80-84 and
            // systolic 120-130.
            assertEquals("80-84 mmHg", text(page, R.id.tv_pressure_low));
            assertEquals("120-130 mmHg", text(page, R.id.tv_pressure_high));
        }
    }

    /**
     * 520 is sent as low byte 8 and high byte 2 (2*256+8); the average (520+600)/2 = 560 is shown
     * as "5.60" with two decimals.
     */
    @Test
    public void bloodSugarReadingsShowForTheDayAndTheWeek() {
        // Hundredths of mmol/L, two bytes little-endian.
        new WatchRecords().add(today(7, 30), 520 & 0xFF, 520 >> 8).add(today(13, 0), 600 & 0xFF, 600 >> 8).send(0x1B);

        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodSugarFragment.class)) {
            assertEquals("5.60", text(page, R.id.tv_total_data));
            assertEquals("5.20 mmol/L", text(page, R.id.tv_sugar_low));
            assertEquals("6.00 mmol/L", text(page, R.id.tv_sugar_high));
            assertEquals(2, rows(page, R.id.rv_sugar_list));

            week(page);
            // 480 minutes is 8:00.
            assertEquals("5.60", text(page, R.id.tv_total_data));
            assertEquals("6.00 mmol/L", text(page, R.id.tv_sugar_high));
            // the page's default standards meet at 8:00: that minute belongs to the later one only
            assertEquals(2, BloodSugarReferenceData.getInstance().getStandardAtTime(480).getReferenceType());
        }
    }

    @Test
    public void bloodSugarRecordsShowAgainWhenTheMonthTabGoesBackToTheDay() {
        // The month tab hides the reading list; returning to the day must show the list and the
        // tv_sugar_gone view again, with both rows rebuilt.
        new WatchRecords().add(today(7, 30), 520 & 0xFF, 520 >> 8).add(today(13, 0), 600 & 0xFF, 600 >> 8).send(0x1B);

        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodSugarFragment.class)) {
            page.get().findViewById(R.id.rb_month).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, page.get().findViewById(R.id.rv_sugar_list).getVisibility());

            page.get().findViewById(R.id.rb_day).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.rv_sugar_list).getVisibility());
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.tv_sugar_gone).getVisibility());
            assertEquals(2, rows(page, R.id.rv_sugar_list));
        }
    }

    @Test
    public void bloodSugarReferencesAreSavedFromTheSugarPage() {
        // A watch that takes personal blood sugar references.
        DeviceManager.getInstance().setFunctionControl(1048576);
        // The toolbar's right button opens a PopupWindow menu; tv_less_edit in it switches the
        // page into reference editing, and the same button then saves.
        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodSugarFragment.class)) {
            page.get().findViewById(R.id.tv_toolbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.tv_less_edit).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // What the time and value pickers write into the breakfast row, then Save.
            ((TextView) page.get().findViewById(R.id.tv_breakfast_before_time)).setText("7:30");
            ((TextView) page.get().findViewById(R.id.tv_breakfast_before_value)).setText("5.6");
            page.get().findViewById(R.id.tv_toolbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // Data type 1 is the tab open by default; btn_two below selects type 2.
            List<BloodSugarReference> saved = BloodSugarReferenceData.getInstance().getReferencesByDataType(1);
            assertEquals(1, saved.size());
            assertEquals(1, saved.get(0).getReferenceType());
            // The row spans 3:00 (180 minutes) to the typed 7:30 (450 minutes), and "5.6" is
            // stored in hundredths as 560.
            assertEquals(3 * 60, saved.get(0).getStartTime());
            assertEquals(7 * 60 + 30, saved.get(0).getEndTime());
            assertEquals(560, saved.get(0).getReference());

            // each row opens its time picker or value editor, which writes back into the row
            Dialog previous = null;
            // All sixteen time and value views of the six rows, in screen order.
            for (int row : new int[]{R.id.tv_breakfast_before_time, R.id.tv_breakfast_before_value, R.id.tv_breakfast_after_time,
                    R.id.tv_breakfast_after_value, R.id.tv_lunch_before_time, R.id.tv_lunch_before_value, R.id.tv_lunch_after_time,
                    R.id.tv_lunch_after_value, R.id.tv_dinner_before_time, R.id.tv_dinner_before_value, R.id.tv_dinner_after_time,
                    R.id.tv_dinner_after_value, R.id.tv_sleep_time, R.id.tv_sleep_value, R.id.tv_wee_hours_time, R.id.tv_wee_hours_value}) {
                page.get().findViewById(row).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Each click must open a new dialog; dismissing the last one before the next click
                // means getLatestDialog can only return the new one.
                assertNotSame(previous, dialog);
                assertTrue(dialog.isShowing());
                if (row == R.id.tv_wee_hours_time) {
                    dialog.findViewById(R.id.tv_confirm).performClick(); // the picker opens at 03:00
                } else if (row == R.id.tv_sleep_value) {
                    ((TextView) dialog.findViewById(R.id.et_dialog_edit_content)).setText("6.5");
                    dialog.findViewById(R.id.bt_dialog_edit_ok).performClick();
                }
                dialog.dismiss();
                previous = dialog;
            }
            // Only the wee-hours picker and the sleep value editor were confirmed, so only these
            // two rows change.
            assertEquals("03:00", text(page, R.id.tv_wee_hours_time));
            assertEquals("6.5", text(page, R.id.tv_sleep_value));

            // tab 2 gets a row too; "delete one" empties the tab on screen, "delete all" the rest
            page.get().findViewById(R.id.btn_two).performClick();
            ((TextView) page.get().findViewById(R.id.tv_lunch_before_time)).setText("11:00");
            ((TextView) page.get().findViewById(R.id.tv_lunch_before_value)).setText("5.0");
            page.get().findViewById(R.id.tv_toolbar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
            // Deleting one clears the type 2 references and the fields on screen, while the type 1
            // row saved earlier remains.
            page.get().findViewById(R.id.btn_delete_one).performClick();
            assertEquals("", text(page, R.id.tv_lunch_before_time));
            assertEquals(0, BloodSugarReferenceData.getInstance().getReferencesByDataType(2).size());
            assertEquals(1, BloodSugarReferenceData.getInstance().getReferencesByDataType(1).size());
            // Deleting all removes every stored reference and empties the breakfast fields too.
            page.get().findViewById(R.id.btn_delete_all).performClick();
            assertEquals(0, BloodSugarReferenceData.getInstance().getAllReferences().size());
            assertEquals("", text(page, R.id.tv_breakfast_before_time));
        }
    }

    @Test
    public void bodyTemperaturesShowForTheDay() {
        // Hundredths of a degree, two bytes little-endian (a watch without skin temperature).
        new WatchRecords().add(today(6, 0), 3620 & 0xFF, 3620 >> 8).add(today(14, 0), 3680 & 0xFF, 3680 >> 8).send(0x1A);

        try (ActivityController<HealthActivity> page = WatchRecords.open(TemperatureFragment.class)) {
            // Hundredths of a degree: (3620+3680)/2 = 3650, shown as 36.5; 3620 and 3680 give the
            // low and high labels.
            assertEquals("36.5", text(page, R.id.tv_total_data));
            assertEquals("36.2 ℃", text(page, R.id.tv_temperature_low));
            assertEquals("36.8 ℃", text(page, R.id.tv_temperature_high));
            assertEquals(2, rows(page, R.id.rv_temperature_list));
        }
    }

    @Test
    public void bodyTemperatureTabKeepsTheReadingListHiddenInTheWeek() {
        new WatchRecords().add(today(6, 0), 3620 & 0xFF, 3620 >> 8).add(today(14, 0), 3680 & 0xFF, 3680 >> 8).send(0x1A);

        try (ActivityController<HealthActivity> page = WatchRecords.open(TemperatureFragment.class)) {
            // The week is chosen first; the temperature tab must not bring the list back in this
            // mode.
            week(page);
            page.get().findViewById(R.id.rb_temperature).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, page.get().findViewById(R.id.rv_temperature_list).getVisibility());
        }
    }

    @Test
    public void stepTotalsShowForTheDayAndTheWeek() {
        // The signed-in user's daily target, as the account's settings store it.
        TargetInfo target = new TargetInfo();
        target.setUserId(UserManager.getInstance().getUserId());
        target.setStepNumber(8000);
        // insertOrReplace keyed to the signed-in user; noteTargets and forgetTargets remove it
        // again after the test.
        GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().insertOrReplace(target);
        // Running totals of the day: time, steps, metres, calories (1/1000 kcal), seconds.
        new WatchRecords().add(today(8, 10), le(1200, 900, 45000, 600)).send(0x04);
        // Each frame carries a running total, so the later 3400 replaces the earlier 1200 and is
        // not added to it (1200+3400 would be 4600).
        new WatchRecords().add(today(9, 40), le(3400, 2500, 120000, 1800)).send(0x04);

        try (ActivityController<HealthActivity> page = WatchRecords.open(StepsFragment.class)) {
            assertEquals("3400", text(page, R.id.tv_total_data));
            // 1800 seconds is shown as 00:30:00.
            assertEquals("00:30:00", text(page, R.id.tv_steps_sport_time));
            // 2500 metres is shown as 2.5 km.
            assertEquals("2.5" + page.get().getString(R.string.unit_km), text(page, R.id.tv_steps_sport_distance));
            // 120000 thousandths of a kcal is shown as 120 kcal.
            assertEquals("120" + page.get().getString(R.string.unit_kcal), text(page, R.id.tv_steps_calorie));

            week(page);
            // Only today's total exists, so the week total also equals 3400.
            assertEquals(page.get().getString(R.string.week_total_steps), text(page, R.id.tv_common_content));
            assertEquals("3400", text(page, R.id.tv_total_data));
        }
    }

    @Test
    public void stepTotalAfterAnOlderResentTotalIsStored() {
        TargetInfo target = new TargetInfo();
        target.setUserId(UserManager.getInstance().getUserId());
        target.setStepNumber(8000);
        GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().insertOrReplace(target);
        new WatchRecords().add(today(9, 40), le(3400, 2500, 120000, 1800)).send(0x04);
        // The watch sends its history again: the older, lower total, then a newer one.
        new WatchRecords().add(today(8, 10), le(1200, 900, 45000, 600))
                .add(today(10, 10), le(5000, 3600, 180000, 2400)).send(0x04);

        try (ActivityController<HealthActivity> page = WatchRecords.open(StepsFragment.class)) {
            // The resent 1200 is older than the stored 3400, yet the frame's newer 5000 must still
            // be stored and shown.
            assertEquals("5000", text(page, R.id.tv_total_data));
        }
    }

    /** The watch's sleep record (0x06): one night of phases, each its kind and start in seconds. */
    private static void deliverSleep(int[][] phases) {
        // Same layout as WatchRecords.send: two zero bytes, then a 1, then the phase count, then
        // each phase.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(0);
        content.write(0);
        content.write(1);
        content.write(phases.length);
        for (int[] phase : phases) {
            content.write(phase[0]);
            // Each phase is its kind byte, then its start in seconds as 4 little-endian bytes.
            content.write(DataConvertUtils.intToBytesLittleEndian(phase[1]), 0, 4);
        }
        WatchRecords.deliver(0x06, content.toByteArray());
    }

    @Test
    public void lastNightsSleepShowsWithItsPhases() {
        // Sleep from 22:00 counts toward the next day; the page opens on yesterday.
        int start = today(22, 0) - 2 * 86400;
        // Kind 1 from 0 to 1.5 h, kind 2 from 1.5 h to 4 h, kind 1 from 4 h to 8 h, then kind 4 at
        // 8 h marks the end.
        deliverSleep(new int[][]{{1, start}, {2, start + 5400}, {1, start + 14400}, {4, start + 28800}});

        try (ActivityController<HealthActivity> page = WatchRecords.open(SleepFragment.class)) {
            // The total is 28800 seconds, 8 hours.
            assertEquals("8 " + page.get().getString(R.string.hour), text(page, R.id.tv_sleep_hour));
            // Deep sleep is kind 2: 14400 - 5400 = 9000 s, 02:30.
            assertEquals("02:30", text(page, R.id.tv_sleep_deep_time));
            // Light sleep is both kind 1 phases: 5400 + 14400 = 19800 s, 05:30.
            assertEquals("05:30", text(page, R.id.tv_sleep_light_time));
        }
    }

    @Test
    public void monthOfSleepShowsTheWakingsOfItsNights() {
        // Two nights of this month (neither today's nor yesterday's), each woken once: deep sleep
        // from 22:00, awake at 23:00, light sleep from 23:10, up at 6:00.
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        int nights = 0;
        // Walks from the 1st, skipping today and yesterday, until two nights are stored; each
        // night starts at 22:00 on the evening before its day.
        for (int day = 1; nights < 2; day++) {
            if (day == today || day == today - 1) {
                continue;
            }
            Calendar evening = (Calendar) now.clone();
            evening.set(Calendar.DAY_OF_MONTH, day);
            // The evening before the chosen day, so that the night counts toward that day.
            evening.add(Calendar.DAY_OF_MONTH, -1);
            evening.set(Calendar.HOUR_OF_DAY, 22);
            evening.set(Calendar.MINUTE, 0);
            evening.set(Calendar.SECOND, 0);
            int start = (int) (evening.getTimeInMillis() / 1000);
            // Deep 0 to 3600 s, awake 3600 to 4200 s, light 4200 to 28800 s, then the end phase.
            deliverSleep(new int[][]{{2, start}, {4, start + 3600}, {1, start + 4200}, {4, start + 28800}});
            nights++;
        }

        try (ActivityController<HealthActivity> page = WatchRecords.open(SleepFragment.class)) {
            page.get().findViewById(R.id.rb_month).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Wakings are summed across the month: one per night, two nights, 2.
            assertEquals("2", text(page, R.id.tv_sleep_waking_time));
            // deep and light sleep are averaged per night, as the total is
            assertEquals("01:00", text(page, R.id.tv_sleep_deep_time));
            // Light per night is 28800 - 4200 = 24600 s, 06:50; the deep 3600 s is 01:00, and two
            // identical nights average to the same values.
            assertEquals("06:50", text(page, R.id.tv_sleep_light_time));
        }
    }

    /** Little-endian 4-byte values, one record's fields after its time. */
    private static int[] le(int... values) {
        // Four output bytes per value, in value order.
        int[] bytes = new int[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            byte[] b = DataConvertUtils.intToBytesLittleEndian(values[i]);
            for (int j = 0; j < 4; j++) {
                // Masking turns each signed byte into 0..255, the form that WatchRecords.add
                // writes.
                bytes[i * 4 + j] = b[j] & 0xFF;
            }
        }
        return bytes;
    }

    @Test
    public void dateLabelOpensTheCalendarWhereADayIsPicked() {
        new WatchRecords().add(today(1, 0), 96).send(0x14);
        try (ActivityController<HealthActivity> page = WatchRecords.open(BloodOxygenFragment.class)) {
            page.get().findViewById(R.id.tv_switch_date_time).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            MyCalendarView month = ((SelectDateView) popup.getContentView().findViewById(R.id.view_select_date)).getMyCalendarView();
            // Laid out 700 px wide so the seven weekday columns are 100 px each.
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            month.layout(0, 0, 700, month.getMeasuredHeight());

            // the 1st of this month: first row, in its weekday's column
            Calendar now = Calendar.getInstance();
            // Column of this month's 1st in the first calendar row.
            int column = DateUtils.getFirstDayOfWeekIndex(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
            // Middle of that column, e.g. column 3 gives x = 350.
            float x = 100 * column + 50;
            float y = page.get().getResources().getDimension(R.dimen.dp_46) / 2; // a row is dp_46 high
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down then an up at the same point counts as a tap on the 1st.
                month.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Picking a day closes the popup and moves the page's date label to that day.
            assertFalse(popup.isShowing());
            // Locale.US keeps the year and month digits ASCII, e.g. year-month-01 with a two-digit
            // month.
            assertEquals(String.format(Locale.US, "%d-%02d-01", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                    text(page, R.id.tv_switch_date_time));
        }
    }
}
