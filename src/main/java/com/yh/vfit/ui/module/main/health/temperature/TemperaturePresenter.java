/*
 * Backs the temperature screen: the public load and query methods only forward a date, a range, a
 * month or a command to the model, while the overridden methods take records, the unit setting and
 * the measurement state and push results to the view. updateRecordList and showRecord reduce raw
 * values, divided by 100, to body and skin averages, minimums and maximums. These are converted to
 * the unit from getUnit and formatted to one decimal. setRecordList builds the month list and the
 * per-month day map that getListDate and getMapSelectDate serve. Every conversion reads
 * unitSetting, so setUnitSetting must have run before either statistics method.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.health.BleConnectStatePresenter;
import com.yh.vfit.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 体温Presenter
 */
public class TemperaturePresenter extends BleConnectStatePresenter<TemperatureContract.ITemperatureView, TemperatureModel> implements TemperatureContract.ITemperaturePresenter {
    /**
     * Read by getUnit for every conversion and for the unit passed to the view; only
     * setUnitSetting assigns it.
     */
    private UnitSetting unitSetting;
    /**
     * Maps a month key in yyyy-MM form to the days of that month that have a record; setRecordList
     * rebuilds it.
     */
    private Map<String, List<Integer>> mapSelectDate;
    /**
     * Holds every month in yyyy-MM form from the first record's month through the current month,
     * oldest first.
     */
    private List<String> listDate;

    public TemperaturePresenter(TemperatureContract.ITemperatureView view) {
        super(view);
        // Asks the model for the unit setting as soon as the presenter exists, because getUnit
        // depends on setUnitSetting having assigned the field.
        getModel().loadUnitSetting();
    }

    @Override
    public TemperatureModel createModel() {
        return new TemperatureModel(this);
    }

    /**
     * 加载每月体温统计记录
     */
    public void loadRecords(int year, int month) {
        getModel().loadMonthRecords(year, month);
    }

    /**
     * 根据日期查询指定体温记录
     */
    public void queryByDate(String date) {
        getModel().loadRecord(date);
    }

    /**
     * 根据日期范围查询多条体温记录
     */
    public void queryByRange(String startDate, String endDate) {
        getModel().loadWeekRecords(startDate, endDate);
    }

    @Override
    public void loadData() {
        getView().refreshData();
    }

    /**
     * 查询天数据
     */
    public void queryByDay(int command) {
        getModel().sendMeasureCommand(command);
    }

