/*
 * Feeds blood-pressure readings to a horizontal strip, where each item is a
 * V2BloodPressureItemView given the reading's systolic and diastolic values along with fixed
 * bounds.
 */
package com.daltatix.view.activity.home.pressure;

import com.ralravik.data.sql.entity.BloodPressure;
import com.ralravik.view.V2BloodPressureItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

public class V2BloodPressureTopAdapter extends SmartRecyclerAdapter<BloodPressure> {

    /**
     * Fixed bounds, 150 and 30, passed with every reading to setValue.
     */
    private int MaxPressure = 150;
    private int MinPressure = 30;

    public V2BloodPressureTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodPressure model, int position) {
        // A null entry is skipped, so its reused item view keeps whatever it last showed.
        if (model != null) {
            V2BloodPressureItemView pressureView = (V2BloodPressureItemView) holder.findView(R.id.rl_blood_pressure);
            pressureView.setValue(MaxPressure, MinPressure, model.getSystolicPressure(), model.getDiastolicPressure());
        }
    }


}
