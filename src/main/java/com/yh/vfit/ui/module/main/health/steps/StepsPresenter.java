/*
 * Turns step records loaded by StepsModel into display strings for the steps view, and keeps the
 * month and day data that a date picker reads. Single-record results arrive in onRecordLoaded, and
 * lists arrive in onRecordsLoaded and onRecordsRangeLoaded. onRecordsLoaded rebuilds listDate and
 * mapSelectDate, which getListDate and getMapSelectDate hand out with non-null defaults. Distances
 * go through ProtocolUtils.formatDistance with the unit from unitSetting, durations through
 * DateUtils.formatDuration, and calories are divided by 1000 with integer division. The last
 * target step count is cached so refreshStepNumber can show it again without a new query.
 */
package com.yh.vfit.ui.module.main.health.steps;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StepsPresenter extends BluetoothPresenter<StepsContract.IStepsView, StepsModel> implements StepsContract.IStepsPresenter {

    /**
     * Last target passed to setTargetSteps; it stays null until then, so an earlier
     * refreshStepNumber passes null to the view.
     */
    private String stepNumber;
    /**
     * Months as "yyyy-MM", from the first month with steps up to the current month, built by
     * onRecordsLoaded; getListDate never returns it empty.
     */
    private List<String> listDate;
    /**
     * Maps "yyyy-MM" to the days of that month whose record had non-zero steps, in record order; a
     * repeated date adds its day twice.
     */
    private Map<String, List<Integer>> mapSelectDate;
    private UnitSetting unitSetting;

    public StepsPresenter(StepsContract.IStepsView view) {
        super(view);
        // A missing setting falls back to a default UnitSetting, so the format calls and getUnit
        // never see a null unitSetting.
        unitSetting = getModel().getUnitSetting();
        if (unitSetting == null) {
            unitSetting = new UnitSetting();
        }
    }

    @Override
    public StepsModel createModel() {
        return new StepsModel(this);
    }


    /**
     * Only asks the model to load the records of the given month; nothing is stored here.
     */
    public void saveGoal(int year, int monthOfYear) {
        getModel().loadMonthRecords(year, monthOfYear);
    }

    public void queryDay(String date) {
        getModel().loadRecord(date);
    }

    public void queryDayRange(String startDate, String endDate) {
        getModel().loadWeekRecords(startDate, endDate);
    }

    @Override
    public void onRecordLoaded(SportRecord record) {
        // Zero total steps counts as no data, so the view gets zero placeholders and a null detail
        // list.
        if (record != null && record.getTotalSteps() != 0) {
            String distanceStr = ProtocolUtils.formatDistance(record.getTotalDistance(), unitSetting.getDistanceUnit());

            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("0.00");
            List<SportDetails> list = record.getListSportDetails();
            // Sorts the record's own detail list in place, earliest time first, before it reaches
            // the view.
            Collections.sort(list, (lhs, rhs) -> compareDetailTime(lhs, rhs));

            // Calories are divided by 1000 as ints, so 12345 is shown as "12".
            getView().showDetailSummary(String.valueOf(record.getTotalSteps()),
                    DateUtils.formatDuration(record.getTotalTime()),
                    distanceStr,
                    String.valueOf(record.getTotalCalories() / 1000), list);
        } else {
            getView().showDetailSummary("0", "00:00:00", "0", "0", null);
        }
    }

    /**
     * Compares two details by their "yyyy-MM-dd HH:mm" time in whole seconds; 10:00 against 10:05
     * gives -300, so the earlier detail sorts first.
     */
    public static int compareDetailTime(SportDetails lhs, SportDetails rhs) {
        long date1 = DateUtils.parseMillisFromFormat(lhs.getTime(), "yyyy-MM-dd HH:mm");
        long date2 = DateUtils.parseMillisFromFormat(rhs.getTime(), "yyyy-MM-dd HH:mm");
        return (int)(date1 / 1000 - date2 / 1000);
    }

    @Override
    public void onRecordsLoaded(List<SportRecord> listSportRecord) {
        // Null or empty input returns before anything is reset, so the previous picker data stays
        // in place.
        if (listSportRecord == null || listSportRecord.isEmpty()) {
            return;
        }
        mapSelectDate = new HashMap<>();
        String startDate = null;
        listDate = new ArrayList<>();
        for (int i = 0; i < listSportRecord.size(); i++) {
            SportRecord record = listSportRecord.get(i);
            if (record.getTotalSteps() == 0) {
                continue; //该条记录总步数为零则不显示该天的日期
            }

            String date = record.getTime();

            // startDate is the first non-zero record in list order, so the month list starts from
            // whichever such record comes first in the list.
            if (startDate == null) {
                startDate = date;
            }
            int year = DateUtils.getYear(date, "yyyy-MM-dd");
            int month = DateUtils.getMonth(date, "yyyy-MM-dd");
            int day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");
            // Zero-pads the month, so month 3 gives "<year>-03", the same key form that listDate
            // uses.
            String yearMonth = year + "-" + (month < 10 ? "0" + month : month);
            List<Integer> mapValueList = mapSelectDate.get(yearMonth);
            if (mapValueList == null) {
                mapValueList = new ArrayList<>();
            }
            mapValueList.add(day);
            mapSelectDate.put(yearMonth, mapValueList);
        }

        // Every record had zero steps: the map and listDate stay empty, and getListDate then falls
        // back to the current month.
        if (startDate == null) {
            return;
        }
        int startYear = DateUtils.getYear(startDate, "yyyy-MM-dd");
        int startMonth = DateUtils.getMonth(startDate, "yyyy-MM-dd");
        String toDayDate = DateUtils.formatNow("yyyy-MM-dd");
        int endYear = DateUtils.getYear(toDayDate, "yyyy-MM-dd");
        int endMonth = DateUtils.getMonth(toDayDate, "yyyy-MM-dd");

        // Adds every month from the start month to the current month inclusive. Starting in month
        // 11 with today in month 2 of the next year gives four entries: 11, 12, then 01, 02. A
        // start after the current month adds nothing.
        for (int i = startYear; i <= endYear; i++) {
            int month = i == startYear ? startMonth : 1;
            for (int j = month; j <= (i == endYear ? endMonth : 12); j++) {
                listDate.add(i + "-" + (j < 10 ? "0" + j : j));
            }
        }
    }

    @Override
    public void onRecordsRangeLoaded(List<SportRecord> listSportRecord) {

        // Only records with non-zero steps are summed; an empty list yields zeros and "0" strings
        // for every value.
        int totalSteps = 0;
        int time = 0;
        int distance = 0;
        int calories = 0;
        for (int i = 0; i < listSportRecord.size(); i++) {
            int step = listSportRecord.get(i).getTotalSteps();
            if (step != 0) {
                totalSteps += step;
                time += listSportRecord.get(i).getTotalTime();
                distance += listSportRecord.get(i).getTotalDistance();
                calories += listSportRecord.get(i).getTotalCalories();
            }
        }

        String distanceStr = ProtocolUtils.formatDistance(distance, unitSetting.getDistanceUnit());

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("0.00");

        getView().showRecordSummary(String.valueOf(totalSteps),
                DateUtils.formatDuration(time),
                distanceStr,
                String.valueOf(calories / 1000), listSportRecord);
    }

    @Override
    public void onHealthDataChanged() {
        getView().onHealthDataChanged();
    }

    @Override
    public void setTargetSteps(int targetSteps) {
        stepNumber = String.valueOf(targetSteps);
        getView().showTargetSteps(stepNumber);
    }

    public int getUnit() {
        return unitSetting.getDistanceUnit();
    }

    /**
     * Adds the current "yyyy-MM" when the list is empty, so index 0 always exists for callers.
     */
    public List<String> getListDate() {
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    /**
     * Hands out an empty map, never null, before any records have been loaded.
     */
    public Map<String, List<Integer>> getMapSelectDate() {
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    /**
     * Re-sends the cached target without asking the model.
     */
    public void refreshStepNumber() {
        getView().showTargetSteps(stepNumber);
    }
}
