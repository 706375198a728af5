/*
 * Binds blood oxygen readings to list rows, each showing the reading's HH:mm time, a fixed title,
 * the value as a percent, and a status label and background picked by the same 90 threshold;
 * setSportTypeList swaps in a new list and refreshes every row.
 */
package com.daltatix.view.activity.home.oxygen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class BloodOxygenAdatper extends RecyclerView.Adapter<BloodOxygenAdatper.BloodOxygenHolder> implements View.OnClickListener {
    /**
     * Held by reference, not copied; getItemCount reads its size, so it must not be null.
     */
    List<BloodOxygen> sportTypeList;

    public BloodOxygenAdatper(List<BloodOxygen> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    public void setSportTypeList(List<BloodOxygen> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @Override
    public BloodOxygenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout parameters on the row's XML root are not applied.
        View vv = View.inflate(parent.getContext(), R.layout.item_blood_pressure, null);
        return new BloodOxygenHolder(vv);
    }

    @Override
    public void onBindViewHolder(BloodOxygenHolder holder, int position) {
        BloodOxygen data = sportTypeList.get(position);
        // Reading times are seconds, scaled to milliseconds for formatting.
        holder.time.setText(TimeUtil.long2String(data.getTime() * 1000L, "HH:mm"));
        holder.name.setText(R.string.blood_o2);
        holder.value.setText(data.getOvalue() + "%");
        holder.tv_status.setText(getStatus(data.getOvalue()));
        holder.tv_status.setBackgroundResource(getStatusBg(data.getOvalue()));


    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 90 and above counts as normal and anything lower as low, so 89 gives the low label;
     * getStatusBg uses the same cutoff, so change both together.
     */
    public int getStatus(int statusValue) {

        if (statusValue >= 90) {
            return R.string.status_nomal;
        } else {
            return R.string.blood_pressure_status_low;
        }

    }

    public int getStatusBg(int status) {
        if (status >= 90) {
            return R.drawable.bg_blood_pressure_status_normal;
        } else {
            return R.drawable.bg_blood_pressure_status_low;
        }
    }

    static class BloodOxygenHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name, time, value, tv_status;

        public BloodOxygenHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            value = (TextView) itemView.findViewById(R.id.dtv_value);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);


        }
    }
}
