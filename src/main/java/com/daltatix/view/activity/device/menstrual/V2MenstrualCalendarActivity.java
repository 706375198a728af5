/*
 * Draws a month view that marks menstrual, ovulation-day and fertile days and labels a tapped day.
 * stageOf is the single rule: it counts whole days from the start day in info and reduces them
 * modulo the cycle length. showMonth runs it for every day of a month and turns non-null stages
 * into coloured scheme entries. The select listener runs it for one day and turns the result into
 * text through stageText. info must be read from the Intent before the first showMonth call, or
 * every day comes out plain.
 */
package com.daltatix.view.activity.device.menstrual;

import android.graphics.Color;
import android.os.Bundle;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.dortafen.sport.databinding.V2ActivityMenstrualCalendarBinding;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;
import com.daltatix.vm.base.NoViewModel;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Menstrual calendar of the cycle passed in under "bean": the days of each period (from the last
 * period's start, every cycle length, for the period's length) and the ovulation day (14 days
 * before the next period) are marked; a tapped day tells its stage.
 */
public class V2MenstrualCalendarActivity extends BaseActivity<NoViewModel, V2ActivityMenstrualCalendarBinding> {
    /**
     * Short scheme codes stored on each marked day; showMonth and stageText compare against them
     * to pick a colour or a label.
     */
    private static final String MENSTRUAL = "M";
    private static final String OVULATION_DAY = "O";
    private static final String OVULATION = "F";

    private K6_DATA_TYPE_WOMAN_STAGE_INFO info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_menstrual_calendar);
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
        setTitle(R.string.menstrual_calendar);
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white));
        info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");
        bindingView.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showMonth(year, month);
            }
        });
        bindingView.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                bindingView.tvLabel.setText(stageText(stageOf(calendar.getYear(), calendar.getMonth(), calendar.getDay())));
            }
        });
        java.util.Calendar today = java.util.Calendar.getInstance();
        // java.util.Calendar months run 0-11, while the calendar view and showMonth use 1-12,
        // hence the +1.
        showMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
        bindingView.calendarView.scrollToCalendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    /** month 1-12 */
    private void showMonth(int year, int month) {
        bindingView.tvDate.setText(String.format("%d-%02d", year, month));
        Map<String, Calendar> schemes = new HashMap<>();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // clear drops the current time of day so the first of the month is set cleanly before
        // getActualMaximum gives the month's length, such as 28 or 29 for February.
        day.clear();
        day.set(year, month - 1, 1);
        int days = day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            String stage = stageOf(year, month, d);
            if (stage != null) {
                Calendar calendar = new Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(d);
                calendar.setScheme(stage);
                calendar.setSchemeColor(MENSTRUAL.equals(stage) ? Color.parseColor("#F0557A")
                        : OVULATION_DAY.equals(stage) ? Color.parseColor("#8E44AD") : Color.parseColor("#C39BD3"));
                // Each marked day is keyed by its own toString; a fresh map is built for every
                // month shown.
                schemes.put(calendar.toString(), calendar);
            }
        }
        bindingView.calendarView.setSchemeDate(schemes);
    }

    /** The stage of a day (month 1-12), or null for a plain day or when no cycle is set. */
    String stageOf(int year, int month, int day) {
        // No info, a non-positive cycle length or no start time leaves every day unmarked.
        if (info == null || info.getPeroid() <= 0 || info.getStart_time() <= 0) {
            return null;
        }
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTimeInMillis(info.getStart_time());
        java.util.Calendar startDay = java.util.Calendar.getInstance();
        startDay.clear();
        // The start is reduced to its local midnight so that its time of day does not shift the
        // day count.
        startDay.set(start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH));
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.clear();
        target.set(year, month - 1, day);
        // Dividing by a day and rounding, rather than truncating, absorbs the hour a
        // daylight-saving change adds or removes: a 23-hour gap still counts as one day.
        long diff = Math.round((target.getTimeInMillis() - startDay.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
        // Days before the first period are never marked.
        if (diff < 0) {
            return null;
        }
        // Example with a cycle of 28 and a period of 5: 32 days after the start gives 32 % 28 = 4,
        // still inside the period, so M.
        int inCycle = (int) (diff % info.getPeroid());
        if (inCycle < info.getDay_num()) {
            return MENSTRUAL;
        }
        // Ovulation is taken as 14 days before the next period. A cycle of 28 gives day 14 of each
        // cycle, with the fertile window running from day 9 to day 18 around it; day 14 itself is
        // caught first. The period check runs before both, so on a short cycle an overlapping day
        // stays M.
        int ovulationDay = info.getPeroid() - 14;
        if (inCycle == ovulationDay) {
            return OVULATION_DAY;
        }
        if (inCycle >= ovulationDay - 5 && inCycle <= ovulationDay + 4) {
            return OVULATION;
        }
        return null;
    }

    private String stageText(String stage) {
        if (MENSTRUAL.equals(stage)) {
            return getString(R.string.menstrual_period);
        } else if (OVULATION_DAY.equals(stage)) {
            return getString(R.string.ovulation_day);
        } else if (OVULATION.equals(stage)) {
            return getString(R.string.ovulation_period);
        }
        // A null stage, including every case where no cycle is set, reads as the safe period.
        return getString(R.string.safe_period);
    }
}
