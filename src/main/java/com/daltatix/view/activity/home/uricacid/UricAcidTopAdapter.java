package com.daltatix.view.activity.home.uricacid;

import com.ralravik.data.sql.entity.UricAcid;
import com.ralravik.view.UricAcidItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Feeds each reading into a UricAcidItemView in the horizontal strip of the activity, using layout
 * item_uric_acid_top. Every item gets the same fixed upper bound of 490 and lower bound of 90
 * along with its value.
 */
public class UricAcidTopAdapter extends SmartRecyclerAdapter<UricAcid> {

    private int MaxPressure = 490;
    private int MinPressure = 90;

    public UricAcidTopAdapter() {
        super(R.layout.item_uric_acid_top);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, UricAcid model, int position) {
        // Null models are skipped, so a recycled view keeps whatever it showed before.
        if (model != null){
            UricAcidItemView uricAcidView = (UricAcidItemView) holder.findView(R.id.rl_uric_acid);
            DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getInstance(Locale.CHINA);
            decimalFormat.applyPattern("#.##");
            int value = model.getValue();
            uricAcidView.setValueOxygen(MaxPressure, MinPressure, value);
        }
    }
}
