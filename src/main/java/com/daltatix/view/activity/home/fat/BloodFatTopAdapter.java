/*
 * Feeds each record's total cholesterol into the BloodFatItemView of one chart row, together with
 * the fixed values 6 and 2 held in MaxPressure and MinPressure. Null models are skipped.
 */
package com.daltatix.view.activity.home.fat;

import com.ralravik.data.sql.entity.BloodFat;
import com.ralravik.view.BloodFatItemView;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class BloodFatTopAdapter extends SmartRecyclerAdapter<BloodFat> {
    private double MaxPressure = 6;
    private double MinPressure = 2;


    public BloodFatTopAdapter() {
        super(R.layout.item_blood_fat_top);
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodFat model, int position) {
        if (model != null) {
            BloodFatItemView bloodFatItemView = holder.findView(R.id.rl_blood_fat);
            DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.CHINA);
            df.applyPattern("#.##");
            // Divides by 100 as a float, rounds to two decimals through DecimalFormat and parses
            // the result back. Locale.CHINA keeps '.' as the separator, so Double.parseDouble
            // accepts the text. For example, 523 becomes 5.23.
            double data =  Double.parseDouble(df.format(model.getTc() / 100f));
            bloodFatItemView.setValueOxygen(MaxPressure, MinPressure, data);
        }
    }


}
