/*
 * Builds bar chart entries for history pages from the local database. reloadData, reloadHeartData
 * and reloadDayData each set dataCount first and fill per-slot arrays of values and durations.
 * They pass these to showBars, or straight to setChartData, which installs the data, the x-axis
 * labels and a marker built from dataCount. dataCount must therefore be set before the chart data.
 * Data and time types given through the setters only take effect on the next reload.
 */
package com.daltatix.view.activity.home.history;

import android.content.Context;
import android.graphics.Color;

import com.daltatix.entity.BarExtraData;
import com.daltatix.vfit.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.DevDaySport;
import com.ralravik.data.sql.entity.DevSport;
import com.ralravik.data.sql.entity.HeartDayData;
import com.ralravik.data.sql.entity.SleepData;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fills the history bar chart from the stored data. A day page has one bar per hour of the chosen
 * day; a week page one bar per day and a month page one bar per week, from TimeEnum.START_DATE up
 * to now, the newest at the right (bar x = dataCount - position of its slot). Each bar carries a
 * BarExtraData for its marker. A day reload also hands the day's sport totals to the listener.
 */
public class BarChartUtils {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public interface DataListener {
        void sendData(Object o);
    }

    private final BarChart mChart;
    private final Context mContext;
    private final DataListener mListener;
    private HistoryDataActivity.DataType mDataType;
    private TimeEnum mTimeType;
    private int dataCount;

    public BarChartUtils(BarChart chart, Context context, HistoryDataActivity.DataType dataType, TimeEnum timeType, DataListener listener) {
        this.mChart = chart;
        this.mContext = context;
        this.mDataType = dataType;
        this.mTimeType = timeType;
        this.mListener = listener;
    }

    public void setDataType(HistoryDataActivity.DataType dataType) {
        this.mDataType = dataType;
    }

    public void setTimeType(TimeEnum timeType) {
        this.mTimeType = timeType;
    }

    /** Number of slots before the newest bar. */
    public int getDataCount() {
        return dataCount;
    }

    /** The unit of one bar on a page of the given time type. */
    public TimeEnum getXTimeType(TimeEnum timeType) {
        switch (timeType) {
            case DAY:
                return TimeEnum.HOUR;
            case WEEK:
                return TimeEnum.DAY;
            case MONTH:
                return TimeEnum.WEEK;
            default:
                return timeType;
        }
    }

    /** Sport or sleep bars for the whole range of the current time type. */
    public void reloadData() {
        if (mTimeType == TimeEnum.DAY) {
            // A day page is served by reloadDayData for today, starting where
            // TimeEnum.DAY.long2longStart puts the current day's start.
            reloadDayData(TimeEnum.DAY.long2longStart(System.currentTimeMillis()));
            return;
        }
        TimeEnum xType = getXTimeType(mTimeType);
        // The slot index of START_DATE is the highest slot, so slots 0 to dataCount cover the
        // range and the arrays need dataCount + 1 cells.
        dataCount = xType.time2Position(TimeEnum.START_DATE);
        float[] values = new float[dataCount + 1];
        float[] durations = new float[dataCount + 1];
        String userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        String devId = SharedPreferenceUtils.getInstance().getBlueAddress();
        long now = System.currentTimeMillis();
        if (mDataType == HistoryDataActivity.DataType.SLEEP) {
            // The sleep manager takes its range as strings in seconds, unlike the sport query
            // below, which takes milliseconds.
            List<SleepData> sleeps = (List<SleepData>) DataManagerFactory.getInstance().getSleepDataManager().getDataList(new String[]{
                    userId, "" + TimeEnum.START_DATE / 1000, "" + now / 1000, "" + 0, devId});
            for (SleepData sleep : sleeps) {
                int position = xType.time2Position(sleep.getSleepDay() * 1000L);
                values[position] += sleep.getSleepTime();
                // For sleep, the bar value and the marker duration are the same sleep time.
                durations[position] += sleep.getSleepTime();
            }
        } else {
            List<DevDaySport> days = DataManagerFactory.getInstance().getDevSportDataManager()
                    .getDayDataList(userId, TimeEnum.START_DATE, now, devId);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            for (DevDaySport day : days) {
                Date date;
                try {
                    // Days whose date text does not parse as yyyy-MM-dd are skipped rather than
                    // aborting the page.
                    date = dayFormat.parse(day.getSportDay());
                } catch (ParseException e) {
                    continue;
                }
                int position = xType.time2Position(date.getTime());
                values[position] += valueOf(day.getWalkSteps(), day.getDistance(), day.getCalories(), day.getDuration());
                // Marker durations are the day's duration divided by 60, the same scale valueOf
                // uses for the DURATION type.
                durations[position] += day.getDuration() / 60f;
            }
        }
        showBars(values, durations, xType);
    }

