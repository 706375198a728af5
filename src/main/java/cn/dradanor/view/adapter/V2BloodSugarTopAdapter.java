/*
 * Shows blood sugar readings in a V2TemperatureItemView on a fixed scale from 0 to 12. Each stored
 * value is divided by 100 and rounded to two decimals before display.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.BloodSugar;
import cn.ralravik.view.V2TemperatureItemView;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 血糖最高最低值
 */
public class V2BloodSugarTopAdapter extends SmartRecyclerAdapter<BloodSugar> {
    private int MaxPressure = 12;
    private int MinPressure = 0;
    public V2BloodSugarTopAdapter() {
        super(R.layout.item_v2_temperature_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, BloodSugar data, int position) {
        if (data != null) {
            V2TemperatureItemView view = (V2TemperatureItemView) holder.findView(R.id.rl_temperature);

            // Locale.ROOT makes the decimal separator a period, so parseDouble can read the
            // formatted text back on any device locale. Example: a stored 567 becomes 5.67f, then
            // the text 5.67, then the double 5.67.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
            double value = Double.parseDouble(df.format(data.getOvalue()/100f));
            view.setValueOxygen(MaxPressure,MinPressure,value);
        }
    }

}
