/*
 * RecyclerView adapter that lists weight records, one row each with weight, body-fat percent,
 * status label, status background and date. setWeightList swaps the list reference as a whole and
 * redraws every row. getStatus and getStatusColor map status codes in the same order: 0, 2 and 3
 * have their own entries, and any other code falls back to the skinny label and easy background.
 */
package com.daltatix.view.activity.home.weight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.Weight;
import com.daltatix.vfit.R;

import java.util.List;

public class WeightAdatper extends RecyclerView.Adapter<WeightAdatper.WeightHolder> implements View.OnClickListener {
    private List<Weight> weightList;

    public WeightAdatper(List<Weight> weightList) {
        this.weightList = weightList;
    }

    /**
     * Keeps the given reference instead of copying it; getItemCount reads it directly, so it must
     * not be null.
     */
    public void setWeightList(List<Weight> weightList) {
        this.weightList = weightList;
        notifyDataSetChanged();
    }

    @Override
    public WeightHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new WeightHolder(View.inflate(parent.getContext(), R.layout.item_weight, null));
    }

    @Override
    public void onBindViewHolder(WeightHolder holder, final int position) {
        // Weight prints as its raw float text and body fat gets a "%" suffix, e.g. 65.0 and 20
        // show "65.0" and "20%".
        Weight weight = weightList.get(position);
        holder.tvWeight.setText(weight.getWeight() + "");
        holder.tvBodyFat.setText(weight.getBodyFat() + "%");
        holder.tvStatus.setText(getStatus(weight.getStatus()));
        holder.tvStatus.setBackgroundResource(getStatusColor(weight.getStatus()));
        holder.tvTime.setText(weight.getDate());
    }


    @Override
    public int getItemCount() {
        return weightList.size();
    }

    @Override
    public void onClick(View v) {

    }

    static class WeightHolder extends RecyclerView.ViewHolder {
        TextView tvWeight;
        TextView tvBodyFat;
        TextView tvStatus;
        TextView tvTime;

        public WeightHolder(View itemView) {
            super(itemView);
            tvWeight = (TextView) itemView.findViewById(R.id.tv_weight);
            tvBodyFat = (TextView) itemView.findViewById(R.id.tv_body_fat);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Returns a string resource id; code 1 has no branch of its own and, like any unknown code,
     * maps to the skinny label.
     */
    public int getStatus(int status) {
        if (status == 0) {
            return R.string.weight_healthy;
        } else if (status == 2) {
            return R.string.weight_overweight;
        } else if (status == 3) {
            return R.string.weight_obesity;
        } else {
            return R.string.weight_skinny;
        }
    }

    /**
     * Uses the same branch order as getStatus, so each row's label and background stay paired.
     */
    public int getStatusColor(int status) {
        if (status == 0) {
            return R.drawable.bg_blood_pressure_status_normal;
        } else if (status == 2) {
            return R.drawable.bg_stress_status_moderate;
        } else if (status == 3) {
            return R.drawable.bg_stress_status_severe;
        } else {
            return R.drawable.bg_stress_status_easy;
        }
    }

}
