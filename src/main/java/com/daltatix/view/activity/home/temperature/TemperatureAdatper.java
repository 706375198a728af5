/*
 * Lists temperature records as rows showing the time of day, a value in the user's unit, and a
 * high, normal or low label with a matching background. onBindViewHolder parses the record's
 * string value and rounds it. It then switches to skin temperature after refreshAdapter(false) and
 * converts to Fahrenheit when the unit setting is 1. Finally it formats the value and classifies
 * it with getStatus and getStatusBg. The list is held by reference, and setSportTypeList and
 * refreshAdapter both redraw every row.
 */
package com.daltatix.view.activity.home.temperature;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.TimeUtil;
import com.ralravik.util.UnitUtil;
import com.daltatix.vfit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class TemperatureAdatper extends RecyclerView.Adapter<TemperatureAdatper.TemperatureHolder> implements View.OnClickListener {
    /**
     * True shows body temperature with its status label; false shows skin temperature with the
     * label hidden.
     */
    private boolean isTem = true;

    public void refreshAdapter(boolean that) {
        isTem = that;
        notifyDataSetChanged();
    }

    /**
     * Must be non-null, since getItemCount and binding read it directly.
     */
    List<Temperature> sportTypeList;

    public TemperatureAdatper(List<Temperature> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    public void setSportTypeList(List<Temperature> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TemperatureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemperatureHolder(View.inflate(parent.getContext(), R.layout.item_blood_pressure, null));
    }

    @Override
    public void onBindViewHolder(@NonNull TemperatureHolder hodler, final int position) {
        Temperature bp = sportTypeList.get(position);
        // Record time is in seconds; the 1000L multiplier keeps the millisecond product in long
        // arithmetic.
        hodler.time.setText(TimeUtil.long2String(bp.getTime() * 1000L, "HH:mm"));
        hodler.name.setText(R.string.temperature);
        double data = Double.parseDouble(bp.getTem());
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on that value:
        // "36.56" becomes 36.6, but "36.55" is stored just below 36.55 and becomes 36.5.
        BigDecimal b = new BigDecimal(data);
        double temperature = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        if (!isTem) {
            // Skin temperature skips the one-decimal rounding above and is rounded only by the
            // display format; its status is still computed and set, but hidden.
            temperature =  Double.parseDouble(bp.getSkinTem());
            hodler.tv_status.setVisibility(View.GONE);
        } else {
            hodler.tv_status.setVisibility(View.VISIBLE);
        }

        // Conversion happens after rounding, and getStatus picks its thresholds from
        // getTempratraUnit(), so both must agree on the unit for the label to match.
        if (SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1){
            temperature = UnitUtil.getTempratra(temperature);
        }

        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        // "##.#" shows at most one decimal, drops a trailing zero and rounds half-even: 36.0
        // prints "36" and 36.25 prints "36.2"; Locale.CHINA keeps '.' as the separator.
        df.applyPattern("##.#");
        String format = df.format(temperature);
        hodler.value.setText(String.format("%s%s",format,UnitUtil.getTempratraUnit()));

        hodler.tv_status.setText(getStatus(temperature));
        hodler.tv_status.setBackgroundResource(getStatusBg(temperature));
    }

    /**
     * Celsius: 37.3 and above is high, 36.2 to 37.2 inclusive is normal, and anything else is low.
     * Fahrenheit: 99.1 and above is high, above 97.2 up to 99.0 is normal, so 97.2 itself is low.
     */
    public int getStatus(double num) {
        if (UnitUtil.getTempratraUnit().equals("°C")) {
            if (num >= 37.3) {
                return R.string.blood_pressure_status_high;
            } else if (num >= 36.2 && num <= 37.2) {
                return R.string.status_nomal;
            } else{
                return R.string.blood_pressure_status_low;
            }
        } else {
            if (num >= 99.1) {
                return R.string.blood_pressure_status_high;
            } else if (num > 97.2 && num <= 99.0) {
                return R.string.status_nomal;
            } else{
                return R.string.blood_pressure_status_low;
            }
        }
    }

    /**
     * Uses the same thresholds as getStatus; the two must change together, or the label and its
     * background disagree.
     */
    public int getStatusBg(double num) {
        if (UnitUtil.getTempratraUnit().equals("°C")) {
            if (num >= 37.3) {
                return R.drawable.bg_blood_pressure_status_high;
            } else if (num >= 36.2 && num <= 37.2) {
                return R.drawable.bg_blood_pressure_status_normal;
            } else{
                return R.drawable.bg_blood_pressure_status_low;
            }
        } else {
            if (num >= 99.1) {
                return R.drawable.bg_blood_pressure_status_high;
            } else if (num > 97.2 && num <= 99.0) {
                return R.drawable.bg_blood_pressure_status_normal;
            } else{
                return R.drawable.bg_blood_pressure_status_low;
            }
        }
    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }

    @Override
    public void onClick(View v) {
    }

    static class TemperatureHolder extends RecyclerView.ViewHolder {

        TextView name, time, value, tv_status;
        ImageView icon;

        public TemperatureHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            value = itemView.findViewById(R.id.dtv_value);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
