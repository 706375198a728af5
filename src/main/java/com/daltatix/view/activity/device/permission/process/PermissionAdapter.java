/*
 * Supplies the numbered steps of a permission guide to a list, where each step shows a title and
 * one screenshot.
 */
package com.daltatix.view.activity.device.permission.process;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

/**
 * 权限引导适配器
 */

public class PermissionAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    PermissionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The title is the step label plus the 1-based position, so the item at position 0 reads
        // as step 1. The item itself is a drawable resource id used as the image background.
        helper.setText(R.id.tv_run_setting_title, getContext().getString(R.string.permission_self_process) + (helper.getAdapterPosition() + 1));
        helper.setBackgroundResource(R.id.iv_run_setting_state, item);
    }
}
