/*
 * Fills each row of a list of single heart-rate readings with the value plus "bpm", the time of
 * day, and a zone label chosen from the rate. convert calls the helper methods below for every
 * bound row. formatTime adds the year only for readings outside the current year.
 */
package com.yh.vfit.ui.module.main.health.heart;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.utils.DateUtils;

public class HeartAdapter extends BaseQuickAdapter<HeartRateInfo, BaseViewHolder> {

    public HeartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, HeartRateInfo item) {
        helper.setText(R.id.tv_common_value, item.getHeartRate() + "bpm");
        // formatTime multiplies the stored time by 1000, so getTime() is read as seconds.
        helper.setText(R.id.tv_common_time, formatTime(item.getTime(), "HH:mm"));
        helper.setText(R.id.tv_common_status, getStatusStringRes(item.getHeartRate()));
        helper.setTextColor(R.id.tv_common_status, Color.parseColor(getStatusColor(item.getHeartRate())));
        helper.setBackgroundResource(R.id.tv_common_status,
                getStatusBackgroundRes(item.getHeartRate()));
    }

    /**
     * Lower bounds are inclusive and upper bounds exclusive, so 110 and 125 both give fat_burning.
     * Any rate under 80 (for example 75), or at 220 and above, falls to heart_monitor.
     */
    public final int getStatusStringRes(int heartRate) {
        if (heartRate >= 80 && heartRate < 110) {
            return R.string.warm_up;
        } else if (heartRate >= 110 && heartRate < 130) {
            return R.string.fat_burning;
        } else if (heartRate >= 130 && heartRate < 160) {
            return R.string.bpmMedium_title;
        } else if (heartRate >= 160 && heartRate < 180) {
            return R.string.stamina_enhancement;
        } else if (heartRate >= 180 && heartRate < 220) {
            return R.string.extreme_exercise;
        } else {
            return R.string.heart_monitor;
        }
    }

    public final int getStatusBackgroundRes(int heartRate) {
        return R.color.color_E0ECD9;
    }

    public final String getStatusColor(int heartRate) {
        return "#000000";
    }

    /**
     * Compares the year strings of now and of the reading. For a reading from an earlier year,
     * format "HH:mm" yields "YYYY/08:30" instead of "08:30".
     */
    public final String formatTime(long time, String format) {
        String now = DateUtils.formatNow("yyyy");
        String year = DateUtils.formatTime(time * 1000, "yyyy");
        String res = DateUtils.formatTime(time * 1000, format);
        if (now.equals(year)) {
            return res;
        } else {
            return year + "/" + res;
        }
    }
}
