/*
 * Shows each sport type as a radio button with its name, checking only the row at the selected
 * position; items are type numbers, and the names list is indexed by type minus one.
 */
package com.yh.vfit.ui.module.main.sport;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

import java.util.List;

public class SportTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private List<String> listSportType;
    /**
     * Defaults to 0, so the first row starts checked.
     */
    private int selectPosition;

    public SportTypeAdapter(int layoutResId, List<String> list) {
        super(layoutResId);
        this.listSportType = list;
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        RadioButton rbSportType = helper.getView(R.id.rb_sport_type);
        rbSportType.setChecked(helper.getAdapterPosition() == selectPosition);
        // Type 1 takes the first name; a type above the list size would throw.
        helper.setText(R.id.rb_sport_type, listSportType.get(item - 1));
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Re-binds every row so the old check clears and the new one shows.
        notifyDataSetChanged();
    }
}