    /**
     * 设置单位
     *
     * @param unitSetting 单位设置
     */
    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        // A null setting is replaced by a default UnitSetting, so getUnit always has an object to
        // read after this call.
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
    }

    @Override
    public void setRecordList(List<TempRecord> recordList) {
        // A null or empty list leaves both date collections exactly as they were, including any
        // values from an earlier call.
        if (recordList != null && !recordList.isEmpty()) {
            mapSelectDate = new HashMap<>();
            listDate = new ArrayList<>();
            String firstDate = null;
            for (int i = 0; i < recordList.size(); i++) {
                String date = recordList.get(i).getTime();
                if (i == 0) {
                    // The month range starts from element 0, so it reaches back to the earliest
                    // record only when the list is ordered oldest first.
                    firstDate = date;
                }
                int year = DateUtils.getYear(date, "yyyy-MM-dd");
                int month = DateUtils.getMonth(date, "yyyy-MM-dd");
                int day = DateUtils.getDayOfMonth(date, "yyyy-MM-dd");

                // Pads the month to two digits so keys match the yyyy-MM entries of listDate;
                // month 3 gives the suffix -03.
                String tab = year + "-" + (month < 10 ? "0" + month : month);
                List<Integer> days = mapSelectDate.get(tab);
                if (days == null) {
                    days = new ArrayList<>();
                }
                // Days are not deduplicated, so two records on the same day put that day in the
                // list twice.
                days.add(day);
                mapSelectDate.put(tab, days);
            }

            int startYear = DateUtils.getYear(firstDate, "yyyy-MM-dd");
            int startMonth = DateUtils.getMonth(firstDate, "yyyy-MM-dd");
            String now = DateUtils.formatNow("yyyy-MM-dd");
            int endYear = DateUtils.getYear(now, "yyyy-MM-dd");
            int endMonth = DateUtils.getMonth(now, "yyyy-MM-dd");
            for (int i = startYear; i <= endYear; i++) {
                // The start month applies only in the start year and the end month only in the
                // current year; years in between run 1 to 12. Example: a first record in November
                // and today in February of the next year yield November, December, January and
                // February.
                for (int j = i == startYear ? startMonth : 1; j <= (i == endYear ? endMonth : 12); j++) {
                    listDate.add(i + "-" + (j < 10 ? "0" + j : j));
                }
            }
        }
    }

    /**
     * 设置手动测量状态改变
     */
    @Override
    public void onMeasureStateChanged(int measureState) {
        getView().setMeasureState(measureState);
    }

    /**
     * 更新体温记录列表
     *
     * @param recordList 体温记录列表
     */
    @Override
    public void updateRecordList(List<TempRecord> recordList) {
        // An empty list shows placeholder dashes and passes no records to the view.
        if (recordList.size() == 0) {
            getView().showRecordStatistics(getUnit(), "--", "--", "--", "--", "--", "--", null);
        } else {
            TempRecord firstRecord = recordList.get(0);
            // Seeds min and max from the first record, then scans every record, including that
            // one, for the lowest minimum, the highest maximum and the sum of the averages.
            double minBody = firstRecord.getMinBodyTemp();
            double maxBody = firstRecord.getMaxBodyTemp();
            double sumAvgBody = 0;
            for (int i = 0; i < recordList.size(); i++) {
                sumAvgBody += recordList.get(i).getAvgBodyTemp();
                if (maxBody < recordList.get(i).getMaxBodyTemp()) {
                    maxBody = recordList.get(i).getMaxBodyTemp();
                }
                if (minBody > recordList.get(i).getMinBodyTemp()) {
                    minBody = recordList.get(i).getMinBodyTemp();
                }
            }
            // Raw values are divided by 100 before convertTemperature applies the unit from
            // getUnit.
            minBody = ProtocolUtils.convertTemperature(minBody / 100.0, getUnit());
            maxBody = ProtocolUtils.convertTemperature(maxBody / 100.0, getUnit());
            sumAvgBody = sumAvgBody / 100.0;
            // Averages the averages. Example: 3650 and 3670 sum to 7320, which gives 73.2 after
            // the division by 100 and 36.6 over two records, before unit conversion.
            sumAvgBody = ProtocolUtils.convertTemperature(sumAvgBody / recordList.size(), getUnit());

            // Skin temperatures go through the same reduction on their own, again seeded from the
            // first record.
            double minSkin = firstRecord.getMinSkinTemp();
            double maxSkin = firstRecord.getMaxSkinTemp();
            double sumAvgSkin = 0;
            for (int i = 0; i < recordList.size(); i++) {
                sumAvgSkin += recordList.get(i).getAvgSkinTemp();
                if (maxSkin < recordList.get(i).getMaxSkinTemp()) {
                    maxSkin = recordList.get(i).getMaxSkinTemp();
                }
                if (minSkin > recordList.get(i).getMinSkinTemp()) {
                    minSkin = recordList.get(i).getMinSkinTemp();
                }
            }
            minSkin = ProtocolUtils.convertTemperature(minSkin / 100.0, getUnit());
            maxSkin = ProtocolUtils.convertTemperature(maxSkin / 100.0, getUnit());
            sumAvgSkin = sumAvgSkin / 100.0;
            sumAvgSkin = ProtocolUtils.convertTemperature(sumAvgSkin / recordList.size(), getUnit());

            // Locale.CHINA fixes the decimal separator to a point whatever the device locale. The
            // pattern #.# keeps at most one decimal and drops a trailing zero, so 37.0 shows as
            // 37.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.#");
            getView().showRecordStatistics(getUnit(), decimalFormat.format(sumAvgBody), decimalFormat.format(sumAvgSkin), decimalFormat.format(minBody), decimalFormat.format(maxBody), decimalFormat.format(minSkin), decimalFormat.format(maxSkin), recordList);
        }
    }

    @Override
    public void showRecord(TempRecord record) {
        if (record == null) {
            getView().showTempStatistics(getUnit(), "--", "--", "--", "--", "--", "--", null);
        } else {
            // The cast makes the division floating point, so a stored 3655 becomes 36.55 rather
            // than a truncated whole number.
            double avgBody = (double) record.getAvgBodyTemp() / 100;
            double avgSkin = (double) record.getAvgSkinTemp() / 100;
            double minBody = (double) record.getMinBodyTemp() / 100;
            double maxBody = (double) record.getMaxBodyTemp() / 100;
            double minSkin = (double) record.getMinSkinTemp() / 100;
            double maxSkin = (double) record.getMaxSkinTemp() / 100;

            avgBody = ProtocolUtils.convertTemperature(avgBody, getUnit());
            avgSkin = ProtocolUtils.convertTemperature(avgSkin, getUnit());
            minBody = ProtocolUtils.convertTemperature(minBody, getUnit());
            maxBody = ProtocolUtils.convertTemperature(maxBody, getUnit());
            minSkin = ProtocolUtils.convertTemperature(minSkin, getUnit());
            maxSkin = ProtocolUtils.convertTemperature(maxSkin, getUnit());

            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.#");

            // Unlike updateRecordList, this hands the view the record's own temperature list
            // instead of the records themselves.
            getView().showTempStatistics(getUnit(), decimalFormat.format(avgBody), decimalFormat.format(avgSkin), decimalFormat.format(minBody), decimalFormat.format(maxBody), decimalFormat.format(minSkin), decimalFormat.format(maxSkin), record.getListTemp());
        }
    }

    public List<String> getListDate() {
        // Never returns an empty list: when setRecordList has produced no months, the current
        // month is added to the field itself. It stays there until a non-empty record list
        // replaces the list.
        if (listDate == null) {
            listDate = new ArrayList<>();
        }
        if (listDate.isEmpty()) {
            listDate.add(DateUtils.formatNow("yyyy-MM"));
        }
        return listDate;
    }

    public Map<String, List<Integer>> getMapSelectDate() {
        // Creates an empty map on first use, so callers never receive null before any records
        // arrive.
        if (mapSelectDate == null) {
            mapSelectDate = new HashMap<>();
        }
        return mapSelectDate;
    }

    public int getUnit() {
        return unitSetting.getTempUnit();
    }

    public boolean supportsTemperature() {
        // Tests the 4096 bit of the device's function control value through
        // ProtocolUtils.isBitSet.
        return ProtocolUtils.isBitSet(DeviceManager.getInstance().getFunctionControl(), 4096);
    }
}
