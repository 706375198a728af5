/*
 * Binds each color of a swatch list by tinting the circle, and shows the ring only on the row
 * whose color equals selectColor.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

public class WatchEditAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectColor;

    public WatchEditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer color) {
        // A selectColor of 0 means none is set yet, so binding position 0 adopts the first color
        // as the selection.
        if (selectColor==0&&baseViewHolder.getAdapterPosition()==0){
            selectColor=color;
        }
        ImageView  img = baseViewHolder.getView(R.id.iv_circle);
        img.setColorFilter(color);
        baseViewHolder.setVisible(R.id.iv_ring,selectColor==color);
    }

    public void setSelectColor(int selectColor) {
        // Skips the full rebind when the color is unchanged; otherwise every row is redrawn so the
        // previous ring hides.
        if (this.selectColor==selectColor)return;
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }
}
