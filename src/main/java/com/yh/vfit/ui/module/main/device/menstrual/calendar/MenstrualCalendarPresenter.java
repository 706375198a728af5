/*
 * Turns the stored cycle settings into per-month records for the calendar view. For a yyyy-MM
 * month key, getMenstrualInfoList finds the cycles that could touch that month, each menstrualWeek
 * days long and counted from the first start date. It builds one MenstrualInfo per cycle, with
 * period dates when the cycle overlaps the month. fillMenstrualInfo then adds the day-of-month
 * range of a ten-day window ending ten days before the next cycle starts, clipped to the month.
 */
package com.yh.vfit.ui.module.main.device.menstrual.calendar;

import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.entity.device.MenstrualInfo;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MenstrualCalendarPresenter extends BasePresenter<MenstrualCalendarContract.IFemaleHealthView, MenstrualCalendarModel> implements MenstrualCalendarContract.IFemaleHealthPresenter {
    public MenstrualCalendarPresenter(MenstrualCalendarContract.IFemaleHealthView iFemaleHealthView) {
        super(iFemaleHealthView);
    }

    @Override
    public MenstrualCalendarModel createModel() {
        return new MenstrualCalendarModel(this);
    }

    public MenstrualCycleInfo getMenstrualCycleInfo() {
        return getModel().getMenstrualCycleInfo();
    }

    public List<MenstrualInfo> getMenstrualInfoList(String currentDate, String pattern) {
        List<MenstrualInfo> listMenstrual = new ArrayList<>();
        // The settings are read again from the model on each call rather than taken from the
        // fragment.
        MenstrualCycleInfo menstrualCycleInfo = getMenstrualCycleInfo();
        long todayDate = DateUtils.normalizeDate("yyyy-MM-dd");
        long menstrualStartDate = menstrualCycleInfo.getMenstrualStartDate();
        int menstrualDayNumber = menstrualCycleInfo.getMenstrualDayNumber();
        int menstrualWeek = menstrualCycleInfo.getMenstrualWeek();
        long currentMonthTime = DateUtils.parseMillisFromFormat(currentDate, pattern);
        long nextMonthTime = DateUtils.addMonths(currentMonthTime, 1);
        // A month that ends before the first start date gets an empty list.
        if (nextMonthTime < menstrualStartDate) {
            return listMenstrual;
        }
        // Whole days from the first start to the month's first day and to the next month's first
        // day; the first value is negative when the month begins before the first start.
        int startTime = (int) ((currentMonthTime - menstrualStartDate) / 1000 / 60 / 60 / 24);
        int endTime = (int) ((nextMonthTime - menstrualStartDate) / 1000 / 60 / 60 / 24);
        // Cycle length is menstrualWeek days. For example, with a 28-day cycle and a month running
        // from day 40 to day 70 after the first start, cycles 1 and 2 are built. If the month
        // begins on or before the first start, building begins at cycle 0. menstrualWeek must be
        // non-zero once startTime is positive.
        int startWeek = startTime > 0 ? startTime / menstrualWeek : 0;
        int endWeek = startTime > 0 || menstrualWeek > 0 ? endTime / menstrualWeek : 0;
        for (int i = startWeek; i <= endWeek; i++) {
            MenstrualInfo menstrualInfo = new MenstrualInfo();
            long currentStartTime = DateUtils.addDays(menstrualStartDate, i * menstrualWeek);
            long currentEndTime = DateUtils.addDays(currentStartTime, menstrualDayNumber);
            // Only cycles whose period overlaps the month get start and end dates; the others stay
            // undated, and the fragment skips them.
            if (currentStartTime < nextMonthTime && currentEndTime > currentMonthTime) {
                String startTimeFormat = DateUtils.formatTime(currentStartTime, "yyyy-MM-dd");
                menstrualInfo.setStartTime(startTimeFormat);
                // The end date is inclusive: a 5-day period starting on day 10 ends on day 14.
                String endTimeFormat = DateUtils.formatAddDays(startTimeFormat, "yyyy-MM-dd", menstrualDayNumber - 1);
                menstrualInfo.setEndTime(endTimeFormat);
            }
            // Cycles starting after today are marked type 2; those starting today or earlier are
            // type 1.
            if (todayDate < currentStartTime) {
                menstrualInfo.setRecordType(2);    //今天之后的周期
            } else {
                menstrualInfo.setRecordType(1);
            }
            listMenstrual.add(menstrualInfo);
            // The next cycle's start is passed in, so the window is placed relative to it even for
            // undated records.
            fillMenstrualInfo(menstrualInfo, currentDate, pattern, "yyyy-MM-dd", DateUtils.addDays(menstrualStartDate, (i + 1) * menstrualWeek));
        }
        return listMenstrual;
    }

    public final void fillMenstrualInfo(MenstrualInfo menstrualInfo, String currentDate, String pattern, String informationPattern, long time) {
        // Example: a next start on day 30 gives a window end of day 20 and a start nine days
        // earlier, on day 11, both as yyyy-MM-dd strings.
        String parseTime = DateUtils.formatTime(DateUtils.subtractDays(time, 10), informationPattern);
        String startTimeFormat = DateUtils.formatSubtractDays(parseTime, informationPattern, 9);
        String startTime = DateUtils.reformatDate(startTimeFormat, informationPattern, pattern);    //yyyy-MM
        String endTime = DateUtils.reformatDate(parseTime, informationPattern, pattern);    //yyyy-MM
        int startTimeDay = DateUtils.getDayOfMonth(startTimeFormat, informationPattern);
        int endTimeDay = DateUtils.getDayOfMonth(parseTime, informationPattern);
        // When the window crosses a month boundary, only the part inside currentDate is kept,
        // running to the month's last day or from day 1; a window outside the month leaves the
        // record untouched.
        if (startTime.equals(currentDate) && endTime.equals(currentDate)) {
            menstrualInfo.setOvulationStartDay(startTimeDay);
            menstrualInfo.setOvulationEndDay(endTimeDay);
        } else if (startTime.equals(currentDate)) {  //开始时间时当月
            menstrualInfo.setOvulationStartDay(startTimeDay);
            menstrualInfo.setOvulationEndDay(DateUtils.getLastDayOfMonth(currentDate, pattern));
        } else if (endTime.equals(currentDate)) {
            menstrualInfo.setOvulationStartDay(1);
            menstrualInfo.setOvulationEndDay(endTimeDay);
        }
    }
}
