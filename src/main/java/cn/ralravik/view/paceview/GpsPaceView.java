/*
 * Renders one row per step point as a pace table showing a split number, a pace, an elapsed time
 * and a bar whose fill reflects that split's speed relative to the others. setDatas first computes
 * and stores a speed on every point while tracking the fastest and slowest, then inflates the rows
 * using those bounds. A null or empty list returns early and leaves the existing rows in place.
 */
package cn.ralravik.view.paceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;

import com.daltatix.vfit.R;

import java.util.List;

/**
 * 配速视图
 * <p>
 * 用于显示列表的样式的配速
 */
public class GpsPaceView extends LinearLayout {


    List<GpsStepInfoPoint> stepPoints;

    public GpsPaceView(Context context) {
        this(context, null);
    }

    public GpsPaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsPaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 配速数据
     *
     * @param stepPoints 数据
     * @param startTime  开始时间，毫秒
     * @param endTime    结束时间，毫秒
     */
    public void setDatas(List<GpsStepInfoPoint> stepPoints, long startTime, long endTime) {
        if (stepPoints == null || stepPoints.size() == 0)
            return;
        // Rows from an earlier call are cleared, so each non-empty call rebuilds the whole table.
        removeAllViews();

        this.stepPoints = stepPoints;

        LayoutInflater inflater = LayoutInflater.from(getContext());

        //记录变速区间
        float max = (stepPoints.get(0).getReserveInt_2() * 3.6f / ((stepPoints.indexOf(stepPoints.get(0)) == stepPoints.size() - 1) ? (int) ((endTime - startTime) / 1000) : (int) (stepPoints.get(0).getTime() - startTime / 1000)));
        float min = max;
        for (GpsStepInfoPoint item : stepPoints) {
            // Speed is reserveInt_2 scaled by 3.6 and divided by elapsed seconds; the last point
            // uses the full start-to-end duration instead. The value is written back onto the
            // caller's point objects.
            item.setSpeed(item.getReserveInt_2() * 3.6f / ((stepPoints.indexOf(item) == stepPoints.size() - 1) ? (int) ((endTime - startTime) / 1000) : (int) (item.getTime() - startTime / 1000)));
            if (max < item.getSpeed())
                max = item.getSpeed();

            if (min > item.getSpeed())
                min = item.getSpeed();
        }

        int mile = 0;
        for (GpsStepInfoPoint item : stepPoints) {
            View view = inflater.inflate(R.layout.item_gps_pace_view, null);
            addView(view);

            TextView distanceText = view.findViewById(R.id.tv_distance);
            TextView paceText = view.findViewById(R.id.tv_pace);
            TextView timeText = view.findViewById(R.id.tv_time);
            ProgressBar progressBar = view.findViewById(R.id.progress);

            int time = (int) (item.getTime() - startTime / 1000);

            mile++;
            distanceText.setText(mile + "");

            // The last row gets a leading '<' and shows the total duration rather than its own
            // timestamp.
            if (stepPoints.indexOf(item) == stepPoints.size() - 1) {
                distanceText.setText("<" + mile);
                time = (int) ((endTime - startTime) / 1000);
            }

            paceText.setText(UnitUtil.km_h2Avgpace(item.getSpeed()));
            timeText.setText(TimeUtil.getTimeShowHHMMSS(time));

            // Maps speed linearly onto 90 down to 20: with min 8 and max 12, a speed of 10 gives a
            // ratio of 0.5 and progress 55, and when all speeds are equal every bar is 90.
            progressBar.setProgress((int) ((max == min ? 0f : (item.getSpeed() - min) * 1.0f / (max - min)) * (-70) + 90));
        }

    }


}
