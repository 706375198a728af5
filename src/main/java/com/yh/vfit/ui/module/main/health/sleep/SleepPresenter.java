/*
 * Presenter for the sleep screen that turns records into display strings. All durations are in
 * seconds: hours are the value divided by 3600, and minutes are the remainder divided by 60, using
 * integer division throughout. Summaries average each field over the record count, while the
 * detail view formats a single record. initSelectDates builds the month list and the month-to-days
 * map for the date picker, and getDateList and getSelectDateMap return non-null fallbacks when
 * those were never built.
 */
package com.yh.vfit.ui.module.main.health.sleep;

import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepPresenter extends BluetoothPresenter<SleepContract.ISleepView, SleepModel>
        implements SleepContract.ISleepPresenter {

    /**
     * Holds "yyyy-MM" keys in ascending order, from the oldest record's month through the current
     * month inclusive.
     */
    private List<String> listDate;
    /**
     * Maps a "yyyy-MM" key to the days of that month that have a record.
     */
    private Map<String, List<Integer>> mapSelectDate;

    public SleepPresenter(SleepContract.ISleepView iSleepView) {
        super(iSleepView);
    }

    @Override
    public void showAverageSleep(List<SleepRecord> listSleepRecord) {
        // The list must be non-null. An empty list shows "--" everywhere and passes a null record
        // list.
        if (listSleepRecord.size() == 0) {
            getView().showSleepSummary("--", "--", "--", "--", "--", null);
        } else {
            int sleepTime = 0;
            int deepSleepTime = 0;
            int lightSleepTime = 0;
            int wake = 0; 
            for (int i = 0; i < listSleepRecord.size(); i++) {
                sleepTime += listSleepRecord.get(i).getSleepTime();
                wake += listSleepRecord.get(i).getWakeFrequency();
                deepSleepTime += listSleepRecord.get(i).getDeepSleepTime();
                lightSleepTime += listSleepRecord.get(i).getLightSleepTime();
            }
            // Averages the total first, then splits it. For example, 28800 s and 25200 s sum to
            // 54000, giving an average of 27000, which is 7 h and 1800 / 60 = 30 min. Hour and
            // minute are not zero-padded here.
            int asHour = sleepTime / listSleepRecord.size() / 3600; 
            int asMinute = (sleepTime / listSleepRecord.size() % 3600) / 60;
            // Deep and light sleep are averaged per record in the same way, formatted as HH:mm.
            // For example, 5400 s becomes "01:30".
            int asDeepHour = deepSleepTime / listSleepRecord.size() / 3600;
            int asDeepMinute = (deepSleepTime / listSleepRecord.size() % 3600) / 60; 
            StringBuilder deepSleep = new StringBuilder();
            // Pads only values below 10, so an average of 100 hours or more prints three digits.
            if (asDeepHour < 10) {
                deepSleep.append("0");
            }
            deepSleep.append(asDeepHour);
            deepSleep.append(":");
            if (asDeepMinute < 10) {
                deepSleep.append("0");
            }
            deepSleep.append(asDeepMinute);
            
            int asLightHour = lightSleepTime / listSleepRecord.size() / 3600;
            int asLightMinute = (lightSleepTime / listSleepRecord.size() % 3600) / 60;
            StringBuilder lightSleep = new StringBuilder();
            if (asLightHour < 10) {
                lightSleep.append("0");
            }
            lightSleep.append(asLightHour);
            lightSleep.append(":");
            if (asLightMinute < 10) {
                lightSleep.append("0");
            }
            lightSleep.append(asLightMinute);
            // The wake value shown is each record's wake frequency minus one, summed over all records.
            getView().showSleepSummary(String.valueOf(asHour), String.valueOf(asMinute),
                    deepSleep.toString(), lightSleep.toString(),
                    String.valueOf(wake - listSleepRecord.size()), listSleepRecord);
        }
    }

    /**
     * Delegates to the model, which replies through showAverageSleep.
     */
    public void loadRecordsByRange(String start, String end) {
        getModel().loadRecordsByRange(start, end);
    }
    
    @Override
    public void showRecordDetail(SleepRecord sleepRecord) {
        // A missing record shows "--" in every field and passes a null sleep list.
        if (sleepRecord == null) {
            getView().showSleepDetail("--", "--", "--", "--", "--", null);
        } else {
            // For example, 26100 s gives 7 h and 26100 % 3600 = 900, so 900 / 60 = 15 min.
            int hour = sleepRecord.getSleepTime() / 3600;
            int minute = (sleepRecord.getSleepTime() % 3600) / 60;
            int deepHour = sleepRecord.getDeepSleepTime() / 3600;
            int deepMinute = (sleepRecord.getDeepSleepTime() % 3600) / 60;
            StringBuilder deepSleep = new StringBuilder();
            if (deepHour < 10) {
                deepSleep.append("0");
            }
            deepSleep.append(deepHour);
            deepSleep.append(":");
            if (deepMinute < 10) {
                deepSleep.append("0");
            }
            deepSleep.append(deepMinute);
            int lightHour = sleepRecord.getLightSleepTime() / 3600;
            int lightMinute = (sleepRecord.getLightSleepTime() % 3600) / 60;
            StringBuilder lightSleep = new StringBuilder();
            if (lightHour < 10) {
                lightSleep.append("0");
            }
            lightSleep.append(lightHour);
            lightSleep.append(":");
            if (lightMinute < 10) {
                lightSleep.append("0");
            }
            lightSleep.append(lightMinute);
            // The wake count shown is the record's wake frequency minus one.
            getView().showSleepDetail(String.valueOf(hour), String.valueOf(minute), deepSleep.toString(),
                    lightSleep.toString(), String.valueOf(sleepRecord.getWakeFrequency() - 1),
                    sleepRecord.getListSleep());
        }
    }

    @Override
    public void initSelectDates(List<SleepRecord> listRecord) {
        // With no records, both fields stay null, and the getters below supply their defaults.
        if (listRecord == null || listRecord.isEmpty()) {
            return;
        }
        mapSelectDate = new HashMap<>();
        listDate = new ArrayList<>();
        String oldestDate = null;
        for (int i = 0; i < listRecord.size(); i++) {
            String date = listRecord.get(i).getTime();
            // Takes the first record as the oldest, so the list must be ordered oldest first;
            // otherwise the month range below starts too late.
            if (i == 0) {
                oldestDate = date;
            }
            int year = DateUtils.getYear(date, "yyyy-MM-dd");
            int month = DateUtils.getMonth(date, "yyyy-MM-dd");
            int day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");
            // The month is zero-padded so keys match the "yyyy-MM" form; month 3 gives a key
            // ending in "-03".
            String key = year + "-" + (month < 10 ? "0" + month : month);
            List<Integer> listDay = mapSelectDate.get(key);
            if (listDay == null) {
                listDay = new ArrayList<>();
            }
            // A repeated date adds the same day twice to its month's list.
            listDay.add(day);
            mapSelectDate.put(key, listDay);
        }
        int yearStart = DateUtils.getYear(oldestDate, "yyyy-MM-dd");
        int monthStart = DateUtils.getMonth(oldestDate, "yyyy-MM-dd");
        String now = DateUtils.formatNow("yyyy-MM-dd");
        int yearEnd = DateUtils.getYear(now, "yyyy-MM-dd");
        int monthEnd = DateUtils.getMonth(now, "yyyy-MM-dd");
        // For example, an oldest record in month 11 of year Y and a current month of 2 in year Y+1
        // give Y-11, Y-12, (Y+1)-01 and (Y+1)-02.
        for (int i = yearStart; i <= yearEnd; i++) {
            int firstMonth = i == yearStart ? monthStart : 1;
            int lastMonth = i == yearEnd ? monthEnd : 12;
            for (int j = firstMonth; j <= lastMonth; j++) {
                String key = i + "-" + (j < 10 ? "0" + j : j);
                listDate.add(key);
            }
        }
    }

    /**
     * Never returns an empty list: when nothing was built, it adds the current month, so callers
     * can read index 0.
     */
    public List<String> getDateList() {
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    /**
     * Returns an empty map when initSelectDates never ran or had no records.
     */
    public Map<String, List<Integer>> getSelectDateMap() {
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    @Override
    public SleepModel createModel() {
        // The SleepModel constructor immediately calls initSelectDates on this presenter with all
        // stored records.
        return new SleepModel(this);
    }

    public void loadRecordsByMonth(int year, int month) {
        getModel().loadRecordsByMonth(year, month);
    }

    public void loadRecordByDate(String date) {
        getModel().loadRecordByDate(date);
    }


}
