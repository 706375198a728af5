/*
 * Shows image previews in a grid through the SmartRefresh adapter. Each image is stretched to fill
 * its cell and loaded from its URL by Glide. An icon overlay shows when the item has a video URL.
 */
package cn.dradanor.view.adapter;

import android.widget.ImageView;

import cn.dradanor.entity.ImageViewInfo;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RecyclerViewGridAdapter extends SmartRecyclerAdapter<ImageViewInfo> {
    public RecyclerViewGridAdapter() {
        super(R.layout.adapter_item_image_preview);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo data, int position) {
        if (data != null) {
            // 加载图片
            IconImageView view = (IconImageView) holder.findViewById(R.id.iv);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setIsShowIcon(data.getVideoUrl() != null);
            Glide.with(view.getContext())
                    .load(data.getUrl())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(view);
            // Keying the tag by a resource id keeps it apart from the view's plain setTag value;
            // it holds the URL the view shows.
            view.setTag(R.id.iv, data.getUrl());
        }
    }

}
