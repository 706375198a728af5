/*
 * Draws one bar per temperature record in the top strip, placed between fixed bounds built from 45
 * and 25. The activity passes a day's list through refresh and calls refreshTopAdapter to switch
 * every bar between the body and skin reading.
 */
package com.daltatix.view.activity.home.temperature;

import com.ralravik.data.sql.entity.Temperature;
import com.ralravik.util.UnitUtil;
import com.ralravik.view.V2TemperatureItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

public class V2TemperatureTopAdapter extends SmartRecyclerAdapter<Temperature> {
     /**
      * Both bounds must come back from UnitUtil.getTempratra as whole-number strings, or
      * Integer.parseInt throws when the adapter is created.
      */
     private int MaxPressure = Integer.parseInt(UnitUtil.getTempratra(45));
     private int MinPressure = Integer.parseInt(UnitUtil.getTempratra(25));
    private boolean isTem = true;
    public V2TemperatureTopAdapter() {
        super(R.layout.item_v2_temperature_top_view);
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Temperature model, int position) {
        if (model != null) {
            V2TemperatureItemView temperatureItemView = holder.findView(R.id.rl_temperature);
            String unit = model.getTem();
            // isTem picks getTem or getSkinTem; whichever is chosen must parse as a double.
            if (!isTem) {
                unit = model.getSkinTem();
            }
            double value = Double.parseDouble(unit);
            double temperatra = UnitUtil.getTempratra(value);
            temperatureItemView.setValueOxygen(MaxPressure, MinPressure, temperatra);
        }
    }

    public void refreshTopAdapter(boolean isTem) {
        // Rebinds every row so all bars switch to the other reading at once.
        this.isTem = isTem;
        notifyDataSetChanged();
    }
}
