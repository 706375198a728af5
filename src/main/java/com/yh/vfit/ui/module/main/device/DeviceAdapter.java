/*
 * Shows each device function card as a single text row. The card title is the text, and the logo
 * resource is drawn at its left. The context passed in is used only to resolve the logo drawable.
 */
package com.yh.vfit.ui.module.main.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceCardInfo;

public class DeviceAdapter extends BaseQuickAdapter<DeviceCardInfo, BaseViewHolder> {
    private TextView item_content;
    private Context mContext;
    public DeviceAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }
    @Override
    public void convert(BaseViewHolder helper, DeviceCardInfo item) {
        // The field is overwritten on each bind, so it only ever refers to the row bound last.
        item_content = helper.getView(R.id.tv_item_content);
        item_content.setText(item.getTitle());
        // getLogo() must return a valid drawable resource id, otherwise getDrawable throws
        // Resources.NotFoundException.
        Drawable drawable = mContext.getResources().getDrawable(item.getLogo());
        item_content.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }
}
