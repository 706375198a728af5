/*
 * Shows each text color as an ImageView tinted with that color, with a selection background that
 * is visible only for the bean flagged as chosen. The item id is the color int, so with stable ids
 * turned on the RecyclerView tracks each row by its color.
 */
package com.daltatix.view.activity.device.watch;

import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.entity.ClockDialTextColorBean;
import com.daltatix.vfit.R;

public class V2ModifyClockDialtextcolorAdapter extends SmartRecyclerAdapter<ClockDialTextColorBean> {

    public V2ModifyClockDialtextcolorAdapter() {
        super(R.layout.item_modify_clock_dial_textcolor);
    }

    @Override
    public long getItemId(int position) {
        return ((ClockDialTextColorBean) getListData().get(position)).getColor();
    }

    private int MaxPressure = 150;
    private int MinPressure = 30;


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ClockDialTextColorBean model, int position) {
        // A null item leaves the recycled row as it was bound before.
        if (null != model) {
            ImageView imageView = (ImageView) holder.findViewById(R.id.iv);
            imageView.setColorFilter(model.getColor());
            holder.findViewById(R.id.view_choice_bg).setVisibility(model.isChoice()?View.VISIBLE:View.GONE);
        }
    }
}
