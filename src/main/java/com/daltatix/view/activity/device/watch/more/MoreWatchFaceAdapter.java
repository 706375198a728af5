/*
 * Fills each cell of the "more watch faces" list: it masks the preview as a circle when facetype
 * is 0 and loads the item's preview URL with Glide. The rounding uses the same customId membership
 * rule as WatchMarketAdapter.
 */
package com.daltatix.view.activity.device.watch.more;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravik.view.ShapedImageView;
import com.daltatix.entity.FaceMoreDetailBean;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialVM;
import com.daltatix.view.activity.device.watch.WatchMarketAdapter;
import com.daltatix.view.adapter.CommonAdapter;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class MoreWatchFaceAdapter extends CommonAdapter<FaceMoreDetailBean> {
    /**
     * Holds the same ids as WatchMarketAdapter's list, so both screens round previews the same
     * way.
     */
    private int[] watchCircular = new int[]{101, 104, 107, 106, 117, 94, 113, 116, 118, 126};

    private int facetype;

    /**
     * 0 selects circular masking; read on each bind, so only later bindings change.
     */
    public void setFacetype(int facetype) {
        this.facetype = facetype;
    }

    public MoreWatchFaceAdapter(List<FaceMoreDetailBean> data) {
        super(R.layout.adapter_item_dial_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMoreDetailBean item) {
        ((ShapedImageView) helper.getView(R.id.iv)).setShowCircle(facetype == 0);
        // A matching id gives 50px corners at 300x300; otherwise the loader's shared options are
        // used.
        if(WatchMarketAdapter.intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)){
            RequestOptions req = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
            Glide.with(getContext())
                    .load(item.getPreview())
                    .apply(req)
                    .into(((ShapedImageView) helper.getView(R.id.iv)));
        }else {
            Glide.with(getContext())
                    .load(item.getPreview())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(((ShapedImageView) helper.getView(R.id.iv)));
        }
    }
}
