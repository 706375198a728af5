/*
 * Builds a vertical panel in code: a large elapsed-time text, then one text per value key, kept in
 * insertion order in valueViews. configSummaryDisplay hides the lines the sport type's test
 * interface does not list, setDevMixSport fills them from a sport record, and setTime updates the
 * clock. A tap anywhere on the panel goes to the callback set with setL, if there is one.
 */
package com.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltatix.entity.GpsSportTypeConfigItem;
import com.ralravik.data.sql.entity.DevMixSport;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Top panel of a running sport: the elapsed time and one line for each value the sport type's
 * test interface shows (distance, calories, heart rate, speed, steps). Tapping the panel asks the
 * callback to show the current values again.
 */
public class GpsSportTestInterfaceView extends LinearLayout {

    private final TextView timeView;
    /**
     * Keyed by the same strings that configSummaryDisplay passes to hasConfig and that
     * setDevMixSport looks up; the LinkedHashMap keeps the lines in the order they were added.
     */
    private final Map<String, TextView> valueViews = new LinkedHashMap<>();
    private GpsSportTestOnclickCallBack l;

    public GpsSportTestInterfaceView(Context context) {
        this(context, null);
    }

    public GpsSportTestInterfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        timeView = new TextView(context);
        timeView.setTextSize(40);
        timeView.setGravity(Gravity.CENTER);
        timeView.setText("00:00:00");
        addView(timeView);
        // Each key must match what GpsSportTypeConfigItem.hasConfig checks, and a key added here
        // also needs a line in setDevMixSport or its text stays empty.
        for (String type : new String[]{"totalDistance", "calorie", "avgHRM", "avgSpeed", "totalStep"}) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            valueViews.put(type, tv);
            addView(tv);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onCallBack();
                }
            }
        });
    }

    public void setL(GpsSportTestOnclickCallBack l) {
        this.l = l;
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    /** Shows only the values the sport type's test interface lists as shown. */
    public void configSummaryDisplay(GpsSportTypeConfigItem item) {
        List<GpsSportTypeConfigItem.HistorySummaryDisplayBean> configs = item.getTestInterfaceDisplay();
        for (Map.Entry<String, TextView> e : valueViews.entrySet()) {
            // A null config list leaves every line visible.
            boolean show = configs == null || GpsSportTypeConfigItem.hasConfig(e.getKey(), configs);
            e.getValue().setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setDevMixSport(DevMixSport sport) {
        if (sport == null) {
            return;
        }
        // Values are shown as stored with fixed unit suffixes; no UnitUtil conversion happens
        // here.
        valueViews.get("totalDistance").setText(sport.getDistance() + " m");
        valueViews.get("calorie").setText(sport.getCalorie() + " kcal");
        valueViews.get("avgHRM").setText(sport.getAvgHeart() + " bpm");
        valueViews.get("avgSpeed").setText(sport.getSpeed() + "");
        valueViews.get("totalStep").setText(sport.getCount() + "");
    }

    public interface GpsSportTestOnclickCallBack {
        void onCallBack();
    }
}
