/*
 * Shows blood-oxygen readings in a RecyclerView, one row per entry, using the blood-pressure row
 * layout. Each bound row gets the reading's time as hours:minutes, a fixed label, the value
 * followed by a percent sign, and a status text and background. getStatus and getStatusBg pick
 * these with the same threshold of 90.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.TimeUtil;

import com.daltatix.vfit.R;

import java.util.List;

public class BloodOxygenAdatper extends RecyclerView.Adapter<BloodOxygenAdatper.BloodOxygenHolder> implements View.OnClickListener {
    /**
     * Held by reference. setSportTypeList swaps it and redraws every row, and getItemCount needs
     * it to be non-null.
     */
    List<BloodOxygen> oxygenList;

    public BloodOxygenAdatper(List<BloodOxygen> sportTypes) {
        this.oxygenList = sportTypes;
    }

    public void setSportTypeList(List<BloodOxygen> sportTypes) {
        this.oxygenList = sportTypes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BloodOxygenHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BloodOxygenHolder(View.inflate(parent.getContext(),R.layout.item_blood_pressure,null));
    }

    @Override
    public void onBindViewHolder(@NonNull BloodOxygenHolder holder, int position) {
        BloodOxygen bloodOxygen = oxygenList.get(position);
        // The long literal 1000L makes the scaling run in long arithmetic, so a large time value
        // cannot overflow int before it is formatted.
        holder.timeView.setText(TimeUtil.long2String(bloodOxygen.getTime()*1000L,"HH:mm"));
        holder.nameView.setText(R.string.blood_o2);
        holder.valueView.setText(bloodOxygen.getOvalue()+"%");
        holder.statusView.setText(getStatus(bloodOxygen.getOvalue()));
        holder.statusView.setBackgroundResource(getStatusBg(bloodOxygen.getOvalue()));

    }

    @Override
    public int getItemCount() {
        return oxygenList.size();
    }


    @Override
    public void onClick(View v) {

    }

    static class BloodOxygenHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        TextView timeView;
        TextView valueView;
        TextView statusView;


        public BloodOxygenHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.tv_name);
            timeView=(TextView) itemView.findViewById(R.id.tv_time);
            valueView=(TextView) itemView.findViewById(R.id.dtv_value);
            statusView=(TextView)itemView.findViewById(R.id.tv_status);


        }
    }

    /**
     * Returns a string resource id: 90 or above is normal and anything below is low. For example,
     * 95 gives normal and 89 gives low.
     */
    public   int getStatus(int k2Ovalue){
        int reuslt = 0;
        if(k2Ovalue >=90){
            reuslt = R.string.blood_pressure_status_nomal;
        }else {
            reuslt = R.string.blood_pressure_status_low;
        }
        return reuslt;
    }


    /**
     * Uses the same threshold of 90 as getStatus, so a row's text and background colour agree.
     * Change both together.
     */
    public int getStatusBg(int k2Ovalue){
        int bg;
        if(k2Ovalue >=90){
            bg = R.drawable.bg_blood_pressure_status_normal;
        }else {
            bg = R.drawable.bg_blood_pressure_status_low;
        }
        return bg;
    }


}
