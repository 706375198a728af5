/*
 * Binds each stress reading to one StressItemView, drawn as a dot on a fixed 20..100 scale so that
 * every bar in the row shares the same axis.
 */
package com.daltatix.view.activity.home.stress;

import com.ralravik.data.sql.entity.Stress;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

public class StressTopAdapter extends SmartRecyclerAdapter<Stress> {
    /**
     * Scale bounds: 100 plots at the top of the view and 20 at the bottom.
     */
    private int MaxPressure = 100;
    private int MinPressure = 20;

    public StressTopAdapter() {
        super(R.layout.item_stress_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Stress model, int position) {
        if (model != null) {
            StressItemView stressItemView = (StressItemView) holder.findView(R.id.rl_stress);
            int value = model.getStress();
            stressItemView.setValueStress(MaxPressure, MinPressure, value);
        }
    }
}
