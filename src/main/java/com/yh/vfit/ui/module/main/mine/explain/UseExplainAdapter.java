/*
 * Binds each usage-help title string into a list row and hides the divider line on the final row.
 * The check compares the row's adapter position with the item count.
 */
package com.yh.vfit.ui.module.main.mine.explain;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

public class UseExplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UseExplainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_use_explain_title, item);
        // hide the divider below the last item
        helper.setGone(R.id.view_use_explain_line, helper.getAdapterPosition() == getItemCount() - 1);
    }
}
