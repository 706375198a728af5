/*
 * Lists blood-pressure readings as rows showing the time, the systolic/diastolic value, and a
 * high, low or normal label with a matching background. The list given to the constructor or to
 * setSportTypeList is held by reference, and each set redraws every row. headCount stays 0, so
 * adapter positions map straight to list indices. getStatus and getStatusBg apply the same
 * thresholds in the same order, so a row's label and background always agree.
 */
package com.daltatix.view.activity.home.pressure;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.util.TimeUtil;
import com.daltatix.vfit.R;

import java.util.List;

public class BloodPressureAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<BloodPressure> sportTypeList;
    /**
     * Number of rows placed before the data; it stays 0, so a position and its list index are
     * equal.
     */
    private int headCount = 0;

    /**
     * sub must not be null, because its size is read for the log before anything else.
     */
    public BloodPressureAdatper(List<BloodPressure> sub) {
        Log.d("devtag", "BloodBloodPressureAdatper =" + sub.size());
        setSportTypeList(sub);
    }

    private int getBodySize() {
        return sportTypeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so this call does not apply the item root's layout_ attributes.
        return new BloodPressureHolder(View.inflate(parent.getContext(), R.layout.item_blood_pressure, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position - headCount turns the adapter position into a list index.
        BloodPressure bloodBloodPressure = sportTypeList.get(position - headCount);
        Log.d("devtag", "bloodPressure =" + bloodBloodPressure);
        BloodPressureHolder mHolder = (BloodPressureHolder) holder;
        // getTime holds seconds, hence the * 1000L before formatting as hours and minutes.
        mHolder.time.setText(TimeUtil.long2String(bloodBloodPressure.getTime() * 1000L, "HH:mm"));
        mHolder.name.setText(R.string.blood_pressure);
        mHolder.value.setText(bloodBloodPressure.getSystolicPressure() + "/" + bloodBloodPressure.getDiastolicPressure() + "mmHg");
        mHolder.tv_status.setText(getStatus(bloodBloodPressure.getSystolicPressure(),bloodBloodPressure.getDiastolicPressure()));
        mHolder.tv_status.setBackgroundResource(getStatusBg(bloodBloodPressure.getSystolicPressure(),bloodBloodPressure.getDiastolicPressure()));
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row; later edits to that same
     * list show only after another notify.
     */
    public void setSportTypeList(List<BloodPressure> sportTypeList) {
        this.sportTypeList = sportTypeList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.d("devtag", "getItemCount =" + sportTypeList.size());
        return getBodySize() + headCount;
    }


    /**
     * Caches the four TextViews of item_blood_pressure; the value text comes from the dtv_value
     * id.
     */
    static class BloodPressureHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView time;
        TextView value;
        TextView tv_status;

        public BloodPressureHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            value = itemView.findViewById(R.id.dtv_value);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * High is tested first, so a reading that is high on one side and low on the other counts as
     * high: 150/55 is high. The bounds are strict, so 140/90 is normal, while 141/80 is high and
     * 89/70 is low.
     */
    public int getStatus(int systolic, int diastolic) {
//        收缩压（高压）高于140 or舒张压（低压）高于90  高血压

//        收缩压（高压）90~140 and舒张压（低压）60~90  正常范围

//        收缩压（高压）低于90 or舒张压（低压）低于60  低血压
        if (systolic > 140 || diastolic > 90) {
            return R.string.blood_pressure_status_high;
        } else if (systolic < 90 || diastolic < 60) {
            return R.string.blood_pressure_status_low;
        } else {
            return R.string.status_nomal;
        }
    }
    /**
     * Uses the same order and bounds as getStatus, so the background matches the label; the two
     * must be changed together.
     */
    public int getStatusBg(int systolic, int diastolic) {
//        收缩压（高压）高于140 or舒张压（低压）高于90  高血压

//        收缩压（高压）90~140 and舒张压（低压）60~90  正常范围

//        收缩压（高压）低于90 or舒张压（低压）低于60  低血压
        if (systolic > 140 || diastolic > 90) {
            return R.drawable.bg_blood_pressure_status_high;
        } else if (systolic < 90 || diastolic < 60) {
            return R.drawable.bg_blood_pressure_status_low;
        } else {
            return R.drawable.bg_blood_pressure_status_normal;
        }
    }
}
