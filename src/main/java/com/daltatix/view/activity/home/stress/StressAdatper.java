/*
 * Binds each stress reading to a list row showing its HH:mm time, a fixed title, the value, and a
 * status label with a coloured background. setSportTypeList swaps the list reference and redraws
 * every row; the activity passes it a reversed copy. The status text and the background come from
 * two separate threshold ladders.
 */
package com.daltatix.view.activity.home.stress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.Stress;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class StressAdatper extends RecyclerView.Adapter<StressAdatper.StressHolder> {

    /**
     * Kept by reference, not copied; getItemCount reads its size, so it must never be null.
     */
    List<Stress> sportTypeList;

    public StressAdatper(List<Stress> sportTypeList) {
        this.sportTypeList = sportTypeList;
    }

    public void setSportTypeList(List<Stress> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StressHolder(View.inflate(parent.getContext(), R.layout.item_stress, null));
    }

    @Override
    public void onBindViewHolder(@NonNull StressHolder holder, final int position) {
        Stress stress = sportTypeList.get(position);
        // Reading times are in seconds and become milliseconds before formatting.
        holder.time.setText(TimeUtil.long2String(stress.getTime() * 1000L, "HH:mm"));
        holder.name.setText(R.string.stress);

        int value = stress.getStress();
        holder.value.setText(value + "");

        holder.tv_status.setText(getStatus(stress.getStress()));
        holder.tv_status.setBackgroundResource(getStatusBg(stress.getStress()));
    }

    @Override
    public int getItemCount() {
        return sportTypeList.size();
    }


    static class StressHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView value;
        TextView tv_status;

        public StressHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            value = itemView.findViewById(R.id.dtv_value);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Ranges are checked from the top down and the first match wins: 85 and 80 give severe, 65
     * moderate, 45 mild, and 39 or any negative value easy.
     */
    public int getStatus(int dbp) {
        if (dbp >= 80) {
            return R.string.severe_stress;
        } else if (dbp >= 60 && dbp <= 80) {
            return R.string.moderate_stress;
        } else if (dbp >= 40 && dbp < 60) {
            return R.string.mild_stress;
        } else {
            return R.string.easy;
        }
    }

    /**
     * This ladder uses 80, 50 and 25 as its cut points. For example, 55 gets the moderate
     * background while getStatus returns the mild text for it.
     */
    public int getStatusBg(int dbp) {
        if (dbp >= 80) {
            return R.drawable.bg_stress_status_severe;
        } else if (dbp >= 50 && dbp < 80) {

            return R.drawable.bg_stress_status_moderate;
        } else if (dbp >= 25 && dbp < 50) {
            return R.drawable.bg_stress_status_mild;
        } else {
            return R.drawable.bg_stress_status_easy;
        }
    }


}
