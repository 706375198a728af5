/*
 * Shows watch face preview images in a grid through the SmartRefresh recycler adapter, loading
 * each preview with Glide. The faceType fixed at construction decides for every row whether the
 * image view draws as a circle, which it does only for 0.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.FaceMoreDetailBean;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class MoreWatchFaceAdapter extends SmartRecyclerAdapter<FaceMoreDetailBean> {

    int faceType;

    public MoreWatchFaceAdapter(int faceType) {
        super(R.layout.adapter_item_dial_market);
        this.faceType = faceType;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, FaceMoreDetailBean data, int position) {
        // A null item is skipped, so its recycled view keeps whatever image it showed last.
        if (data != null) {
            // 加载图片
            ShapedImageView view = (ShapedImageView) holder.findViewById(R.id.iv);
            view.setShowCircle(faceType == 0);
            Glide.with(view.getContext())
                    .load(data.getPreview())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(view);
        }
    }

}
