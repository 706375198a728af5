/*
 * Renders one row per GPS segment point, each showing its index, pace, elapsed time and a progress
 * bar scaled between the slowest and fastest point. setDatas first computes each point's speed
 * from getReserveInt_2() and an elapsed time in seconds. It stores that speed on the point with
 * setSpeed and tracks the minimum and maximum, then inflates the rows. A null or empty list
 * returns early and leaves the current rows in place.
 */
package com.ralravik.view.paceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralravik.data.sql.entity.GpsStepInfoPoint;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class GpsPaceView extends LinearLayout {
    public GpsPaceView(Context context) {
        this(context,null);
    }

    public GpsPaceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GpsPaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    List<GpsStepInfoPoint> datas;
    public void setDatas(List<GpsStepInfoPoint> infoPoints, long sportStartTime, long sportEndTime) {
        if (infoPoints==null || infoPoints.size()==0){
            return;
        }
        removeAllViews();
        datas = infoPoints;

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        int paceTime = 0;

        GpsStepInfoPoint gpsStepInfoPoint = infoPoints.get(0);
        // The last point's elapsed time is the whole session (end minus start in milliseconds,
        // divided by 1000); other points use their own getTime() against the start.
        if (datas.indexOf(gpsStepInfoPoint) == infoPoints.size() - 1) {
            paceTime = (int) ((sportEndTime - sportStartTime) / 1000);
        } else {
            paceTime = (int) (gpsStepInfoPoint.getTime() - sportStartTime / 1000);
        }
        // 3.6 is the metres-per-second to km/h factor. The division is float, so a paceTime of
        // zero yields Infinity or NaN rather than an exception.
        float v = gpsStepInfoPoint.getReserveInt_2() * 3.6f / paceTime;
        // The first point seeds both min and max so the loop below compares against a real value.
        float maxSpeed = v;
        float minSpeed = v;

        for (GpsStepInfoPoint point : infoPoints) {
            if (datas.indexOf(point) == infoPoints.size() - 1) {
                paceTime = (int) ((sportEndTime - sportStartTime) / 1000);
            } else {
                paceTime = (int) (point.getTime() - sportStartTime / 1000);
            }
            float speed = point.getReserveInt_2() * 3.6f / paceTime;
            // setSpeed changes the caller's point objects; the row loop below reads the value back
            // through getSpeed.
            point.setSpeed(speed);

            if (maxSpeed < point.getSpeed()) {
                maxSpeed = point.getSpeed();
            }
            if (minSpeed > point.getSpeed()) {
                minSpeed = point.getSpeed();
            }
        }

        int i = 0;
        for (GpsStepInfoPoint point : infoPoints) {
            View inflate = layoutInflater.inflate(R.layout.item_gps_pace_view, null);
            addView(inflate);
            TextView tv_distance = inflate.findViewById(R.id.tv_distance);
            TextView tv_pace = inflate.findViewById(R.id.tv_pace);
            TextView tv_time = inflate.findViewById(R.id.tv_time);
            ProgressBar progress = inflate.findViewById(R.id.progress);
            i += 1;
            // Rows are numbered 1, 2, 3 and so on; the last row is shown as "<n", for example "<5"
            // for five points.
            tv_distance.setText("" + i);
            if (datas.indexOf(point) == infoPoints.size() - 1) {
                tv_distance.setText("<" + i);
                paceTime = (int) ((sportEndTime - sportStartTime) / 1000);
            } else {
                paceTime = (int) (point.getTime() - sportStartTime / 1000);
            }
            tv_pace.setText(UnitUtil.km_h2Avgpace(point.getSpeed()));
            tv_time.setText(TimeUtil.getTimeShowHHMMSS(paceTime));
            // The slowest point maps to 90 and the fastest to 20, using 90 - 70 × (speed - min) /
            // (max - min). Example: min 6, max 12 and speed 9 give 90 - 35 = 55. If all speeds are
            // equal, every bar is 90.
            progress.setProgress((int)((maxSpeed == minSpeed ? 0f : (point.getSpeed() - minSpeed)/(maxSpeed - minSpeed))*1f* -70  + 90));
        }
    }
}
