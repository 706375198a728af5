/*
 * Shows temperature readings in a V2TemperatureItemView, on a scale from 25 to 45 passed through
 * UnitUtil's temperature conversion. refreshTopAdapter switches every row between body and skin
 * readings and redraws.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.data.sql.entity.Temperature;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.view.V2TemperatureItemView;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

/**
 * 体温最高最低值
 */
public class V2TemperatureTopAdapter extends SmartRecyclerAdapter<Temperature> {
    /**
     * Uses the getTempratra overload that returns a String, so its result must parse as a plain
     * integer. The bounds are computed once per adapter, so a later unit change does not update
     * them.
     */
    private int MaxPressure = Integer.parseInt(UnitUtil.getTempratra(45));
    private int MinPressure = Integer.parseInt(UnitUtil.getTempratra(25));

    private boolean isTem = true;

    public V2TemperatureTopAdapter() {
        super(R.layout.item_v2_temperature_top_view);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Temperature data, int position) {
        if (data != null) {
            V2TemperatureItemView view = (V2TemperatureItemView) holder.findView(R.id.rl_temperature);
            // Applies the double overload of the same conversion to the chosen reading. A null or
            // non-numeric reading string throws here.
            double value = UnitUtil.getTempratra(Double.parseDouble(isTem? data.getTem(): data.getSkinTem()));
            view.setValueOxygen(MaxPressure,MinPressure,value);
        }
    }

    /**
     * Redraws every row, so all rows switch to the chosen reading together.
     */
    public void refreshTopAdapter(boolean isTem){

        this.isTem = isTem;

        notifyDataSetChanged();

    }

}
