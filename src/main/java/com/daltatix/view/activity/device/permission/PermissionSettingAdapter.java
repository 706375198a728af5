/*
 * Binds each Integer item as a drawable resource id set as the background of iv_self_start in
 * every row.
 */
package com.daltatix.view.activity.device.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

public class PermissionSettingAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    PermissionSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer integer) {
        baseViewHolder.setBackgroundResource(R.id.iv_self_start, integer);
    }
}