    /** Average heart rate per day (week page) or per week (month page). */
    public void reloadHeartData() {
        // Heart data has no hour bars here: a day page falls back to the week layout of one bar
        // per day.
        TimeEnum xType = getXTimeType(mTimeType == TimeEnum.DAY ? TimeEnum.WEEK : mTimeType);
        dataCount = xType.time2Position(TimeEnum.START_DATE);
        float[] sums = new float[dataCount + 1];
        int[] counts = new int[dataCount + 1];
        List<HeartDayData> days = DataManagerFactory.getInstance().getHeartDataManager().getDayDataList(new String[]{
                SharedPreferenceUtils.getInstance().getUserId() + "", TimeEnum.START_DATE + "", System.currentTimeMillis() + "", "0",
                SharedPreferenceUtils.getInstance().getBlueAddress()});
        for (HeartDayData day : days) {
            int position = xType.time2Position(day.getStartTime());
            // Each day's average is weighted by its reading count. A week mixing an average of 70
            // over 10 readings with 80 over 30 gives (700 + 2400) / 40 = 77.5, not 75.
            sums[position] += (float) day.getAvgHeart() * day.getCount();
            counts[position] += day.getCount();
        }
        float[] values = new float[dataCount + 1];
        for (int i = 0; i <= dataCount; i++) {
            // Slots without readings show 0 instead of dividing by zero.
            values[i] = counts[i] == 0 ? 0 : sums[i] / counts[i];
        }
        // Heart bars carry zero durations for the marker.
        showBars(values, new float[dataCount + 1], xType);
    }

    /** Hour bars of one day (dayStart in milliseconds); the day's sum goes to the listener. */
    public void reloadDayData(long dayStart) {
        // Fixed 24 hourly slots, 0 to 23, whatever the time type.
        dataCount = 23;
        float[] values = new float[24];
        float[] durations = new float[24];
        List<DevSport> sports = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(
                SharedPreferenceUtils.getInstance().getUserId() + "", dayStart, dayStart + DAY_MILLIS,
                SharedPreferenceUtils.getInstance().getBlueAddress());
        // The watch reports running totals of the day, so the day's sum is its last record and
        // each record adds what grew since the one before it.
        DevSport total = new DevSport();
        total.setStartSecs(dayStart);
        for (DevSport sport : sports) {
            // Records outside the 24 hours from dayStart are skipped and do not update the running
            // total.
            int hour = (int) ((sport.getStartSecs() - dayStart) / (60 * 60 * 1000L));
            if (hour < 0 || hour > 23) {
                continue;
            }
            // Example: records at 08:10 with 500 steps, 08:40 with 800 and 09:20 with 1500 give
            // hour 8 a total of 500 + 300 = 800 and hour 9 a total of 700, and total ends at 1500.
            // The differences hold only when records come oldest first.
            values[hour] += valueOf(sport.getWalkSteps() - total.getWalkSteps(), sport.getDistance() - total.getDistance(),
                    sport.getCalories() - total.getCalories(), sport.getDuration() - total.getDuration());
            durations[hour] += (sport.getDuration() - total.getDuration()) / 60f;
            total.setWalkSteps(sport.getWalkSteps());
            total.setDistance(sport.getDistance());
            total.setCalories(sport.getCalories());
            total.setDuration(sport.getDuration());
        }
        // Hour bars run from 0:00 at x = 0, so x is the hour itself.
        List<BarEntry> entries = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            entries.add(new BarEntry(hour, values[hour], new BarExtraData(mDataType, durations[hour])));
        }
        setChartData(entries, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.format(Locale.US, "%02d:00", (int) value);
            }
        });
        if (mListener != null) {
            // The listener gets the last record's totals stamped with dayStart; with no records
            // every total keeps its initial value.
            mListener.sendData(total);
        }
    }

    private float valueOf(int steps, int distance, int calories, int duration) {
        switch (mDataType) {
            case DISTANCE:
                return distance;
            case CALORIE:
                return calories;
            case DURATION:
                return duration / 60f;
            default:
                return steps;
        }
    }

    private void showBars(float[] values, float[] durations, final TimeEnum xType) {
        List<BarEntry> entries = new ArrayList<>();
        // Walks from the oldest slot to the newest so entries are added in increasing x: with
        // dataCount 3, positions 3, 2, 1, 0 become x 0, 1, 2, 3.
        for (int position = dataCount; position >= 0; position--) {
            entries.add(new BarEntry(dataCount - position, values[position], new BarExtraData(mDataType, durations[position])));
        }
        setChartData(entries, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Inverts the x mapping back to a slot index for the label text: x 3 with
                // dataCount 3 is slot 0.
                return xType.getBarTimeStr(dataCount - (int) value);
            }
        });
        // Scrolls to the newest bar at the right end.
        mChart.moveViewToX(dataCount);
    }

    private void setChartData(List<BarEntry> entries, IAxisValueFormatter formatter) {
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(Color.WHITE);
        mChart.setData(new BarData(dataSet));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole x values, one per bar slot.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        // The marker gets the current page's bar unit and dataCount, so it is rebuilt on every
        // reload.
        mChart.setMarker(new MyMarkerView(mContext, R.layout.custom_marker_view, getXTimeType(mTimeType), dataCount));
        mChart.invalidate();
    }
}
