/*
 * Shows each blood pressure reading's systolic and diastolic values in a V2BloodPressureItemView,
 * on a fixed scale from 30 to 150. It uses the same row layout as the blood oxygen adapter.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.view.V2BloodPressureItemView;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

/**
 * 血压最高最低值
 */
public class V2BloodPressureTopAdapter extends SmartRecyclerAdapter<BloodPressure> {
    /**
     * Fixed bounds, passed with the maximum first and shared by every row.
     */
    private int MaxPressure = 150;
    private int MinPressure = 30;
    public V2BloodPressureTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodPressure data, int position) {
        // A null item is skipped, so the recycled row keeps its previous values.
        if (data != null) {
            V2BloodPressureItemView view = (V2BloodPressureItemView) holder.findView(R.id.rl_blood_pressure);
            view.setValue(MaxPressure,MinPressure,data.getSystolicPressure(),data.getDiastolicPressure());
        }
    }

}
