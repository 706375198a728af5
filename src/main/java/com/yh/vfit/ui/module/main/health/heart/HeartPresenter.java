/*
 * Sits between HeartFragment and HeartModel. Query calls go straight to the model, and the model's
 * results come back here to be summarised into strings before reaching the view. initDates builds
 * the month list and the per-month day map for the date picker. getDateList and getSelectDateMap
 * never return null, even when no records exist. isHeartSupported reads the device's
 * function-control value on every call.
 */
package com.yh.vfit.ui.module.main.health.heart;

import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeartPresenter extends BleConnectStatePresenter<HeartContract.IHeartView, HeartModel> implements HeartContract.IHeartPresenter {

    /**
     * Keys are "yyyy-MM". Values are the days of that month that have records, one entry per
     * record, so two records on one day add that day twice.
     */
    private Map<String, List<Integer>> mapSelectDate;
    /**
     * Lists every month from the first record's month through the current month, in order, as
     * "yyyy-MM".
     */
    private List<String> listDate;

    public HeartPresenter(HeartContract.IHeartView view) {
        super(view);
    }

    public void queryRecord(String selectedDate) {
        getModel().queryRecord(selectedDate);
    }

    public void queryWeek(String startDate, String endDate) {
        getModel().queryWeek(startDate, endDate);
    }

    public void toggleMeasure(int flag) {
        // flag 0关闭 1开始
        getModel().sendMeasureCommand(flag);

    }

    @Override
    public void showRecords(List<HeartRateRecord> listRecords) {
        // Empty periods show "--" and pass a null list.
        if (listRecords.size() == 0) {
            getView().showChartData("--", "--", "--", null);
        } else {
            // Averages the records' own averages with integer division, which truncates: 70, 75
            // and 76 sum to 221, and 221 / 3 gives 73. Max and min are the extremes over every
            // record's max and min.
            int sumAverage = 0;
            int max = listRecords.get(0).getMaxHeartRate();
            int min = listRecords.get(0).getMinHeartRate();
            for (int i = 0; i < listRecords.size(); i++) {
                sumAverage += listRecords.get(i).getAvgHeartRate();
                if (max < listRecords.get(i).getMaxHeartRate()) {
                    max = listRecords.get(i).getMaxHeartRate();
                }
                if (min > listRecords.get(i).getMinHeartRate()) {
                    min = listRecords.get(i).getMinHeartRate();
                }
            }
            int average = sumAverage / listRecords.size();
            getView().showChartData(String.valueOf(average), String.valueOf(max), String.valueOf(min), listRecords);
        }
    }

    @Override
    public void initDates(List<HeartRateRecord> listRecords) {
        // Leaves both fields null; the getters below then supply defaults.
        if (listRecords == null || listRecords.isEmpty()) {
            return;
        }
        mapSelectDate = new HashMap<>();
        listDate = new ArrayList<>();
        String firstDateTime = null;
        for (int i = 0; i < listRecords.size(); i++) {
            String date = listRecords.get(i).getTime();
            // Only the first list entry sets the start of the month range.
            if (i == 0) {
                firstDateTime = date;
            }
            int year = DateUtils.getYear(date, "yyyy-MM-dd");
            int month = DateUtils.getMonth(date, "yyyy-MM-dd");
            int day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");
            // Pads one-digit months so keys match "yyyy-MM": year Y, month 3 gives "Y-03".
            String key = year + "-" + (month < 10 ? "0" + month : month);
            List<Integer> listDay = mapSelectDate.get(key);
            // A month's first day creates a new list. Later days add to the same list, which put
            // stores again.
            if (listDay == null) {
                listDay = new ArrayList<>();
            }
            listDay.add(day);
            mapSelectDate.put(key, listDay);
        }
        int startYear = DateUtils.getYear(firstDateTime, "yyyy-MM-dd");
        int startMonth = DateUtils.getMonth(firstDateTime, "yyyy-MM-dd");
        String strDateNow = DateUtils.formatNow("yyyy-MM-dd");
        int endYear = DateUtils.getYear(strDateNow, "yyyy-MM-dd");
        int endMonth = DateUtils.getMonth(strDateNow, "yyyy-MM-dd");
        // Adds every month from start to now: starting at month 11 of year Y, with now in month 2
        // of Y+1, gives Y-11, Y-12, Y+1-01, Y+1-02. If the first record's month is later than now,
        // the list stays empty.
        for (int year = startYear; year <= endYear; year++) {
            int start = year == startYear ? startMonth : 1;
            int end =  (year == endYear) ? endMonth : 12;
            for (int month = start; month <= end; month++) {
                listDate.add(year + "-" +(month < 10 ? "0" + month : month));
            }
        }
    }

    @Override
    public void onMeasuring(int flag) {
        getView().setMeasuring(flag);
    }

    @Override
    public void onRefresh() {
        getView().refreshData();
    }

    public List<String> getDateList() {
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        // Falls back to the current month so callers can always read get(0).
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    public Map<String, List<Integer>> getSelectDateMap() {
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    @Override
    public HeartModel createModel() {
        return new HeartModel(this);
    }


    @Override
    public void showRecord(HeartRateRecord record) {
        if (record == null) {
            getView().showDayData("--", "--", "--", null);
        } else {
            getView().showDayData(String.valueOf(record.getAvgHeartRate()), String.valueOf(record.getMaxHeartRate()), String.valueOf(record.getMinHeartRate()), record.getListHeartRate());
        }
    }

    public boolean isHeartSupported() {
        // Reads DeviceManager on each call, so the result follows whichever device is current.
        return ProtocolUtils.isBitSet(DeviceManager.getInstance().getFunctionControl(), 65536);
    }

    public void queryMonth(int year, int month) {
        getModel().queryMonth(year, month);
    }
}
