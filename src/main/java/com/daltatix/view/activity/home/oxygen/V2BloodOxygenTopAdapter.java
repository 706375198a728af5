/*
 * Hands each blood oxygen reading to the V2BloodPressureItemView of its row in the top strip,
 * together with a fixed range; null models leave the row unbound.
 */
package com.daltatix.view.activity.home.oxygen;

import com.ralravik.data.sql.entity.BloodOxygen;
import com.ralravik.view.V2BloodPressureItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

public class V2BloodOxygenTopAdapter extends SmartRecyclerAdapter<BloodOxygen> {
    /**
     * Fixed bounds for every row, passed to setValueOxygen as 101 then 80 ahead of the reading.
     */
    private int  MaxPressure = 101 ;
    private int MinPressure = 80;

    public V2BloodOxygenTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, BloodOxygen model, int position) {
        if (model!=null) {
            V2BloodPressureItemView v2BloodPressureItemView = (V2BloodPressureItemView) viewHolder.findView(R.id.rl_blood_pressure);
            v2BloodPressureItemView.setValueOxygen(MaxPressure, MinPressure, model.getOvalue());
        }
    }
}
