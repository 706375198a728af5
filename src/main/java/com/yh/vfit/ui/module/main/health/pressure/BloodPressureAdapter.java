/*
 * Shows one day's blood-pressure readings as list rows. Each row gets the reading as
 * systolic/diastolic, its time of day, and a status label, text colour and background. All three
 * are picked by the same thresholds, applied to the reading's systolic and diastolic values.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.utils.DateUtils;

public class BloodPressureAdapter extends BaseQuickAdapter<BloodPressureInfo, BaseViewHolder> {
    public BloodPressureAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BloodPressureInfo item) {
        helper.setText(R.id.tv_common_value, String.format("%s/%s", item.getSystolic(), item.getDiastolic()));
        // getTime() is passed in seconds and formatted with "HH:mm", so a reading from an earlier
        // year shows as "yyyy/HH:mm".
        helper.setText(R.id.tv_common_time, formatTime(item.getTime(),"HH:mm"));
        helper.setText(R.id.tv_common_status, getValueStatus(item.getSystolic(),item.getDiastolic()));
        helper.setTextColor(R.id.tv_common_status, Color.parseColor(getValueColor(item.getSystolic(),item.getDiastolic())));
        helper.setBackgroundResource(R.id.tv_common_status, getValueBackground(item.getSystolic(),item.getDiastolic()));
    }

    // time is in seconds; the year is prefixed when it is not the current one
    private String formatTime(long time,String format) {
        String nowYear = DateUtils.formatNow("yyyy");
        // The seconds value is multiplied by 1000 before formatting, so the long multiplication
        // yields milliseconds.
        String year = DateUtils.formatTime(time*1000,"yyyy");

        String resultTime = DateUtils.formatTime(time*1000,format);
        if (!nowYear.equals(year)) {
            resultTime = year + "/"+resultTime;
        }

        return resultTime;
    }

    /**
     * value is systolic and value2 is diastolic, as convert passes them. The high check runs
     * first: systolic over 140 or diastolic over 90 is high. Otherwise, systolic below 90 or
     * diastolic below 60 is low. For example, 120/80 is normal, 150/80 is high, 85/70 is low, and
     * 145/50 is high rather than low.
     */
    public final int getValueStatus(int value,int value2){
        if (value<=140&&value2<=90) {
            if (value>=90&&value2>=60) {
                //正常
                return R.string.measured_value_normal;
            }else{
                //偏低
                return R.string.measured_value_low;
            }
        }else{
            //偏高
            return R.string.measured_value_high;
        }
    }

    /**
     * Uses the same thresholds and branch order as getValueStatus, so a label and its background
     * always agree; change all three methods together.
     */
    public final int getValueBackground(int value,int value2){
        if (value<=140&&value2<=90) {
            if (value>=90&&value2>=60) {
                //正常
                return R.drawable.bg_measured_value_normal;
            }else{
                //偏低
                return R.drawable.bg_measured_value_low;
            }
        }else{
            //偏高
            return R.drawable.bg_measured_value_high;
        }
    }

    /**
     * Returns a colour string that convert passes to Color.parseColor. Keep the format parseColor
     * accepts, or rows will throw while binding.
     */
    public final String getValueColor(int value,int value2){
        if (value<=140&&value2<=90) {
            if (value>=90&&value2>=60) {
                //正常
                return "#59BF22";
            }else{
                //偏低
                return "#FF9A00";
            }
        }else{
            //偏高
            return "#ED6E6E";
        }
    }
}
