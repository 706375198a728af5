/*
 * Fills each grid cell of the photo list with an image loaded by Glide. The video icon is shown
 * only when the item has a video URL.
 */
package com.daltatix.view.activity.device.photo;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.entity.ImageViewInfo;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RecyclerViewGridAdapter extends SmartRecyclerAdapter<ImageViewInfo> {
    public RecyclerViewGridAdapter() {
        super(R.layout.adapter_item_image_preview);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo model, int position) {
        if (model != null) {
            IconImageView iv = holder.findViewById(R.id.iv);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The icon flag is set on each bind, so recycled cells don't keep a previous item's
            // state.
            iv.setIsShowIcon(model.getVideoUrl() != null);
            Glide.with(iv.getContext())
                    .load(model.getUrl())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(iv);
            // The URL is stored as a tag under the iv id, so the view records which URL it was
            // bound to.
            iv.setTag(R.id.iv, model.getUrl());
        }
    }

}
