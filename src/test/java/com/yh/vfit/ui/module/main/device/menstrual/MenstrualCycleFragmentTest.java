/*
 * Opens the menstrual page in a DeviceActivity against a simulated watch and checks three things.
 * First, the switch row sends 0x85 and a row is stored from the watch's answer. Second, the
 * last-period and reminder-time dialogs update both the rows' text and the stored values. Third,
 * the calendar marks every period start in the current month from a cycle inserted beforehand.
 * Stored values are read through stored(), which clears the session first, so each read comes from
 * the database.
 */
package com.yh.vfit.ui.module.main.device.menstrual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MenstrualCalendar;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/** Menstrual cycle: turning the reminder on sends the cycle settings (0x85); the watch's answer stores them. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualCycleFragmentTest {

    @Test
    public void reminderTurnedOnIsSentAndStoredOnAnswer() {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MenstrualCycleFragment")) {
            DeviceActivity activity = controller.get();
            // The switch is the btn_lrtv_right child of the settings row, not the row itself.
            ViewGroup row = activity.findViewById(R.id.lrtv_menstrual_set);
            row.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();

            assertFalse(WatchLink.commands(watch, 0x85).isEmpty());
            MenstrualCycleInfo stored = GreenDaoManager.getInstance().getDaoSession().getMenstrualCycleInfoDao().queryBuilder().unique();
            assertNotNull(stored);
            assertEquals(1, stored.getMenstrualSwitch());
            // The test never sets 28, so the stored cycle length is the value the page starts
            // from.
            assertEquals(28, stored.getMenstrualWeek());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menstrual).getVisibility());
        }
    }

    /**
     * Clears the greenDAO session before querying, so the result is the row as written and not an
     * entity cached by an earlier read; unique() allows at most one row.
     */
    private static MenstrualCycleInfo stored() {
        GreenDaoManager.getInstance().getDaoSession().clear();
        return GreenDaoManager.getInstance().getDaoSession().getMenstrualCycleInfoDao().queryBuilder().unique();
    }

    @Test
    public void lastPeriodAndReminderTimeArePickedInTheirDialogs() {
        WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MenstrualCycleFragment")) {
            DeviceActivity activity = controller.get();
            ((ViewGroup) activity.findViewById(R.id.lrtv_menstrual_set)).findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();

            activity.findViewById(R.id.lrtv_last_menstrual_period).performClick();
            WatchLink.idle();
            Dialog start = ShadowDialog.getLatestDialog();
            WheelPicker year = start.findViewById(R.id.wp_menstruation_start_time_year);
            // The year is read from the wheel as it is shown, so the check holds in any year
            // without setting a date.
            String shownYear = (String) year.getData().get(year.getCurrentItemPosition());
            start.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();
            // Confirming without moving the wheels must still write the row text, starting with
            // the shown year and a slash, and store a positive start time.
            assertTrue(((LeftRightTextView) activity.findViewById(R.id.lrtv_last_menstrual_period)).getRightText().startsWith(shownYear + "/"));
            assertTrue(stored().getMenstrualStartDate() > 0);

            activity.findViewById(R.id.lrtv_reminder_time).performClick();
            WatchLink.idle();
            // Positions 8 and 30 give 08:30 on the row and hour 8, minute 30 in the store, as the
            // asserts show.
            Dialog time = ShadowDialog.getLatestDialog();
            ((WheelPicker) time.findViewById(R.id.wp_select_hour)).setSelectedItemPosition(8, false);
            ((WheelPicker) time.findViewById(R.id.wp_select_minute)).setSelectedItemPosition(30, false);
            time.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();
            assertEquals("08:30", ((LeftRightTextView) activity.findViewById(R.id.lrtv_reminder_time)).getRightText());
            assertEquals(8, stored().getMenstrualHour());
            assertEquals(30, stored().getMenstrualMinute());
        }
    }

    @Test
    public void calendarShowsEveryPeriodStartingInThisMonth() {
        // a 14-day cycle whose last period began on the 1st of this month: periods start on the 1st, 15th and 29th
        Calendar first = Calendar.getInstance();
        // Sets midnight on the 1st of the current month, the start date stored below.
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        MenstrualCycleInfo info = new MenstrualCycleInfo();
        info.setMenstrualSwitch(1);
        info.setMenstrualStartDate(first.getTimeInMillis());
        // The 5-day period and the 9 o'clock hour are set but never checked; they only complete
        // the row.
        info.setMenstrualDayNumber(5);
        info.setMenstrualWeek(14);
        info.setMenstrualHour(9);
        GreenDaoManager.getInstance().getDaoSession().getMenstrualCycleInfoDao().insertOrReplace(info);
        Set<Integer> expected = new TreeSet<>();
        // Starts fall every 14 days from the 1st: 1, 15 and 29 in a month of 29 days or more,
        // while in a 28-day February the loop stops after 15.
        for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day += 14) {
            expected.add(day);
        }

        // The row is inserted before the page opens, so the calendar has it to read when it
        // starts.
        WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MenstrualCycleFragment")) {
            DeviceActivity activity = controller.get();
            activity.findViewById(R.id.lrtv_menstrual_calendar).performClick();
            WatchLink.idle();

            ViewPager pager = activity.findViewById(R.id.vp_female_health);
            // Measuring and laying out at 1080x1200 makes the pager create its page views, which
            // the loop below looks through.
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 1080, 1200);
            String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(first.getTime());
            MenstrualCalendar shown = null;
            // Pages are matched on their yyyy-MM date in the default locale, the format getDate is
            // compared with; if several match, the last one is kept.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof MenstrualCalendar && month.equals(((MenstrualCalendar) pager.getChildAt(i)).getDate())) {
                    shown = (MenstrualCalendar) pager.getChildAt(i);
                }
            }
            assertNotNull(shown);
            // Practical and predicted starts are merged, so the check holds whichever of the two
            // maps a given start lands in.
            Set<Integer> starts = new TreeSet<>(shown.getMapPractical().keySet());
            starts.addAll(shown.getMapPrediction().keySet());
            assertEquals(expected, starts);
        }
    }
}
