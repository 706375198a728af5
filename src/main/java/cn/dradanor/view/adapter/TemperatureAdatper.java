/*
 * Lists temperature readings, each with its time, a value in the user's unit and a high or normal
 * status badge. refreshAdapter switches all rows between body and skin readings, and
 * setSportTypeList swaps the backing list; both redraw every row. Status is judged on the value
 * before unit conversion, with 37.3 as the threshold.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;

import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.List;

public class TemperatureAdatper extends  RecyclerView.Adapter<TemperatureAdatper.TemperatureHolder> implements View.OnClickListener {

    List<Temperature> temperatures;

    private boolean isTem = true;

    public TemperatureAdatper(List<Temperature> temperatures) {
        this.temperatures = temperatures;

    }

    /**
     * isTem true 为体温 即人体温度，false 为皮肤温度，默认显示体温
     */
    public void refreshAdapter(boolean isTem){

        this.isTem = isTem;

        notifyDataSetChanged();
    }
    /**
     * Replaces the temperature list reference without copying it and redraws every row.
     */
    public void setSportTypeList(List<Temperature> temperatures) {
        this.temperatures = temperatures;
        notifyDataSetChanged();
    }

    @Override
    public TemperatureAdatper.TemperatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout parameters are not applied at
        // inflation.
        View view = View.inflate(parent.getContext(), R.layout.item_blood_pressure,null);
        return new TemperatureHolder(view);
    }

    @Override
    public void onBindViewHolder( TemperatureHolder holder, int position) {
        Temperature temperature = temperatures.get(position);
        // Stored times are in seconds. The long literal makes the multiplication to milliseconds
        // run in long, so large second counts do not overflow int.
        holder.timeView.setText(TimeUtil.long2String(temperature.getTime()*1000L,"HH:mm"));
        holder.nameView.setText(R.string.temperature);
        // getTem is parsed even when skin readings are shown, so it must be a numeric string in
        // both modes; a null or non-numeric string throws.
        double tem = Double.parseDouble(temperature.getTem());
        double celsius = isTem? tem: Double.parseDouble(temperature.getSkinTem());
        double value = UnitUtil.getTempratra(celsius);
        // The pattern gives at least one integer digit and exactly one decimal, so 5 becomes 5.0
        // and 98.24 becomes 98.2.
        DecimalFormat df = new DecimalFormat("#0.0");
        String ss = df.format(value);
        holder.valueView.setText(String.format("%s%s", ss, UnitUtil.getTempratraUnit()));
        // Status text and background both use the unconverted value, so the threshold stays the
        // same whatever unit is displayed.
        holder.statusView.setText(getStatus(celsius));
        holder.statusView.setBackgroundResource(getStatusBg(celsius));
    }

    @Override
    public int getItemCount() {
        return temperatures.size();
    }

    @Override
    public void onClick(View v) {


    }

    static class TemperatureHolder extends RecyclerView.ViewHolder{
        TextView timeView;
        TextView nameView;
        TextView valueView;
        TextView statusView;


        public TemperatureHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            valueView = itemView.findViewById(R.id.dtv_value);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
    /**
     * The threshold is inclusive: 37.3 counts as high and 37.29 as normal. The returned string ids
     * are the blood pressure status texts.
     */
    public int getStatus(double value) {
        if (value >= 37.3) {
            return R.string.blood_pressure_status_high;     //高烧
        } else {
            return R.string.blood_pressure_status_nomal;    //体温正常
        }
    }

    /**
     * Uses the same 37.3 threshold as getStatus, so the badge background always matches its text.
     */
    public int getStatusBg(double value) {
        if (value >= 37.3) {
            return R.drawable.bg_blood_pressure_status_high;    //高烧
        } else {
            return R.drawable.bg_blood_pressure_status_normal;  //体温正常
        }
    }
}
