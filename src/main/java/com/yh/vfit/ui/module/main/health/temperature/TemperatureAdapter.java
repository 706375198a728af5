/*
 * Renders each temperature reading as one list row: it picks the body or skin value according to
 * mark, divides the stored integer by 100, converts it to the current unit, and fills in the
 * value, time and a status label, colour and background. The three status getters share the same
 * two thresholds, 37.2 and 35.0 Celsius, converted into the active unit, so a row is classed as
 * high, low or normal consistently across text, colour and drawable. setMark redraws every row at
 * once, while setTempUnit only affects rows bound afterwards.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.temp.TempInfo;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class TemperatureAdapter extends BaseQuickAdapter<TempInfo, BaseViewHolder> {

    /**
     * 0 selects the Celsius suffix; any other value selects Fahrenheit and is also passed to
     * convertTemp.
     */
    private int tempUnit;
    /**
     * 0 shows body temperature; any other value shows skin temperature.
     */
    private int mark;

    public TemperatureAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Converts epoch seconds to milliseconds and compares calendar days as yyyy-MM-dd strings: a
     * reading from today shows only HH:mm, and an earlier one shows the day and time joined by a
     * slash.
     */
    private String formatDateTime(long timeSec) {
        String today = DateUtils.getCurrentDate("yyyy-MM-dd");
        long timeMills = timeSec * 1000;
        String day = DateUtils.formatDate(timeMills, "yyyy-MM-dd");
        String time = DateUtils.formatDate(timeMills, "HH:mm");
        if (today.equals(day)) {
            return time;
        }
        return day + "/" + time;
    }

    @Override
    public void convert(BaseViewHolder helper, TempInfo item) {
        // A fixed locale with pattern "#.#" gives at most one decimal with a dot on any device,
        // for example 36.54 becomes "36.5" and 37.0 becomes "37".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#.#");

        int temperature;
        if (mark == 0) {
            temperature = item.getBodyTemp();
        } else {
            temperature = item.getSkinTemp();
        }
        // A stored value of 3650 becomes 36.5 before unit conversion.
        double temp = ProtocolUtils.convertTemp(temperature / 100.0, tempUnit);
        String tempStr = decimalFormat.format(temp);
        tempStr = tempUnit == 0 ? (tempStr + "℃") : (tempStr + "℉");
        helper.setText(R.id.tv_common_value, tempStr);
        String dateTime = formatDateTime(item.getTime());
        helper.setText(R.id.tv_common_time, dateTime);
        // Status is judged on the unrounded converted value, so display rounding cannot move a
        // reading across a threshold.
        helper.setText(R.id.tv_common_status, getStatusTextRes(temp));
        helper.setTextColor(R.id.tv_common_status, Color.parseColor(getStatusColor(temp)));
        helper.setBackgroundResource(R.id.tv_common_status, getStatusBackgroundRes(temp));
    }

    // Thresholds are given in Celsius and converted to the current unit
    public final int getStatusTextRes(double temp) {
        // Comparisons are strict, so exactly 37.2 or exactly 35.0 counts as normal.
        if (temp > ProtocolUtils.convertTemp(37.2, tempUnit)) {
            return R.string.measured_value_high;
        } else if (temp < ProtocolUtils.convertTemp(35.0, tempUnit)) {
            return R.string.measured_value_low;
        }
        return R.string.measured_value_normal;
    }

    /**
     * Must keep the same bands as getStatusTextRes so the background matches the label.
     */
    public final int getStatusBackgroundRes(double temp) {
        if (temp > ProtocolUtils.convertTemp(37.2, tempUnit)) {
            return R.drawable.bg_measured_value_high;
        } else if (temp < ProtocolUtils.convertTemp(35.0, tempUnit)) {
            return R.drawable.bg_measured_value_low;
        }
        return R.drawable.bg_measured_value_normal;
    }

    /**
     * Returns a hex colour for Color.parseColor, in the same three bands as the label and
     * background.
     */
    public final String getStatusColor(double temp) {
        if (temp > ProtocolUtils.convertTemp(37.2, tempUnit)) {
            return "#ED6E6E";
        } else if (temp < ProtocolUtils.convertTemp(35.0, tempUnit)) {
            return "#FF9A00";
        }
        return "#59BF22";
    }

    public void setMark(int mark) {
        this.mark = mark;
        // Redraws all rows so the list switches between body and skin values without new data.
        notifyDataSetChanged();
    }

    public void setTempUnit(int tempUnit) {
        // Does not redraw; callers set the unit before handing over a new list so the rows bind
        // with it.
        this.tempUnit = tempUnit;
    }
}
