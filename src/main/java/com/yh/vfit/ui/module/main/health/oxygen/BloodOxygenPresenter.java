/*
 * Sits between the blood-oxygen fragment and the model. Load calls go straight to the model, and
 * results come back through the contract methods, which turn numbers into strings and call the
 * view. It also holds the list of selectable months and a map from each month to its recorded
 * days, both filled by buildDateList and read by the fragment's date picker.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧 Presenter
 */
public class BloodOxygenPresenter extends BleConnectStatePresenter<BloodOxygenContract.IBloodOxygenView, BloodOxygenModel> implements BloodOxygenContract.IBloodOxygenPresenter {
    /**
     * "yyyy-MM" strings from the first record's month up to the current month, in ascending order.
     */
    private List<String> listDate;
    /**
     * Keys are "yyyy-MM"; values are the day numbers that have records, in record order. A day
     * appears once per record.
     */
    private Map<String, List<Integer>> mapSelectDate;

    public BloodOxygenPresenter(BloodOxygenContract.IBloodOxygenView IBloodOxygenView) {
        super(IBloodOxygenView);
    }

    //    更新月数据
    public void loadMonthData(int year, int month) {
        getModel().loadMonthRecords(year, month);
    }

    public void loadDayData(String day) {
        getModel().loadRecordForDate(day);
    }

    public void loadWeekData(String start, String end) {
        getModel().loadWeekRecords(start, end);
    }

    public void toggleMeasure(int toggleState) {
        getModel().sendMeasureCommand(toggleState);
    }

    @Override
    public void computeStatistics(List<BloodOxygenRecord> mBloodOxygenList) {
//        血氧统计

        if (mBloodOxygenList.size() == 0) {
            // An empty range shows "--" for all three values, with a null record list.
            getView().showRecords("--", "--", "--", null);
        } else {
//        初始化
            int totalValue = 0;
            // Min and max start from the first record, so no sentinel value is needed. The average
            // is the integer mean of the per-record averages, each record weighted equally: for
            // averages 96, 97 and 99, the total is 292 and 292/3 gives 97.
            int minValue = mBloodOxygenList.get(0).getMin();
            int maxValue = mBloodOxygenList.get(0).getMax();
            for (int i = 0; i < mBloodOxygenList.size(); i++) {
                // 统计全部血氧数据
                totalValue += mBloodOxygenList.get(i).getAverage();
                // 统计最大血氧数据
                if (maxValue < mBloodOxygenList.get(i).getMax()) {
                    maxValue = mBloodOxygenList.get(i).getMax();
                }
                // 统计最小血氧数据
                if (minValue > mBloodOxygenList.get(i).getMin()) {
                    minValue = mBloodOxygenList.get(i).getMin();
                }
            }
            getView().showRecords(String.valueOf(totalValue / mBloodOxygenList.size()), String.valueOf(minValue), String.valueOf(maxValue), mBloodOxygenList);

        }

    }

    @Override
    public void buildDateList(List<BloodOxygenRecord> mBloodOxygenList) {
        // For null or empty input, both fields stay unset, and getSelectableDates and
        // getSelectDateMap supply defaults.
        if (null == mBloodOxygenList || mBloodOxygenList.isEmpty()) {
            return;
        }
        mapSelectDate = new HashMap<>();
        listDate = new ArrayList<>();
        String firstTime = null;
        for (int i = 0; i < mBloodOxygenList.size(); i++) {
            String time = mBloodOxygenList.get(i).getTime();
            // The first record's time sets the start month, so the range is only complete when the
            // records come oldest first.
            if (i == 0) firstTime = time;
            int yearDate = DateUtils.getYear(time, "yyyy-MM-dd");
            int monthDate = DateUtils.getMonth(time, "yyyy-MM-dd");
            int dayDate = DateUtils.getDay(time, "yyyy-MM-dd");
            // The month is zero-padded so keys match "yyyy-MM"; month 3 gives "-03".
            String yearMonth = yearDate + "-" + (monthDate < 10 ? "0" + monthDate : monthDate);
            List<Integer> listDay = mapSelectDate.get(yearMonth);
            if (null == listDay) {
                listDay = new ArrayList<>();
            }
            listDay.add(dayDate);
            mapSelectDate.put(yearMonth, listDay);
        }
//        开始年 月
        int startYear = DateUtils.getYear(firstTime, "yyyy-MM-dd");
        int startMonth = DateUtils.getMonth(firstTime, "yyyy-MM-dd");
//        当前年 月
        String nowTime = DateUtils.getCurrentTime("yyyy-MM-dd");
        int nowYear = DateUtils.getYear(nowTime, "yyyy-MM-dd");
        int nowMonth = DateUtils.getMonth(nowTime, "yyyy-MM-dd");

        // If the first record is in month 11 of year Y and now is month 2 of Y+1, the list gets
        // months 11 and 12 of Y, then 1 and 2 of Y+1. A start later than now adds nothing.
        for (int i = startYear; i <= nowYear; i++) {
            int firstMonth = i == startYear ? startMonth : 1;
            int lastMonth = i == nowYear ? nowMonth : 12;
            for (int j = firstMonth; j <= lastMonth; j++) {
                String Month = i + "-" + (j < 10 ? "0" + j : j);
                listDate.add(Month);

            }
        }
    }

    @Override
    public void updateMeasureState(int state) {
        getView().updateMeasureButton(state);
    }

    @Override
    public void showLatestRecord(BloodOxygenRecord mBloodOxygenRecord) {
        if (mBloodOxygenRecord == null) {
            // With no record for the day, the view gets "--" values and a null list.
            getView().showMeasureResults("--", "--", "--", null);
        } else {
            getView().showMeasureResults(String.valueOf(mBloodOxygenRecord.getAverage()), String.valueOf(mBloodOxygenRecord.getMin()), String.valueOf(mBloodOxygenRecord.getMax()), mBloodOxygenRecord.getInfos());

        }
    }

    public List<String> getSelectableDates() {
        // Never returns an empty list: it falls back to the current month alone, which initData
        // relies on when it reads index 0.
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.getCurrentTime("yyyy-MM"));
        }
        return listDate;
    }

    public Map<String, List<Integer>> getSelectDateMap() {
        // Returns an empty map instead of null when no records were found.
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    @Override
    public void onMeasureComplete() {
        getView().onMeasureComplete();
    }

    @Override
    public BloodOxygenModel createModel() {
        return new BloodOxygenModel(this);
    }
}
