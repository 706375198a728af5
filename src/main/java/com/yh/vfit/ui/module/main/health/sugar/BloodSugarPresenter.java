/*
 * Mediates between the blood sugar view and BloodSugarModel. Requests go down to the model, and
 * the model calls back saveRecord, uploadRecords and loadMonthRecords, which format the results
 * for the view. Stored sugar values are integers in hundredths; they are divided by 100 and shown
 * with two decimals, with "--" when nothing was found. loadMonthRecords fills the month list and
 * the per-month day map. Their getters substitute the current month or an empty map when nothing
 * was loaded. startAutoMeasure builds a simulated reading from the saved standards and the time of
 * day, reuses it in preferences for up to ten minutes, and sends it to the device.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import android.content.Context;

import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.PrefUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class BloodSugarPresenter extends BleConnectStatePresenter<BloodSugarContract.IBloodSugarView, BloodSugarModel> implements BloodSugarContract.IBloodSugarPresenter {

    /**
     * Keys are "yyyy-MM" with a zero-padded month; values are the days of that month that have a
     * record, and a day appears again for each further record on it.
     */
    private Map<String, List<Integer>> mapSelectDate;
    /**
     * Every month from the first record's month through the current month, in order, including
     * months with no record.
     */
    private List<String> listDate;

    /**
     * 测量时加入的随机值
     * 阈值在10之间浮动
     */
    private int[] randomList = {10, -10};

    public BloodSugarPresenter(BloodSugarContract.IBloodSugarView iBloodSugarView) {
        super(iBloodSugarView);
    }

    @Override
    public BloodSugarModel createModel() {
        return new BloodSugarModel(this);
    }

    public void loadRecordRange(int startDate, int stopDate) {
        getModel().loadRecordRange(startDate, stopDate);
    }

    public void loadRecord(String date) {
        getModel().showRecord(date);
    }

    public void loadRecordsBetween(String start, String end) {
        getModel().loadRecordsBetween(start, end);
    }

    public int getReferenceCount() {
        List<BloodSugarReference> list = getModel().getReferences();
        // A null list from the store counts as zero references.
        return (list != null) ? list.size() : 0;
    }

    public List<BloodSugarStandard> getStandards() {
        return getModel().getStandards();
    }

    public void sendMeasureCommand(int sugar, int value) {
        getModel().sendMeasureCommand(sugar, value);
    }

    /**
     * Time is minutes since midnight, with no date. Example: stored 600 (10:00), now 10:08 gives
     * 608, a difference of 8, so the stored value is reused. At 10:11 a new value is computed.
     * Before anything is stored the time defaults to -1, so a value is then computed.
     */
    public void startAutoMeasure(Context context, int sugar) {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        int time = h * 60 + m;
        int value = 0;
        // 只有当时间间隔在10分钟之内，才会复用测量值
        int savedTime = PrefUtil.getInt(context, "blood_sugar_time", -1);
        // Because the difference uses minutes since midnight, a reading stored at 1435 (23:55) and
        // a call at 0:02 (2) differ by 1433, so a new value is computed across midnight.
        if (savedTime < 0 || Math.abs(time - savedTime) > 10) {
            value = computeSimulatedValue(h, m);
            // Value and time are written together so a later call within ten minutes reads the
            // value that belongs to the stored time.
            PrefUtil.putInt(context, "blood_sugar_value", value);
            PrefUtil.putInt(context, "blood_sugar_time", time);
        } else {
            value = PrefUtil.getInt(context, "blood_sugar_value", 0);
        }
        sendMeasureCommand(sugar, value);
    }

    public void saveStandards(List<BloodSugarStandard> standards) {
        getModel().saveStandards(standards);
    }

    @Override
    public void saveRecord(BloodSugarRecord record) {
        // A null record means the model found nothing for that date, so placeholders and no sample
        // list are shown.
        if (record == null) {
            getView().showSummary("--", "--", "--", null);
        } else {
            // Hundredths to units: a stored 568 becomes 5.68.
            double avg = record.getAvgBloodSugar() / 100.0;
            double min = record.getMinBloodSugar() / 100.0;
            double max = record.getMaxBloodSugar() / 100.0;
            // The cast is needed for applyPattern. The fixed locale keeps '.' as the decimal
            // separator whatever the device locale. "0.00" always prints two decimals with at
            // least one integer digit, so 0.5 prints as "0.50".
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            df.applyPattern("0.00");
            getView().showSummary(df.format(avg), df.format(min), df.format(max), record.getListBloodSugar());
        }
    }

    @Override
    public void uploadRecords(List<BloodSugarRecord> bloodSugarRecords) {
        // An empty range shows placeholders; the list itself must not be null because size() is
        // read first.
        if (bloodSugarRecords.size() == 0) {
            getView().showHistory("--", "--", "--", null);
        } else {
            // Seeding min and max from the first record avoids sentinel values; visiting index 0
            // again in the loop changes nothing.
            double min = bloodSugarRecords.get(0).getMinBloodSugar();
            double max = bloodSugarRecords.get(0).getMaxBloodSugar();
            // Sums each record's own average in hundredths, so the result is an average of daily
            // averages and is not weighted by sample count: 500 and 700 give 1200 / 2 / 100 =
            // 6.00.
            int avg = 0;
            for (int i = 0; i < bloodSugarRecords.size(); i++) {
                avg += bloodSugarRecords.get(i).getAvgBloodSugar();
                if (max < bloodSugarRecords.get(i).getMaxBloodSugar()) {
                    max = bloodSugarRecords.get(i).getMaxBloodSugar();
                }
                if (min > bloodSugarRecords.get(i).getMinBloodSugar()) {
                    min = bloodSugarRecords.get(i).getMinBloodSugar();
                }
            }
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            df.applyPattern("0.00");
            // Casting before dividing keeps the fraction: a sum of 1201 over 2 records gives 600.5
            // instead of 600.
            double avgValue = (double) avg / bloodSugarRecords.size() / 100.0;
            getView().showHistory(df.format(avgValue), df.format(min / 100.0), df.format(max / 100.0), bloodSugarRecords);
        }
    }

    @Override
    public void loadMonthRecords(List<BloodSugarRecord> list) {
        // A null or empty list leaves both fields untouched, null on a first run, and the getters
        // then supply defaults.
        if(list != null && !list.isEmpty()){
            // Both collections are replaced on each call, not merged with earlier results.
            mapSelectDate = new HashMap<>();
            listDate = new ArrayList<>();
            String firstDate = null;
            for(int i=0; i<list.size(); i++) {
                String date = list.get(i).getTime();
                if(i == 0) {
                    // The month list starts at the first element's month, so it covers every
                    // record only when the list begins with the oldest one.
                    firstDate = date;
                }
                int year = DateUtils.getYear(date, "yyyy-MM-dd");
                int month = DateUtils.getMonth(date, "yyyy-MM-dd");
                int day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");
                // Zero padding makes month 3 the key suffix "03", matching the "yyyy-MM" text used
                // for listDate and by getListDate.
                String yearAndMonth = year + "-" + (month < 10 ? ("0" + month) : month);
                List<Integer> listDay = mapSelectDate.get(yearAndMonth);
                if (listDay == null) {
                    listDay = new ArrayList<>();
                }
                listDay.add(day);
                mapSelectDate.put(yearAndMonth, listDay);
            }
            int startY = DateUtils.getYear(firstDate, "yyyy-MM-dd");
            int startM = DateUtils.getMonth(firstDate, "yyyy-MM-dd");
            String now = DateUtils.formatNow("yyyy-MM-dd");
            int nowY = DateUtils.getYear(now, "yyyy-MM-dd");
            int nowM = DateUtils.getMonth(now, "yyyy-MM-dd");
            // For a first record in month 11 of one year and a current month 2 of the next, this
            // yields months 11 and 12, then 01 and 02.
            for(int year=startY; year<=nowY; year++){
                int startMonth = year == startY ? startM : 1;
                int endMonth = year == nowY ? nowM : 12;
                for(int month=startMonth; month<=endMonth; month++){
                    String temp = year + "-" + (month < 10 ? "0" + month : month);
                    listDate.add(temp);
                }
            }
        }
    }

    @Override
    public void loadRecordsByState(int switchState) {
        getView().updateMeasureState(switchState);
    }

    @Override
    public void loadData() {
        getView().refreshData();
    }

    /**
     * 获取从第一条记录到当前的月份
     *
     */
    public List<String> getListDate() {
        if(listDate == null) {
            listDate = new ArrayList<>();
        }
        if(listDate.isEmpty()){
            // Guarantees callers at least one month, the current one, even with no records.
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    /**
     * 获取每个月份中有记录的日期
     */
    public Map<String, List<Integer>> getMapSelectDate() {
        // Returns a live map, so a caller's changes show up in later calls until loadMonthRecords
        // replaces it.
        if(mapSelectDate == null){
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    /**
     * 根据当前时间，产生相应的测量值
     *
     * @param h 小时
     * @param m 分钟
     * @return  血糖的测试数据
     */
    public int computeSimulatedValue(int h, int m) {
        // The variable first holds minutes since midnight for the standard lookup, and is then
        // reused for the result.
        int value = h * 60 + m;
        BloodSugarStandard standard = getModel().getStandardByMinute(value);
        if (standard == null) {
            // Falls back to the standard of reference type 8 when none covers the current minute.
            standard = getModel().getStandardByHour(8);
        }
        int standardRange = getStandardRange(standard);
        // addRange is the number of 10-unit steps from start to end reference plus one, so it is
        // at least 1 and the division below cannot be by zero. For references 500 to 700 it is 200
        // / 10 + 1 = 21, and a standard spanning 420 minutes then gives 420 / 21 = 20 minutes per
        // step.
        int addRange = Math.abs(standard.getEndReference()-standard.getStartReference()) / 10 + 1;
        // 假定均分求解
        int averageValue = standardRange / addRange;
        // 从开始参考值起，按10逐步递增或递减
        value = 0;
        // The loop stops at the first step whose start time lies after the current minute. In the
        // 500 to 700 example a full run yields 500 + 20 × 10 = 700.
        for (int i = 0; i < addRange; i++) {
            // For a start time of 480 with 20-minute steps at 8:45 (525), steps at 480, 500 and
            // 520 run, giving 500, 510 and 520, and the step at 540 stops the loop, leaving 520.
            // If the current minute lies before the start time, the loop stops at once and value
            // stays 0.
            if (standard.getStartTime() + averageValue * i > h * 60 + m) {
                break;
            }
            // The first step that runs sets the start reference; each later step moves ten toward
            // the end reference.
            if(value > 0){
                // 结束参考值小于开始参考值时递减
                if(standard.getStartReference() > standard.getEndReference()){
                    value = value - 10;
                }else{
                    value += 10;
                }
            }else{
                value = standard.getStartReference();
            }
        }
        int randomIndex = new Random().nextInt(randomList.length);
        int random = randomList[randomIndex];
        value = value + random;
        // A result outside 200 to 4000, such as 0 + 10 when no step ran, is replaced by the end
        // reference plus the same offset.
        if(value < 200 || value > 4000) {
            value = standard.getEndReference() + random;
        }
        return value;
    }

    /**
     * 计算标准的间隔
     */
    public final int getStandardRange(BloodSugarStandard standard) {
        // Both times are minutes since midnight; the result is the span that computeSimulatedValue
        // divides into equal steps.
        return standard.getEndTime() - standard.getStartTime();
    }
}
