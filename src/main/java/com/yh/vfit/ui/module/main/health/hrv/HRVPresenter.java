/*
 * Turns HRV records from HRVModel into display strings for HRVFragment and builds the month and
 * day lists for the date popup. Loads go from the fragment through the presenter to the model,
 * then back through processRecords or showRecord to the view. initDateList fills listDate and
 * mapSelectDate during model creation. getDateList and getDateMap read them and supply defaults
 * when no records exist.
 */
package com.yh.vfit.ui.module.main.health.hrv;

import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 获取HRV界面的数据并展示
 */

public class HRVPresenter extends BleConnectStatePresenter<HRVContract.IHRVView, HRVModel> implements HRVContract.IHRVPresenter {

    /**
     * "yyyy-MM" strings from the first record's month through the current month, in ascending
     * order.
     */
    private List<String> listDate;
    /**
     * Keyed by "yyyy-MM", with the days of that month that have records.
     */
    private Map<String, List<Integer>> mapSelectDate;

    public HRVPresenter(HRVContract.IHRVView view) {
        super(view);
    }


    public void loadDayRecord(String dateTime) {
        getModel().loadRecordByDate(dateTime);
    }


    public void loadWeekRecords(String strWeekStart, String strWeekEnd) {
        getModel().loadWeekRecords(strWeekStart, strWeekEnd);
    }

    public void sendMeasureCommand(int measureFlag) {
        getModel().sendMeasureCommand(measureFlag);
    }

    // 处理一组数据
    @Override
    public void processRecords(List<HRVRecord> listRecord) {
        String strHRVAvg = "--";
        String strHRVHigh = "--";
        String strHRVLow = "--";

        // An empty range still updates the view, with a null list, so the previous figures are
        // replaced.
        if (listRecord.size() == 0) {
            getView().showRecords(strHRVAvg, strHRVHigh, strHRVLow, null);
            return;
        }

        int hrvAvg = 0;

        int hrvSum = 0;
        // Seeding high and low from the first record avoids sentinel values.
        int hrvHigh = listRecord.get(0).getMaxHRV();
        int hrvLow = listRecord.get(0).getMinHRV();

        // 遍历所有数据，得到总和、最高值、最低值
        for (int i = 0; i < listRecord.size(); i++) {
            hrvSum += listRecord.get(i).getAvgHRV();
            if (hrvHigh < listRecord.get(i).getMaxHRV())
                hrvHigh = listRecord.get(i).getMaxHRV();
            if (hrvLow > listRecord.get(i).getMinHRV())
                hrvLow = listRecord.get(i).getMinHRV();
        }
        // The mean of the per-record averages, using integer division: averages 40, 50 and 55 give
        // 145 / 3 = 48.
        hrvAvg = hrvSum / listRecord.size();

        strHRVAvg = String.valueOf(hrvAvg);
        strHRVHigh = String.valueOf(hrvHigh);
        strHRVLow = String.valueOf(hrvLow);

        getView().showRecords(strHRVAvg, strHRVHigh, strHRVLow, listRecord);
    }

    @Override
    public void initDateList(List<HRVRecord> hrvRecords) {

        if (hrvRecords == null || hrvRecords.isEmpty())
            return;

        // Both collections are built only here; on null or empty input they keep their old state
        // and the getters supply defaults.
        mapSelectDate = new HashMap<>();
        listDate = new ArrayList<>();
        int day, month, year;

        String firstDate = null;
        for (int i = 0; i < hrvRecords.size(); i++) {
            String date = hrvRecords.get(i).getTime();
            // The month range starts from the first record in list order, so the list is expected
            // oldest first.
            if (i == 0)
                firstDate = date;

            year = DateUtils.getYear(date, "yyyy-MM-dd");
            month = DateUtils.getMonth(date, "yyyy-MM-dd");
            day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");

            // Months below 10 get a leading zero so keys match "yyyy-MM": month 3 becomes "-03".
            String key = year + "-" + (month < 10 ? "0" + month : month);
            List<Integer> listDay = mapSelectDate.get(key);
            if (listDay == null)
                listDay = new ArrayList<>();

            // Each record appends its day, even when that day is already in the list.
            listDay.add(day);
            mapSelectDate.put(key, listDay);
        }


        int firstYear = DateUtils.getYear(firstDate, "yyyy-MM-dd");
        int firstMonth = DateUtils.getMonth(firstDate, "yyyy-MM-dd");

        String date = DateUtils.formatNow("yyyy-MM-dd");
        int thisYear = DateUtils.getYear(date, "yyyy-MM-dd");
        int thisMonth = DateUtils.getMonth(date, "yyyy-MM-dd");

        // Every month from the first record's month to today is listed, including months without
        // records. Month 11 of one year to month 2 of the next gives 11, 12, 01 and 02.
        for (int y = firstYear; y <= thisYear; y++) {
            int startMonth = 1;
            if (y == firstYear)
                startMonth = firstMonth;

            int endMonth = 12;
            if (y == thisYear)
                endMonth = thisMonth;

            for (int m = startMonth; m <= endMonth; m++) {
                listDate.add(y + "-" + (m < 10 ? "0" + m : m));
            }
        }
    }

    @Override
    public void onMeasureStateChanged(int switchState) {
        getView().setMeasureState(switchState);

    }

    /**
     * 显示HRV数据
     *
     * @param hrvRecord 数据库数据
     */
    @Override
    public void showRecord(HRVRecord hrvRecord) {
        // With no record for the day, all values show "--" and the histogram gets a null list.
        if (hrvRecord == null) {
            getView().showHRVInfo("--", "--", "--", null);
            return;
        }

        String avg = String.valueOf(hrvRecord.getAvgHRV());
        String max = String.valueOf(hrvRecord.getMaxHRV());
        String min = String.valueOf(hrvRecord.getMinHRV());
        getView().showHRVInfo(avg, max, min, hrvRecord.getListHRV());
    }

    @Override
    public void refresh() {
        getView().refresh();
    }

    public List<String> getDateList() {
        if (listDate == null) {
            listDate = new ArrayList<>();
        }

        // Falls back to the current month, so callers such as HRVFragment.initData can always read
        // element 0.
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }


        return listDate;
    }

    public Map<String, List<Integer>> getDateMap() {
        // Created on first use, so the popup gets an empty map when no records exist.
        if (mapSelectDate == null)
            mapSelectDate = new HashMap<>();
        return mapSelectDate;
    }



    @Override
    public HRVModel createModel() {
        return new HRVModel(this);
    }

    public boolean isMeasureSupported() {
        int functionControl = DeviceManager.getInstance().getFunctionControl();
        // The fragment shows the measure button only when this is true and a device is connected.
        boolean supported = ProtocolUtils.isBitSet(functionControl, 65536);    // 功能位，决定是否显示HRV测量按钮
        return supported;
    }


    public void loadMonthRecords(int year, int month) {
        getModel().loadMonthRecords(year, month);
    }
}
