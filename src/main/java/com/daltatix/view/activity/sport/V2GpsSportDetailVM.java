/*
 * Loads one sport record's track and sensor readings and turns them into chart settings for a
 * detail screen. setDevMixSport is the entry point: it stores the record, reads whichever lists
 * the caller did not pass, and sets each LiveData once. newConfig gives every chart the same x
 * range in seconds from the start. The heart, step and pace builders add their entries, and fill
 * computes the maximum, the average and the LineData from them. setDevMixSport uses setValue, so
 * it must be called on the main thread.
 */
package com.daltatix.view.activity.sport;

import android.app.Application;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import com.daltatix.vfit.R;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.ralravik.data.manager.DataManagerFactory;
import com.ralravik.data.sql.entity.DevMixSport;
import com.ralravik.data.sql.entity.GpsPoint;
import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.data.sql.entity.HeartData;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UnitUtil;
import com.talsaro.v2.gps.map.loc.PointData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Detail of one finished sport: the record, its track, and the heart, cadence, stride and pace
 * charts built from the step/pace points and the heart rates the watch stored during the sport.
 */
public class V2GpsSportDetailVM extends AndroidViewModel {

    /** Heart-rate bands (lower bounds, bpm) and their names, as the heart screens show them. */
    private static final int[] HEART_BANDS = {80, 110, 130, 160, 180, 220};
    /**
     * Band b covers HEART_BANDS[b] up to but not including HEART_BANDS[b + 1], so six bounds give
     * five named bands. A reading below 80, or at 220 and above, counts in none.
     */
    private static final int[] HEART_BAND_NAMES = {R.string.warm_up, R.string.fat_burning,
            R.string.bpmMedium_title, R.string.stamina_enhancement, R.string.extreme_exercise};

    public DevMixSport mMixSport;
    public GpsSportTypeConfigItem.ShowChartConfigBean mShowSportType;

    public MutableLiveData<List<PointData>> pointData = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mHeartLineConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mCadenceConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mStrideConfig = new MutableLiveData<>();
    public MutableLiveData<LineConfig> mPaceConfig = new MutableLiveData<>();
    public MutableLiveData<List<GpsStepInfoPoint>> paceViewData = new MutableLiveData<>();

    public V2GpsSportDetailVM(@NonNull Application application) {
        super(application);
    }

    /** What one line chart shows: x in seconds from the start, y in the chart's unit. */
    public static class LineConfig<T> {
        public List<T> points = new ArrayList<>();
        public float minValue;
        public float maxValue;
        public float spaceBottom = 10f;
        public float spaceTop = 10f;
        public int labelCount = 5;
        public IAxisValueFormatter mIAxisValueFormatter;
        public long startTime;
        public long endTime;
        public float axisMinimum;
        public float axisMaxmum;
        public int labelNum = 5;
        public int avgValue;
        public boolean isEmpty = true;
        public LineData mLineData;
        public int yVals1size;
        /**
         * Maps each band name to the seconds spent in that band, in band order.
         */
        public LinkedHashMap<String, Float> heartMap = new LinkedHashMap<>();
    }

    /**
     * Pace (minutes and seconds per km) for a speed in m/s.
     */
    public static String getPaceStrBySpeed(float speed) {
        // Multiplying by 3.6 turns m/s into km/h for UnitUtil: 3 m/s becomes 10.8 km/h.
        return UnitUtil.km_h2Avgpace(speed * 3.6f);
    }

    /**
     * Lists that are null are read from the database for the record's time span (points are
     * stamped in seconds, the record in milliseconds).
     */
    public void setDevMixSport(DevMixSport mixSport, List<GpsPoint> gpsPoints, List<GpsStepInfoPoint> stepInfos,
                               List<GpsStepInfoPoint> paceInfos) {
        mMixSport = mixSport;
        mShowSportType = GpsSportTypeConfigUtils.getInstance(getApplication())
                .getConfigs(mixSport.getSportType(), mixSport.getReserveInt_1()).getShowChartConfig();
        // A record without a user id falls back to the logged-in user.
        String userId = mixSport.getUserId() != null ? mixSport.getUserId() : SharedPreferenceUtils.getInstance().getUserId() + "";
        String devId = SharedPreferenceUtils.getInstance().getBlueAddress();
        // Points are queried in seconds, so the record's millisecond bounds are divided by 1000
        // and the fraction is dropped.
        long startS = mixSport.getStartTime() / 1000;
        long endS = mixSport.getEndTime() / 1000;

        if (gpsPoints == null) {
            // endS + 1 widens the track query by one second past the end.
            gpsPoints = (List<GpsPoint>) DataManagerFactory.getInstance().getGpsDataManager()
                    .getDataList(userId, devId, startS, endS + 1);
        }
        List<PointData> points = new ArrayList<>();
        for (GpsPoint p : gpsPoints) {
            points.add(new PointData(p.getLatitude(), p.getLongitude(), 0, p.getSpeed(), 0, (int) p.getCurTime()));
        }
        pointData.setValue(points);

        // If either list is missing, both are rebuilt from one query, but only the missing one is
        // replaced.
        if (stepInfos == null || paceInfos == null) {
            List<GpsStepInfoPoint> stored = (List<GpsStepInfoPoint>) DataManagerFactory.getInstance()
                    .getGpsStepInfoPointManager().getDataList(userId, devId, startS, endS);
            List<GpsStepInfoPoint> steps = new ArrayList<>();
            List<GpsStepInfoPoint> paces = new ArrayList<>();
            for (GpsStepInfoPoint p : stored) {
                // Type 2 marks pace points; every other type counts as a step point.
                if (p.getType() == 2) paces.add(p);
                else steps.add(p);
            }
            if (stepInfos == null) stepInfos = steps;
            if (paceInfos == null) paceInfos = paces;
        }

        // Heart rates are stamped in milliseconds.
        List<HeartData> hearts = (List<HeartData>) DataManagerFactory.getInstance().getHeartDataManager()
                .getDataList(userId, devId, mixSport.getStartTime(), mixSport.getEndTime());

        mHeartLineConfig.setValue(heartConfig(hearts, startS, endS));
        mCadenceConfig.setValue(stepConfig(stepInfos, startS, endS, true));
        mStrideConfig.setValue(stepConfig(stepInfos, startS, endS, false));
        mPaceConfig.setValue(paceConfig(paceInfos, startS, endS));
        // The pace view gets the list as passed or read, including points the pace chart skips for
        // having no pace.
        paceViewData.setValue(paceInfos);
    }

