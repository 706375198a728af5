/*
 * Shows one workout metric as a bar histogram with average and maximum labels, plus an optional
 * list of paces per kilometre or mile. Construction inflates the layout, binds the views and
 * attaches a SportPaceAdapter to the RecyclerView. A caller then uses one of the set…Histogram
 * methods, each of which scans the map values for extremes before handing the map to
 * SportHistogramView. setPaceHistogram gives the adapter its value range and list first, then
 * posts updatePaceWidths so bar widths are set only once the list has a measured width.
 */
package com.yh.vfit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.DataEnum;
import com.yh.vfit.views.histogram.SportHistogramView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class SportDetailsHistogramView extends LinearLayout {

    @BindView(R.id.fl_sport_details_head)
    FrameLayout flSportDetailsHead;
    @BindView(R.id.tv_sport_details_type)
    TextView tvSportDetailsType;
    @BindView(R.id.tv_sport_details_avg)
    TextView tvSportDetailsAvg;
    @BindView(R.id.tv_sport_details_max)
    TextView tvSportDetailsMax;
    @BindView(R.id.view_sport_histogram)
    SportHistogramView viewSportHistogram;
    @BindView(R.id.rv_sport_details_pace)
    RecyclerView rvSportDetailsPace;
    @BindView(R.id.linear_sport_details_histogram_pace)
    LinearLayout linearSportDetailsHistogramPace;
    @BindView(R.id.tv_sport_details_pace_title)
    TextView tvSportDetailsPaceTitle;
    @BindView(R.id.tv_sport_details_pace_type)
    TextView tvSportDetailsPaceType;

    public SportDetailsHistogramView(Context context) {
        this(context, null);
    }

    public SportDetailsHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every construction path runs initView.
     */
    public SportDetailsHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private SportPaceAdapter sportPaceAdapter;

    /**
     * The layout is inflated into this view with attachToRoot true before binding, because the
     * bound ids must already be in the hierarchy.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_sport_details_histogram, this, true);
        ButterKnife.bind(this);
        rvSportDetailsPace.setLayoutManager(new LinearLayoutManager(context));
        sportPaceAdapter = new SportPaceAdapter(R.layout.item_sport_details_pace);
        rvSportDetailsPace.setAdapter(sportPaceAdapter);
    }

    /**
     * Runs through post so getWidth returns the laid-out width; bars span from 0 to 80% of it,
     * e.g. a 1000 px list gives 0–800 px, and setWidthRange then rebinds every row.
     */
    public final void updatePaceWidths() {
        sportPaceAdapter.getViewByPosition(0, R.id.linear_sport_details_pace_value);
        int minWidth = 0;
        int maxWidth = (int) (rvSportDetailsPace.getWidth() * 0.8);
        sportPaceAdapter.setWidthRange(minWidth, maxWidth);
    }

    /**
     * Expects at least one entry, since get(0) seeds max and min; avg is the integer total divided
     * by the entry count, e.g. values 3, 4 and 6 give total 13 and avg 4.
     */
    public void setSpeedHistogram(String type, Map<Integer, Integer> histogramData, int interval) {
        tvSportDetailsType.setText(type);
        Collection<Integer> histogramDatas = histogramData.values();
        List<Integer> histogramValueDatas = new ArrayList<>(histogramDatas);
        int max = histogramValueDatas.get(0);
        int min = histogramValueDatas.get(0);
        int total = 0;
        for (int data : histogramValueDatas) {
            if (data > max) {
                max = data;
            }
            if (data < min) {
                min = data;
            }
            total += data;
        }
        int avg = total / histogramData.size();
        String avgText = getContext().getString(R.string.avg) + ":" + avg;
        String maxText = getContext().getString(R.string.max) + ":" + max;
        tvSportDetailsAvg.setText(avgText);
        tvSportDetailsMax.setText(maxText);
        viewSportHistogram.setData(histogramData, max, min, interval, false);
    }

    public void setPaceHistogram(int unit, Map<Integer, Integer> paceHistogramData, int distance) {
        // A null or empty map leaves the pace section's visibility unchanged.
        if (paceHistogramData != null && !paceHistogramData.isEmpty()) {
            linearSportDetailsHistogramPace.setVisibility(VISIBLE);
            boolean wholeDistance = true;
            if (unit == DataEnum.UnitDistanceType.METER) {
                tvSportDetailsPaceTitle.setText(R.string.kilometer_pace);
                tvSportDetailsPaceType.setText(R.string.kilometer);
                // A distance that is a multiple of 1000, e.g. 5000, counts as whole; 5200 does
                // not, and the adapter then prefixes the last row with "<".
                wholeDistance = distance % 1000 == 0;
            } else {
                tvSportDetailsPaceTitle.setText(R.string.mile_pace);
                tvSportDetailsPaceType.setText(R.string.mile);
                // The factor converts meters to miles; a zero remainder after 1 means a whole
                // number of miles.
                wholeDistance = distance * 0.000621371192237d % 1.d == 0;
            }
            int maxPace = 0;
            int fastestPace = 0;
            // Zero means "not yet set", so the first value seeds both the slowest (largest) and
            // the fastest (smallest) pace.
            for (int pace : paceHistogramData.values()) {
                if (maxPace == 0 || pace > maxPace) {
                    maxPace = pace;
                }
                if (fastestPace == 0 || pace < fastestPace) {
                    fastestPace = pace;
                }
            }
            // The lower bound is fixed at 0, so bar length is proportional to the pace value
            // itself rather than to its distance from the fastest pace.
            int minValue = 0;
            sportPaceAdapter.setPaceRange(minValue, maxPace, wholeDistance, fastestPace);
            // Rows follow the iteration order of the map's values.
            sportPaceAdapter.setList(new ArrayList<>(paceHistogramData.values()));
            rvSportDetailsPace.post(this::updatePaceWidths);
        }
    }

    /**
     * Values are seconds per unit, shown as minutes'seconds'', e.g. 325 becomes 5'25''. For miles
     * each value is divided by the factor before comparison, and the compound division truncates
     * back to int, e.g. 300 becomes 482. The map itself goes to the histogram unconverted, with
     * the true flag.
     */
    public void setTimePaceHistogram(String type, Map<Integer, Integer> histogramData, int interval, int avgPace, int unit) {
        tvSportDetailsType.setText(type);
        Collection<Integer> histogramDatas = histogramData.values();
        List<Integer> histogramValueDatas = new ArrayList<>(histogramDatas);
        int max = histogramValueDatas.get(0);
        int min = unit == DataEnum.UnitDistanceType.MILE ? (int) (histogramValueDatas.get(0) / 0.621371192237d) : histogramValueDatas.get(0);
        for (int data : histogramValueDatas) {
            if (unit == DataEnum.UnitDistanceType.MILE) {
                data /= 0.621371192237d;
            }
            if (data > max) {
                max = data;
            }
            if (data < min) {
                min = data;
            }
        }
        String avgText = getContext().getString(R.string.avg) + ":" + avgPace / 60 + "'" + avgPace % 60 + "''";
        String maxText = getContext().getString(R.string.max) + ":" + max / 60 + "'" + max % 60 + "''";
        tvSportDetailsAvg.setText(avgText);
        tvSportDetailsMax.setText(maxText);
        viewSportHistogram.setData(histogramData, max, min, interval, true);
    }

    /**
     * Unlike setSpeedHistogram, the average comes from the caller; max and min are taken from the
     * values as given.
     */
    public void setAverageHistogram(String type, Map<Integer, Integer> histogramData, int avg, int interval) {
        tvSportDetailsType.setText(type);
        List<Integer> histogramValueDatas = new ArrayList<>(histogramData.values());
        int max = histogramValueDatas.get(0);
        int min = histogramValueDatas.get(0);
        for (int data : histogramData.values()) {
            if (data > max) {
                max = data;
            }
            if (data < min) {
                min = data;
            }
        }
        String avgText = getContext().getString(R.string.avg) + ":" + avg;
        String maxText = getContext().getString(R.string.max) + ":" + max;
        tvSportDetailsAvg.setText(avgText);
        tvSportDetailsMax.setText(maxText);
        //间隔不是整分钟时，把下一个整分钟键的值移到间隔键上
        if (interval % 60 != 0) {
            // E.g. interval 90 gives key (1 + 1) * 60 = 120, whose value moves to key 90; the
            // caller's map is changed in place.
            int currentKey = (interval / 60 + 1) * 60;
            Integer value = histogramData.get(currentKey);
            histogramData.remove(currentKey);
            histogramData.put(interval, value);
        }
        viewSportHistogram.setData(histogramData, max, min, interval, false);
    }

    /**
     * An inner class whose value range and pixel range are set by the outer view; rows can be
     * bound before either is set.
     */
    public class SportPaceAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private int minWidth;
        private int maxWidth;

        private int minValue;
        private int maxValue;

        private boolean isWholeDistance;
        private int fastest;

        public SportPaceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, Integer item) {
            String itemTime = item / 60
                    + "'" + item % 60 + "''";
            String orderTitle = String.valueOf(helper.getAdapterPosition() + 1);
            if (!isWholeDistance && helper.getAdapterPosition() == getItemCount() - 1) {
                orderTitle = "<" + orderTitle;
            }
            helper.setText(R.id.tv_sport_details_pace_order, orderTitle);
            helper.setText(R.id.tv_sport_details_pace, itemTime);
            // Each row whose value equals the fastest pace shows the tag, so tied paces all show
            // it.
            helper.setGone(R.id.tv_sport_details_pace_fastest, item != fastest);
            // Both widths stay zero until setWidthRange runs, so the first bind sets only the
            // texts and bars keep their layout width.
            if (minWidth == 0 && maxWidth == 0) {
                return;
            }
            // Pixels per pace unit, e.g. 0–800 px over values 0–400 gives 2, so a pace of 300
            // draws 600 px.
            double interval = (double) (maxWidth - minWidth) / (double) (maxValue - minValue);
            ImageView ivSportDetailsPaceView = helper.getView(R.id.iv_sport_details_pace);
            ViewGroup.LayoutParams layoutParams = ivSportDetailsPaceView.getLayoutParams();
            // The cast requires the bar's parent in the row layout to be a FrameLayout.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            // Equal bounds would make the denominator zero, so in that case every bar takes the
            // full width.
            if (minValue == maxValue) {
                frameLayoutParams.width = maxWidth;
            } else {
                frameLayoutParams.width = (int) (minWidth + (item - minValue) * interval);
            }
            ivSportDetailsPaceView.setLayoutParams(frameLayoutParams);
        }

        public void setWidthRange(int minWidth, int maxWidth) {
            this.minWidth = minWidth;
            this.maxWidth = maxWidth;
            notifyDataSetChanged();
        }

        /**
         * This does not notify the adapter; setPaceHistogram follows it with setList, which
         * rebinds the rows.
         */
        public void setPaceRange(int minValue, int maxValue, boolean isWholeDistance, int fastest) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.isWholeDistance = isWholeDistance;
            this.fastest = fastest;
        }
    }
}
