/*
 * Renders each blood-fat record as a row with its time and four lipid values, each paired with a
 * status label and a coloured background. Values arrive as integer hundredths and are divided by
 * 100 before they are classified, so a stored 523 becomes 5.23. Each lipid has a Status method
 * that returns a string resource and a Color method that returns a drawable resource. The two
 * methods of a pair test the same thresholds and must be changed together so the label and colour
 * stay in step. The list is swapped as a whole through setSportTypeList.
 */
package com.daltatix.view.activity.home.fat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class BloodFatAdapter extends RecyclerView.Adapter<BloodFatAdapter.BloodFatHolder> implements View.OnClickListener  {
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<BloodFat> sportTypeList;

    public BloodFatAdapter(List<BloodFat> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    /**
     * Stores the given reference without copying it and redraws every row.
     */
    public void setSportTypeList(List<BloodFat> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @Override
    public BloodFatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_blood_fat, null);
        return new BloodFatHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BloodFatHolder holder, final int position) {
        BloodFat sportType = sportTypeList.get(position);
        // Record times are epoch seconds, multiplied by 1000 to get milliseconds.
        holder.tvTime.setText(TimeUtil.long2String(sportType.getTime() * 1000L, "HH:mm"));
        // Values here use plain double-to-string, unlike the activity's DecimalFormat, so 500
        // shows as TC:5.0 and 520 as TC:5.2.
        holder.tvTCValue.setText("TC:" + sportType.getTc() / 100.0);
        holder.tvTCStatus.setText(getTCStatus(sportType.getTc()/100.0));
        holder.tvTCStatus.setBackgroundResource(getTCColor(sportType.getTc()/100.0));
        holder.tvTGValue.setText("TG:" + (sportType.getTg()/100.0));
        holder.tvTGStatus.setText(getTGStatus(sportType.getTg()/100.0));
        holder.tvTGStatus.setBackgroundResource(getTGColor(sportType.getTg()/100.0));
        holder.tvHDLValue.setText("HDL-C:" + sportType.getHdl()/100.0);
        holder.tvHDLStatus.setText(getHDLStatus(sportType.getHdl()/100.0));
        holder.tvHDLStatus.setBackgroundResource(getHDLColor(sportType.getHdl()/100.0));
        holder.tvLDLValue.setText("LDL-C:" + sportType.getLdl()/100.0);
        holder.tvLDLStatus.setText(getLDLStatus(sportType.getLdl()/100.0));
        holder.tvLDLStatus.setBackgroundResource(getLDLColor(sportType.getLdl()/100.0));

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }

    static class BloodFatHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTCValue;
        TextView tvTCStatus;
        TextView tvTGValue;
        TextView tvTGStatus;
        TextView tvHDLValue;
        TextView tvHDLStatus;
        TextView tvLDLValue;
        TextView tvLDLStatus;

        public BloodFatHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTCValue = itemView.findViewById(R.id.tv_tc_value);
            tvTCStatus = itemView.findViewById(R.id.tv_tc_status);
            tvTGValue = itemView.findViewById(R.id.tv_tg_value);
            tvTGStatus = itemView.findViewById(R.id.tv_tg_status);
            tvHDLValue = itemView.findViewById(R.id.tv_hdl_value);
            tvHDLStatus = itemView.findViewById(R.id.tv_hdl_status);
            tvLDLValue = itemView.findViewById(R.id.tv_ldl_value);
            tvLDLStatus = itemView.findViewById(R.id.tv_ldl_status);
        }
    }

    /**
     * For HDL, higher is better: 2.08 and above is ideal, 1.04 to 2.07 is borderline, and anything
     * else is low. For example, 1.5 gets the edge background.
     */
    public int getHDLColor(double num) {
        if (num>=2.08) {
            return R.drawable.bg_blood_pressure_status_normal;
        }else if (1.04<=num && num<=2.07) {
            return R.drawable.bg_blood_fat_status_edge;
        }else {
            return R.drawable.bg_stress_status_easy;
        }
    }


    /**
     * Returns the label for the same HDL bands as getHDLColor.
     */
    public int getHDLStatus(double num) {
        if (num>=2.08) {
            return R.string.blood_sugar_reference_ideal;
        }else if (1.04<=num && num<=2.07) {
            return R.string.blood_fat_reference_edge;
        }else {
            return R.string.blood_fat_reference_low;
        }
    }
    //LDL-C 判断	<2.58 :理想范围 [2.58-3.36)：临界范围  ≥3.36 ：超出范围
    public int getLDLColor(double num) {
        // 2.58 itself falls in the edge band; for example, 3.4 gets the severe background.
        if (num<2.58) {
            return R.drawable.bg_blood_pressure_status_normal;
        }else if (2.58<=num && num<3.36) {
            return R.drawable.bg_blood_fat_status_edge;
        }else {
            return R.drawable.bg_stress_status_severe;
        }
    }

    /**
     * Returns the label for the same LDL bands as getLDLColor.
     */
    public int getLDLStatus(double num) {
        if (num<2.58) {
            return R.string.blood_sugar_reference_ideal;
        }else if (2.58<=num && num<3.36) {
            return R.string.blood_fat_reference_edge;
        }else {
            return R.string.blood_fat_reference_high;
        }
    }

    /**
     * The branches are checked in order and the ideal one comes first, so exactly 5.17 counts as
     * ideal. Then comes edge up to below 5.8, then low below 2.8, and high for the rest. For
     * example, 6.0 gets severe and 2.5 gets easy.
     */
    public  int getTCColor(double num) {
        if (num>=2.8 && num<=5.17) {
            return R.drawable.bg_blood_pressure_status_normal;
        }else if (5.17<=num && num<5.8) {
            return R.drawable.bg_blood_fat_status_edge;
        }else if (num<2.8){
            return R.drawable.bg_stress_status_easy;
        }else {
            return R.drawable.bg_stress_status_severe;
        }
    }

    /**
     * Returns the label for the same TC bands and branch order as getTCColor.
     */
    public int getTCStatus(double num) {
        if (num>=2.8 && num<=5.17) {
            return R.string.blood_sugar_reference_ideal;
        }else if (5.17<=num && num<5.8) {
            return R.string.blood_fat_reference_edge;
        }else if (num<2.8){
            return R.string.blood_fat_reference_low;
        }else {
            return R.string.blood_fat_reference_high;
        }
    }

    /**
     * Below 1.7 is ideal, 1.7 through 2.2 inclusive is edge, and anything above is high. For
     * example, 2.2 is edge and 2.3 gets severe.
     */
    public int getTGColor(double num) {
        if (num<1.7) {
            return R.drawable.bg_blood_pressure_status_normal;
        }else if (1.7<=num && num<=2.2) {
            return R.drawable.bg_blood_fat_status_edge;
        }else {
            return R.drawable.bg_stress_status_severe;
        }
    }

    /**
     * Returns the label for the same TG bands as getTGColor.
     */
    public int getTGStatus(double num) {
        if (num<1.7) {
            return R.string.blood_sugar_reference_ideal;
        }else if (1.7<=num && num<=2.2) {
            return R.string.blood_fat_reference_edge;
        }else {
            return R.string.blood_fat_reference_high;
        }
    }

}
