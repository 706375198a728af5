/*
 * Shows blood-sugar readings in a RecyclerView, using the blood-pressure row layout. Each row gets
 * the reading's time as hours:minutes, a fixed label and the stored integer value converted to a
 * two-decimal mmol/L figure.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.util.TimeUtil;

import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.List;

public class BloodSugarAdapter extends RecyclerView.Adapter<BloodSugarAdapter.BloodSugarHolder> implements View.OnClickListener {
    /**
     * Held by reference and swapped by setSportTypeList. getItemCount needs it to be non-null.
     */
    List<BloodSugar> sugarList;

    public BloodSugarAdapter(List<BloodSugar> sportTypes) {
        this.sugarList = sportTypes;
    }

    public void setSportTypeList(List<BloodSugar> sportTypes) {
        this.sugarList = sportTypes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BloodSugarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BloodSugarHolder(View.inflate(parent.getContext(),R.layout.item_blood_pressure,null));
    }

    @Override
    public void onBindViewHolder(@NonNull BloodSugarHolder holder, int position) {
        BloodSugar sugar = sugarList.get(position);
        // Multiplying by 1000L keeps the scaled time in long arithmetic, so it cannot overflow
        // int.
        holder.timeView.setText(TimeUtil.long2String(sugar.getTime()*1000L,"HH:mm"));
        holder.nameView.setText(R.string.blood_sugar);
        DecimalFormat df = new DecimalFormat("0.00");
        // The stored value is in hundredths. Dividing by 100F and formatting with "0.00" always
        // gives two decimals, so 560 becomes "5.60" and 5 becomes "0.05". DecimalFormat uses the
        // default locale's decimal separator.
        String rate = df.format(sugar.getOvalue()/100F);
        holder.valueView.setText(rate+"mmol/L");


    }


    @Override
    public int getItemCount() {
        return sugarList.size();
    }


    @Override
    public void onClick(View v) {

    }

    static class BloodSugarHolder extends RecyclerView.ViewHolder {


        TextView nameView;
        TextView timeView;
        TextView valueView;
        TextView statusView;


        public BloodSugarHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.tv_name);
            timeView=(TextView) itemView.findViewById(R.id.tv_time);
            valueView=(TextView) itemView.findViewById(R.id.dtv_value);
            statusView=(TextView)itemView.findViewById(R.id.tv_status);


        }
    }


}