    private <T> LineConfig<T> newConfig(long startS, long endS) {
        LineConfig<T> config = new LineConfig<>();
        config.startTime = startS;
        config.endTime = endS;
        config.axisMinimum = 0;
        // The axis length is at least 1, so a sport that starts and ends in the same second still
        // has a non-empty axis.
        config.axisMaxmum = Math.max(1, endS - startS);
        config.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int v = (int) value;
                // The 0 label at the start of the axis is left blank.
                return v == 0 ? "" : "" + v;
            }
        };
        return config;
    }

    /** Fills data, maximum, average and range from the entries (x: seconds from start). */
    private void fill(LineConfig<?> config, List<Entry> entries, int color) {
        // Starting the maximum at 0 works because each builder passes only positive values.
        float max = 0;
        float sum = 0;
        for (Entry e : entries) {
            max = Math.max(max, e.getY());
            sum += e.getY();
        }
        config.isEmpty = entries.isEmpty();
        config.yVals1size = entries.size();
        config.maxValue = max;
        config.minValue = 0;
        // The average is rounded to an int: heart readings of 100 and 141 give 120.5, stored as
        // 121.
        config.avgValue = entries.isEmpty() ? 0 : Math.round(sum / entries.size());
        LineDataSet set = new LineDataSet(entries, "");
        set.setColors(color);
        set.setDrawCircles(false);
        config.mLineData = new LineData(set);
        config.mLineData.setDrawValues(false);
    }

    private LineConfig<HeartData> heartConfig(List<HeartData> hearts, long startS, long endS) {
        LineConfig<HeartData> config = newConfig(startS, endS);
        List<Entry> entries = new ArrayList<>();
        float[] bandSeconds = new float[HEART_BAND_NAMES.length];
        for (int i = 0; i < hearts.size(); i++) {
            HeartData h = hearts.get(i);
            // Readings of 0 or less are left out of both the chart and the band times.
            if (h.getHeartNumber() <= 0) continue;
            config.points.add(h);
            long atS = h.getStartTime() / 1000;
            entries.add(new Entry(atS - startS, h.getHeartNumber()));
            // Each reading counts until the next one (or the end of the sport).
            long nextS = i + 1 < hearts.size() ? hearts.get(i + 1).getStartTime() / 1000 : endS;
            for (int b = 0; b < HEART_BAND_NAMES.length; b++) {
                if (h.getHeartNumber() >= HEART_BANDS[b] && h.getHeartNumber() < HEART_BANDS[b + 1]) {
                    // max(0, ...) keeps readings out of time order from subtracting time.
                    bandSeconds[b] += Math.max(0, nextS - atS);
                }
            }
        }
        for (int b = 0; b < HEART_BAND_NAMES.length; b++) {
            config.heartMap.put(getApplication().getString(HEART_BAND_NAMES[b]), bandSeconds[b]);
        }
        fill(config, entries, Color.RED);
        return config;
    }

    /** Cadence in steps per minute, or stride in centimetres per step, of the step points. */
    private LineConfig<GpsStepInfoPoint> stepConfig(List<GpsStepInfoPoint> steps, long startS, long endS, boolean cadence) {
        LineConfig<GpsStepInfoPoint> config = newConfig(startS, endS);
        List<Entry> entries = new ArrayList<>();
        for (GpsStepInfoPoint p : steps) {
            // Example: a cadence of 2.5 gives 150 steps per minute, and a stride of 0.85 gives 85
            // cm.
            float value = cadence ? p.getCadence() * 60 : p.getStride() * 100;
            if (value <= 0) continue;
            config.points.add(p);
            entries.add(new Entry(p.getTime() - startS, Math.round(value)));
        }
        fill(config, entries, cadence ? Color.parseColor("#F5A623") : Color.parseColor("#7ED321"));
        return config;
    }

    /** Pace points as speeds (m/s); the axis shows them as a pace. */
    private LineConfig<GpsStepInfoPoint> paceConfig(List<GpsStepInfoPoint> paces, long startS, long endS) {
        LineConfig<GpsStepInfoPoint> config = newConfig(startS, endS);
        List<Entry> entries = new ArrayList<>();
        for (GpsStepInfoPoint p : paces) {
            if (p.getPace() <= 0) continue;
            config.points.add(p);
            entries.add(new Entry(p.getTime() - startS, p.getPace()));
        }
        fill(config, entries, Color.parseColor("#4A90E2"));
        // Set after fill, replacing the numeric formatter from newConfig; values at or below 0 get
        // no label.
        config.mIAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return value <= 0 ? "" : getPaceStrBySpeed(value);
            }
        };
        return config;
    }
}
