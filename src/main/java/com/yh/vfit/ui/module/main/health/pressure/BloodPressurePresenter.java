/*
 * Sits between the blood-pressure screen and its model. View queries are passed to the model, and
 * the records it sends back become display strings, with "--" placeholders when no data exists. It
 * also builds the month list and the days-with-data map for the date picker from the device's
 * records at model creation.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodPressurePresenter extends BleConnectStatePresenter<BloodPressureContract.IBloodPressureView, BloodPressureModel>
        implements BloodPressureContract.IBloodPressurePresenter {
    /**
     * Holds "yyyy-MM" keys from the first record's month through the current month, in order.
     */
    private List<String> listDate;
    /**
     * Maps each "yyyy-MM" key to the days of that month that have a record; two records on the
     * same day add that day twice.
     */
    private Map<String, List<Integer>> mapSelectDate;

    public BloodPressurePresenter(BloodPressureContract.IBloodPressureView view) {
        super(view);
    }

    @Override
    public BloodPressureModel createModel() {
        return new BloodPressureModel(this);
    }

    public void queryDay(String dateTime) {
        getModel().queryRecordByDate(dateTime);
    }

    public void queryMonth(int year, int month) {
        getModel().queryMonth(year, month);
    }

    public void queryRange(String start, String end) {
        getModel().queryRange(start, end);
    }

    public void sendMeasure(int flag) {
        getModel().sendMeasureCommand(flag);
    }

    @Override
    public void showDayRecord(BloodPressureRecord record) {
        // No record for the day gives six placeholders and a null list.
        if(record==null){
            getView().showInfoStatistics(
                    "--",
                    "--",
                    "--",
                    "--",
                    "--",
                    "--",
                    null);
        }else {
            // Argument order follows showInfoStatistics: the averages, then the min pair, then the
            // max pair.
            getView().showInfoStatistics(
                    String.valueOf(record.getAvgSystolic()),
                    String.valueOf(record.getAvgDiastolic()),
                    String.valueOf(record.getMinSystolic()),
                    String.valueOf(record.getMinDiastolic()),
                    String.valueOf(record.getMaxSystolic()),
                    String.valueOf(record.getMaxDiastolic()),
                    record.getListBloodPressure());
        }

    }

    @Override
    public void showRangeStatistics(List<BloodPressureRecord> listRecord) {
        // An empty range gives placeholders and returns before the first record is read.
        if(listRecord.size()==0){
            getView().showRecordStatistics(
                    "--",
                    "--",
                    "--",
                    "--",
                    "--",
                    "--",
                    null);
            return;
        }

        // The averages are means of the daily averages, and integer division truncates: daily
        // averages of 120 and 125 give 245/2 = 122.
        int totalShrinks = 0;
        int totalRelaxation = 0;
        // Extremes start from the first record, so the loop only needs to widen them.
        int relaxationMin = listRecord.get(0).getMinDiastolic();
        int relaxationMax = listRecord.get(0).getMaxDiastolic();
        int shrinkMin = listRecord.get(0).getMinSystolic();
        int shrinkMax = listRecord.get(0).getMaxSystolic();
        for (int index = 0;index<listRecord.size();index++) {
            totalShrinks += listRecord.get(index).getAvgSystolic();
            totalRelaxation += listRecord.get(index).getAvgDiastolic();

            if (relaxationMin > listRecord.get(index).getMinDiastolic()){
                relaxationMin = listRecord.get(index).getMinDiastolic();
            }
            if (relaxationMax < listRecord.get(index).getMaxDiastolic()){
                relaxationMax = listRecord.get(index).getMaxDiastolic();
            }

            if (shrinkMin > listRecord.get(index).getMinSystolic()){
                shrinkMin = listRecord.get(index).getMinSystolic();
            }
            if (shrinkMax < listRecord.get(index).getMaxSystolic()){
                shrinkMax = listRecord.get(index).getMaxSystolic();
            }
        }
        int systolization = totalShrinks/listRecord.size();
        int diastolic = totalRelaxation/listRecord.size();

        // Diastolic min and max come before systolic min and max, as showRecordStatistics expects.
        getView().showRecordStatistics(
                String.valueOf(systolization),
                String.valueOf(diastolic),
                String.valueOf(relaxationMin),
                String.valueOf(relaxationMax),
                String.valueOf(shrinkMin),
                String.valueOf(shrinkMax),
                listRecord);
    }

    @Override
    public void loadDates(List<BloodPressureRecord> listRecord) {
        // With no records the fields keep their previous values; getDateList then falls back to
        // the current month.
        if(listRecord==null||listRecord.isEmpty()){
            return;
        }
        mapSelectDate=new HashMap<>();
        listDate=new ArrayList<>();
        String logTime=null;
        for(int i=0;i<listRecord.size();i++){
            String dateTime=listRecord.get(i).getTime();
            // The first record in list order, not the earliest date, sets where the month list
            // starts.
            if(i==0){
                logTime=dateTime;
            }

            int year = DateUtils.getYear(dateTime, "yyyy-MM-dd");
            int month = DateUtils.getMonth(dateTime, "yyyy-MM-dd");
            int day = DateUtils.getDayOfMonth(dateTime, "yyyy-MM-dd");
            // Months are zero-padded, so month 3 becomes "yyyy-03" and matches the "yyyy-MM" keys
            // built below.
            String monthKey = year + "-" + (month < 10 ? ("0" + month) : month);
            List<Integer> dayList = mapSelectDate.get(monthKey);
            if (dayList == null) {
                dayList = new ArrayList<>();
            }
            dayList.add(day);
            mapSelectDate.put(monthKey, dayList);
        }

        // list every month from the first record's month up to the current month
        int startYear = DateUtils.getYear(logTime, "yyyy-MM-dd");
        int startMonth = DateUtils.getMonth(logTime, "yyyy-MM-dd");

        String nowTime = DateUtils.formatNow("yyyy-MM-dd");
        int endYear = DateUtils.getYear(nowTime, "yyyy-MM-dd");
        int endMonth = DateUtils.getMonth(nowTime, "yyyy-MM-dd");

        // Walks month by month from the start month to the current month: from November of year Y
        // to February of Y+1 this adds Y-11, Y-12, Y+1-01 and Y+1-02. A start after now adds
        // nothing.
        for (int year = startYear; year <= endYear; year++) {
            int tempStartMonth = year == startYear ? startMonth : 1;
            int tempEndMonth = year == endYear ? endMonth : 12;
            for (int month = tempStartMonth; month <= tempEndMonth; month++) {
                String monthKey = year + "-" + (month < 10 ? ("0" + month) : month);
                listDate.add(monthKey);
            }
        }
    }

    @Override
    public void onSensorState(int sate) {
        getView().updateMeasureState(sate);
    }

    public List<String> getDateList() {
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        // Never returns an empty list, so callers may read index 0; with no records it holds just
        // the current month.
        if(listDate.isEmpty()){
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    public Map<String, List<Integer>> getDateSelectMap() {
        // Created empty on first call when loadDates never built it, so callers never get null.
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    @Override
    public void onHealthDataReceived() {
        getView().onDataSynced();
    }

}
