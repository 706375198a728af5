/*
 * Shows each blood oxygen reading in a V2BloodPressureItemView through setValueOxygen, on a fixed
 * scale from 80 to 100. Rows with null data are skipped and keep their previous content.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.view.V2BloodPressureItemView;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

/**
 * 血氧最高最低值
 */
public class V2BloodOxygenTopAdapter extends SmartRecyclerAdapter<BloodOxygen> {
    /**
     * Upper and lower scale bounds, passed unchanged for every row despite their pressure names.
     */
    private int MaxPressure = 100;
    private int MinPressure = 80;

    public V2BloodOxygenTopAdapter() {
        super(R.layout.item_v2_blood_pressure_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodOxygen data, int position) {
        if (data != null) {
            V2BloodPressureItemView view = (V2BloodPressureItemView) holder.findView(R.id.rl_blood_pressure);
            view.setValueOxygen(MaxPressure,MinPressure,data.getOvalue());
        }
    }

}
