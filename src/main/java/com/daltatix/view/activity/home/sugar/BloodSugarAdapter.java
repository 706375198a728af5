/*
 * Binds a list of blood-sugar readings into rows of the item_blood_pressure layout. Each row shows
 * the reading's time as HH:mm, a fixed label, the value in mmol/L and a normal/abnormal badge.
 * onBindViewHolder derives the displayed number once and feeds that same rounded value to both
 * status methods, so the text and the badge come from one figure.
 */
package com.daltatix.view.activity.home.sugar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class BloodSugarAdapter extends RecyclerView.Adapter<BloodSugarAdapter.BloodSugarHolder> implements View.OnClickListener {

    List<BloodSugar> sportTypeList;


    public BloodSugarAdapter(List<BloodSugar> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    /**
     * Replaces the backing list and refreshes every row, since no item-level change notifications
     * are issued.
     */
    public void setSportTypeList(List<BloodSugar> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @Override
    public BloodSugarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_blood_pressure, null);
        return new BloodSugarHolder(view);
    }

    @Override
    public void onBindViewHolder(BloodSugarHolder holder, final int position) {
        final BloodSugar type = sportTypeList.get(position);
        // Stored time is in seconds, so it is scaled to milliseconds before formatting.
        holder.time.setText(TimeUtil.long2String(type.getTime() * 1000L, "HH:mm"));
        holder.name.setText(R.string.blood_sugar);
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
        String style = "#.##";
        df.applyPattern(style);
        // The stored value is in hundredths of mmol/L, so 550 becomes 5.5 and 567 becomes 5.67.
        // Locale.CHINA keeps '.' as the decimal separator, which lets Float.parseFloat read the
        // string back below.
        String str = df.format(type.getOvalue() / 100.0f);
        holder.value.setText(str + "mmol/L");
        holder.tv_status.setText(getStatus(Float.parseFloat(str)));
        holder.tv_status.setBackgroundResource(getStatusBg(Float.parseFloat(str)));
    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }

    /**
     * Both bounds are exclusive: 3.9 and 11.0 count as abnormal, while 5.5 is normal. getStatusBg
     * uses the same range.
     */
    public int getStatus(float data) {
        if (data < 11.0 && data > 3.9)
            return R.string.status_nomal;
        else
            return R.string.status_abnormal;
    }

    public int getStatusBg(float data) {
        if (data < 11.0 && data > 3.9)
        return R.drawable.bg_blood_sugar_status_normal;
        else
            return R.drawable.bg_blood_sugar_status_abnormal;
    }

    @Override
    public void onClick(View v) {

    }

    static class BloodSugarHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
        TextView value;
        TextView tv_status;

        public BloodSugarHolder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_name);
            this.time = view.findViewById(R.id.tv_time);
            this.value = view.findViewById(R.id.dtv_value);
            this.tv_status = view.findViewById(R.id.tv_status);
        }
    }
}
