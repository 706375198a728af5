/*
 * Binds each BloodSugarInfo to a list row that shows its value in mmol/L and its measurement time.
 * The stored value is read as hundredths and printed with up to two decimals, and the time shows
 * only HH:mm for today and the date as well otherwise.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.sugar.BloodSugarInfo;
import com.yh.vfit.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class BloodSugarAdapter extends BaseQuickAdapter<BloodSugarInfo, BaseViewHolder> {

    public BloodSugarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BloodSugarInfo item) {
        // 565 becomes "5.65" and 560 becomes "5.6", because "#.##" drops trailing zeros;
        // Locale.CHINA keeps '.' as the decimal separator.
        double bloodSugar = (double)item.getBloodSugar() / 100;
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
        decimalFormat.applyPattern("#.##");
        String value = decimalFormat.format(bloodSugar) + "mmol/L";
        helper.setText(R.id.tv_common_value, value);
        helper.setText(R.id.tv_common_time, formatTime(item.getTime()));
    }

    /**
     * Takes epoch seconds and converts them to millis; a reading from today yields "08:30", and an
     * older one yields "yyyy-MM-dd/08:30".
     */
    public final String formatTime(long seconds) {
        String nowDate = DateUtils.formatNow("yyyy-MM-dd");
        long millis = seconds * 1000;
        String startDate = DateUtils.formatTime(millis, "yyyy-MM-dd");
        String startTime = DateUtils.formatTime(millis, "HH:mm");
        if (!nowDate.equals(startDate)) {
            return startDate + "/" + startTime;
        }
        return startTime;
    }
}
