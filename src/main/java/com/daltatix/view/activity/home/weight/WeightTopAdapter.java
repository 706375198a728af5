/*
 * Adapter for the top strip that draws each Weight as a WeightItemView on a fixed 0 to 160 scale,
 * matching the activity's 160 kg entry limit.
 */
package com.daltatix.view.activity.home.weight;

import com.ralravik.data.sql.entity.Weight;
import com.ralravik.view.WeightItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

public class WeightTopAdapter extends SmartRecyclerAdapter<Weight> {

    private int MaxPressure = 160;
    private int MinPressure = 0;


    public WeightTopAdapter() {
        super(R.layout.item_weight_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Weight model, int position) {
        if (model != null) {
            WeightItemView latticeView = (WeightItemView) holder.findView(R.id.rl_weight);
            // The weight is truncated to int, e.g. 65.8 draws as 65.
            latticeView.setValueOxygen(MaxPressure, MinPressure, (int) model.getWeight());
        }
    }
}
