/*
 * Binds each blood sugar record to an item_blood_sugar_top row by scaling its stored integer down
 * by 100 and passing the reading, with fixed bounds, to the row's BloodSugarItemView.
 */
package com.daltatix.view.activity.home.sugar;

import com.ralravik.data.sql.entity.BloodSugar;
import com.ralravik.view.BloodSugarItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class V2BloodSugarTopAdapter extends SmartRecyclerAdapter<BloodSugar> {

    private int MaxPressure = 12;
    private int MinPressure = 0;

    public V2BloodSugarTopAdapter() {
        super(R.layout.item_blood_sugar_top);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodSugar model, int position) {
        if (model != null) {
            BloodSugarItemView rl_blood_sugar = holder.findView(R.id.rl_blood_sugar);
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            df.applyPattern("#.##");
            // Dividing by 100 and formatting with "#.##" trims float noise before parsing back,
            // for example 567 gives 5.67f, then "5.67", then 5.67; Locale.CHINA uses '.' as the
            // separator, so parseDouble accepts the text.
            double format = Double.parseDouble(df.format(model.getOvalue() / 100f));
            rl_blood_sugar.setValueOxygen(MaxPressure,MinPressure,format);
        }
    }
}
