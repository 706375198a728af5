/*
 * Fills the popup shown over a highlighted chart value. refreshContent chooses the text by entry
 * kind. Candle entries show their high value. Bar entries read a BarExtraData payload, and its
 * data type decides both the value format and the second line. Heart bars show only the truncated
 * value. typeToUnit supplies the unit suffix, and getOffset places the popup above the touched
 * point.
 */
package com.daltatix.view.activity.home.history;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.ralravik.util.TimeEnum;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.entity.BarExtraData;
import com.daltatix.vfit.R;

public class MyMarkerView extends MarkerView {

    private String TAG = "MyMarkerView";
    private TextView tvContent;
    private TextView tvTime;

    private TimeEnum timeEnum;
    private int dataCount;


    public MyMarkerView(Context context, int layoutResource, TimeEnum time, int count) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvContent_time);
        this.timeEnum = time;
        this.dataCount = count;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("CandleEntry" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else if (e instanceof BarEntry) {
            // Every BarEntry shown with this marker must carry a BarExtraData as its data, or this
            // cast throws.
            BarExtraData barExtraData = (BarExtraData) ((BarEntry) e).getData();
            if (barExtraData.getDataType() == HistoryDataActivity.DataType.Heart) {
                // The float is truncated, so 72.9 shows as 72.
                tvContent.setText((int) e.getY() + "");
                tvTime.setText("");
                // Returning here skips super.refreshContent for heart bars.
                return;
            }

            // Duration and sleep bars show only a minutes label. Other types show abs(duration)
            // through TimeUtil.tranMin, so a negative duration displays as positive.
            if (barExtraData.getDataType() == HistoryDataActivity.DataType.DURATION || barExtraData.getDataType() == HistoryDataActivity.DataType.SLEEP)
                tvTime.setText(getResources().getString(R.string.Comment_Minute));
            else
                tvTime.setText(TimeUtil.tranMin(Math.abs(barExtraData.getDuration())) + getResources().getString(R.string.Comment_Minute));
            if (timeEnum == TimeEnum.HOUR) {
                tvContent.setText((int) e.getY() + typeToUnit(barExtraData.getDataType()));
                if (barExtraData.getDataType() == HistoryDataActivity.DataType.DURATION)
                    tvContent.setText(TimeUtil.tranMin(e.getY()));
            } else {
                tvContent.setText((int) e.getY() + typeToUnit(barExtraData.getDataType()));
                if (barExtraData.getDataType() == HistoryDataActivity.DataType.DURATION)
                    tvContent.setText(TimeUtil.tranMin(e.getY()));
            }
            // Runs last and overwrites any text set above. The truncated value goes through
            // cal2Kcal, then the calorie unit is added.
            if (barExtraData.getDataType() == HistoryDataActivity.DataType.CALORIE)
                tvContent.setText(UnitUtil.cal2Kcal((int) e.getY()) + typeToUnit(barExtraData.getDataType()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the bottom center sits on
        // the point. For example, a 100x40 view is offset by (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public String typeToUnit(HistoryDataActivity.DataType type) {
        if (type == HistoryDataActivity.DataType.DISTANCE)
            return UnitUtil.getDistanceUnitm();
        else if (type == HistoryDataActivity.DataType.CALORIE)
            return getResources().getString(R.string.Comment_CalorieBig);
        else if (type == HistoryDataActivity.DataType.DURATION)
            return getResources().getString(R.string.Comment_Minute);
        else if (type == HistoryDataActivity.DataType.STEP)
            return getResources().getString(R.string.Comment_Step);
        // Heart, sleep and any other type get no suffix.
        return "";
    }
}
