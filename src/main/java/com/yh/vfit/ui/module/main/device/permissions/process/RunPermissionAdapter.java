/*
 * Lists guide screenshots as numbered steps. Each item is a drawable resource id, shown as the
 * row's background. The title is permission_self_process followed by the 1-based position, so the
 * second row gets the suffix 2.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

public class RunPermissionAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public RunPermissionAdapter(int sportListLayoutId) {
        super(sportListLayoutId);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_run_setting_title,getContext().getString(R.string.permission_self_process)+(helper.getAdapterPosition()+1));
        helper.setBackgroundResource(R.id.iv_run_setting_state,item);
    }
}
