package com.ralravik.view;

import android.content.Context;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Marker of the day heart-rate line: the touched value in bpm and its time of day (x is the
 * minute of the day).
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final TextView tvTime;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tvContent_time);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText((int) e.getY() + " bpm");
        int minute = (int) e.getX();
        tvTime.setText(String.format(java.util.Locale.US, "%02d:%02d", minute / 60, minute % 60));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
