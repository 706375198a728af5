/*
 * Shows one row per text color choice, tinting each icon with its color and showing a marker
 * behind the chosen entry. Each item's id is its color value.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.dradanor.entity.ClockDialTextColorBean;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;

/**
 * 颜色选择
 */
public class V2ModifyClockDialtextcolorAdapter extends SmartRecyclerAdapter<ClockDialTextColorBean> {
    private int MaxPressure = 150;
    private int MinPressure = 30;
    public V2ModifyClockDialtextcolorAdapter() {
        super(R.layout.item_modify_clock_dial_textcolor);
    }

    /**
     * Two entries with the same color share an id. An opaque color such as 0xFFFF0000 is a
     * negative int and stays negative when widened to long.
     */
    @Override
    public long getItemId(int position) {
        ClockDialTextColorBean clockDialTextColorBean = getListData().get(position);
        return clockDialTextColorBean.getColor();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ClockDialTextColorBean data, int position) {
        if (data != null) {
            ImageView iv = (ImageView) holder.findViewById(R.id.iv);
            iv.setColorFilter(data.getColor());
            // The marker is hidden with GONE rather than INVISIBLE, so an unchosen entry takes no
            // space for it.
            holder.findViewById(R.id.view_choice_bg).setVisibility(data.isChoice() ? View.VISIBLE : View.GONE);
        }
    }

}
