package com.yh.vfit.ui.module.main.health;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.health.HealthCardInfo;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.health.heart.HeartFragment;
import com.yh.vfit.ui.module.main.health.hrv.HRVFragment;
import com.yh.vfit.ui.module.main.health.oxygen.BloodOxygenFragment;
import com.yh.vfit.ui.module.main.health.pressure.BloodPressureFragment;
import com.yh.vfit.ui.module.main.health.sleep.SleepFragment;
import com.yh.vfit.ui.module.main.health.sugar.BloodSugarFragment;
import com.yh.vfit.ui.module.main.health.temperature.TemperatureFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Fills each health card row in a BaseQuickAdapter list from a HealthCardInfo. convert looks up
 * the row's views, sets the time, title and logo, then updateResultViews writes the reading and
 * its unit. The card type is chosen by comparing the item's fragment name with a detail fragment's
 * simple class name, and a zero or empty reading is shown as "--". The row views are kept in
 * fields between the two calls, so updateResultViews works on whichever row convert bound last.
 */
public class HealthAdapter extends BaseQuickAdapter<HealthCardInfo, BaseViewHolder> {

    /**
     * convert sets these for the row being bound and updateResultViews reads them. Calling
     * updateResultViews on its own writes into the last bound row, and before any convert these
     * fields are null.
     */
    private TextView tv_result1, tv_result2, tv_result3, tv_result4;
    private TextView tvTestTime;
    private ImageView ivCardImg;

    public HealthAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HealthCardInfo item) {

        tv_result1 = helper.getView(R.id.tv_result1);
        tv_result2 = helper.getView(R.id.tv_result2);
        tv_result3 = helper.getView(R.id.tv_result3);
        tv_result4 = helper.getView(R.id.tv_result4);
        tvTestTime = helper.getView(R.id.tv_test_time);
        ivCardImg = helper.getView(R.id.iv_card_img);
        tvTestTime.setText(item.getTime());

        helper.setText(R.id.tv_card_name, item.getTitle());
        // The logo is a drawable resource id applied as the view's background, not as its image
        // source.
        ivCardImg.setBackgroundResource(item.getLogo());
        updateResultViews(item);

    }


    public final void updateResultViews(HealthCardInfo info) {

        LinearLayout.LayoutParams lsp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lsp.gravity = Gravity.CENTER;

        // Rows are recycled, so every non-sleep card clears the third and fourth fields that only
        // the sleep card fills; otherwise minutes from an earlier sleep card could remain.
        if(!info.getFragmentName().equals(SleepFragment.class.getSimpleName())){
            tv_result3.setText("");
            tv_result4.setText("");
        }
        Context context= Application.getInstance().getApplicationContext();

        // Blood pressure alone uses the smaller sp_20 dimension, converted to pixels; every other
        // card, including unmatched ones, uses sp_25.
        if(info.getFragmentName().equals(BloodPressureFragment.class.getSimpleName())){
            tv_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_20));

        }else {
            tv_result1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_25));

        }

        // At most one branch runs per card. A name that matches none leaves result1 and result2
        // with whatever text the recycled row already held.
        if(info.getFragmentName().equals(HeartFragment.class.getSimpleName())){
            int heartRate = info.getHeartRate();
            // A heart rate of 0 shows "--"; the unit label is set either way.
            tv_result1.setText((heartRate == 0) ? "--" : ""+heartRate);
            tv_result2.setText(getContext().getString(R.string.unit_times_minute));
        }else if(info.getFragmentName().equals(SleepFragment.class.getSimpleName())){
            int sleepHour = info.getSleepHour();
            int sleepMinute = info.getSleepMinute();
            // Dashes appear only when both parts are zero, e.g. 0 h 45 min shows "0" and "45",
            // while 0 h 0 min shows "--" in both.
            tv_result1.setText((sleepHour == 0 && sleepMinute == 0) ? "--" : sleepHour + "");
            tv_result2.setText(getContext().getString(R.string.unit_hour));
            tv_result3.setText((sleepHour == 0 && sleepMinute == 0) ? "--" : sleepMinute + "");
            tv_result4.setText(getContext().getString(R.string.unit_minute));
        }else if(info.getFragmentName().equals(BloodPressureFragment.class.getSimpleName())){
            String bloodPressure =info.getBloodPressure();
            // A null or empty string shows "--"; otherwise the text is shown as given, and the
            // unit is always mmHg.
            tv_result1.setText(!TextUtils.isEmpty(bloodPressure) ?  bloodPressure +"": "--");
            tv_result2.setText("mmHg");
        }else if(info.getFragmentName().equals(BloodOxygenFragment.class.getSimpleName())){
            int bloodOxygen = info.getBloodOxygen();
            tv_result1.setText((bloodOxygen == 0) ? "--" : bloodOxygen+"");
            tv_result2.setText("%");
        }else if(info.getFragmentName().equals(BloodSugarFragment.class.getSimpleName())){

            // The stored value is in hundredths, e.g. 565 becomes 5.65. Pattern #.## keeps at most
            // two decimals and drops trailing zeros, so 500 prints "5" and 560 prints "5.6".
            // Locale.CHINA keeps a dot as the separator whatever the device locale.
            double sugar = info.getBloodSugar() / 100.0;
            DecimalFormat fnum = (DecimalFormat) NumberFormat.getInstance(Locale.CHINA);
            fnum.applyPattern("#.##");
            tv_result1.setText(sugar == 0 ? "--" : fnum.format(sugar));
            tv_result2.setText("mmol/L");
        }else if(info.getFragmentName().equals(TemperatureFragment.class.getSimpleName())){

            String temp = info.getTemp();

            tv_result1.setText(!TextUtils.isEmpty(temp) ?  temp : "--");
            // Unit flag 0 shows Celsius and any other value shows Fahrenheit; the temperature
            // string itself is shown without conversion.
            if(info.getTempUnit() == 0){
                tv_result2.setText("℃");
            }else {
                tv_result2.setText("℉");
            }
        }else if(info.getFragmentName().equals(HRVFragment.class.getSimpleName())){
            int hrv = info.getHrv();
            tv_result1.setText((hrv == 0) ? "--" : hrv+"");
            tv_result2.setText("ms");
        }
    }

}
