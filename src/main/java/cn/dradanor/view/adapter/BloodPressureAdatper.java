/*
 * Shows blood-pressure readings in a RecyclerView, one row per reading, with the time, a label, a
 * "systolic/diastolic" value and a three-way status. getStatus and getStatusBg classify a reading
 * by the same two-step test, so the status text and its background match. headCount starts at 0
 * and nothing in the class changes it, so every adapter position maps straight onto an index of
 * pressureList.
 */
package cn.dradanor.view.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.TimeUtil;

import com.daltatix.vfit.R;

import java.util.List;

public class BloodPressureAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<BloodPressure> pressureList;

    private final static int HEAD_TYPE = 1;
    private final static int BODY_TYPE = 2;
    private final static int FOOT_TYPE = 3;

    /**
     * getItemCount adds this to the list size. onBindViewHolder indexes pressureList with the raw
     * position, which lines up only while this stays 0.
     */
    private int headCount = 0 ;

    /**
     * The list must be non-null, because its size is read here for the log and again by
     * getItemCount.
     */
    public BloodPressureAdatper(List<BloodPressure> sportTypes) {
        Log.d("zhou", "BloodBloodPressureAdatper =" + sportTypes.size());
        setSportTypeList(sportTypes);
    }

    private boolean isHead(int position) {
        return headCount != 0 && position < headCount;
    }

    private int getBodySize() {
        return pressureList.size();
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BloodPressureHolder(View.inflate(parent.getContext(),R.layout.item_blood_pressure,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is used directly as the list index, so item count and list size must match.
        BloodPressure bloodPressure = pressureList.get(position);
        Log.d("zhou", "bloodPressure =" + bloodPressure);
        ((BloodPressureHolder)holder).timeView.setText(TimeUtil.long2String(bloodPressure.getTime()*1000L,"HH:mm"));
        ((BloodPressureHolder)holder).nameView.setText(R.string.blood_pressure);
        ((BloodPressureHolder)holder).valueView.setText(bloodPressure.getSystolicPressure()+"/"+bloodPressure.getDiastolicPressure());
        ((BloodPressureHolder)holder).statusView.setText(getStatus(bloodPressure.getSystolicPressure(),bloodPressure.getDiastolicPressure()));
        ((BloodPressureHolder)holder).statusView.setBackgroundResource(getStatusBg(bloodPressure.getSystolicPressure(),bloodPressure.getDiastolicPressure()));

    }


    public void setSportTypeList(List<BloodPressure> sportTypes) {
        this.pressureList = sportTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Log.d("zhou", "getItemCount =" + pressureList.size());
        return headCount + getBodySize();
    }

    static class BloodPressureHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        TextView timeView;
        TextView valueView;
        TextView statusView;


        public BloodPressureHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.tv_name);
            timeView=(TextView) itemView.findViewById(R.id.tv_time);
            valueView=(TextView) itemView.findViewById(R.id.dtv_value);
            statusView=(TextView)itemView.findViewById(R.id.tv_status);
        }
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {


        TextView minValueView;
        TextView minTimeView;
        TextView maxValueView;
        TextView maxTimeView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            minValueView =(TextView) itemView.findViewById(R.id.tv_min_value);
            minTimeView =(TextView) itemView.findViewById(R.id.tv_min_time);
            maxValueView=(TextView) itemView.findViewById(R.id.tv_max_value);
            maxTimeView=(TextView) itemView.findViewById(R.id.tv_max_time);


        }
    }

    /**
     * Returns a string resource id. A reading is high when systolic is above 140 or diastolic is
     * above 90. Otherwise it is normal only if systolic is at least 90 and diastolic at least 60,
     * and low if not. Examples: 120/80 is normal, 150/80 and 130/95 are high, 85/70 and 100/55 are
     * low.
     */
    public   int getStatus(int k2Ssp,int k2Dsp){
        int reuslt = 0;
        if(k2Ssp<=140 && k2Dsp<=90){
            if(k2Ssp >=90 && k2Dsp >=60){
                reuslt = R.string.blood_pressure_status_nomal;
            }else {
                reuslt = R.string.blood_pressure_status_low;
            }
        }else {
            reuslt = R.string.blood_pressure_status_high;
        }


        return reuslt;
    }


    /**
     * Repeats the test in getStatus step for step. Edit both together, or a row's text and
     * background colour will disagree.
     */
    public int getStatusBg(int k2Ssp,int k2Dsp){
        int bg;
        if(k2Ssp<=140 && k2Dsp<=90){
            if(k2Ssp >=90 && k2Dsp >=60){
                bg = R.drawable.bg_blood_pressure_status_normal;
            }else {
                bg = R.drawable.bg_blood_pressure_status_low;
            }
        }else {
            bg = R.drawable.bg_blood_pressure_status_high;
        }
        return bg;
    }

}
