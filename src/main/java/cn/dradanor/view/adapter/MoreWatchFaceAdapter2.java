/*
 * Binds watch face previews through CommonAdapter and loads each preview with Glide. facetype
 * defaults to 0 and makes the image draw as a circle while it is 0. The Glide options depend on
 * whether V2ChoiceClockdialVM.customId is among the ids in watchCircular, as tested by
 * WatchMarketAdapter.intArrLookupInt.
 */
package cn.dradanor.view.adapter;

import androidx.annotation.Nullable;

import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.vm.V2ChoiceClockdialVM;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class MoreWatchFaceAdapter2 extends CommonAdapter<FaceMoreDetailBean> {

    private int facetype;
    /**
     * Matched against the static customId, so the same branch applies to every row, whatever the
     * item.
     */
    private  int[] watchCircular = {0x65, 0x68, 0x6B, 0x6A, 0x75, 0x5E, 0x71, 0x74, 0x76, 0x7E};

    public MoreWatchFaceAdapter2(@Nullable List<FaceMoreDetailBean> data) {
        super(R.layout.adapter_item_dial_market, data);
    }

    /**
     * Does not notify the adapter, so only rows bound after the call pick up the new value.
     */
    public void setFacetype(int facetype) {
        this.facetype = facetype;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMoreDetailBean item) {
        ShapedImageView view = helper.getView(R.id.iv);
        view.setShowCircle(facetype == 0);
        if (WatchMarketAdapter.intArrLookupInt(watchCircular,V2ChoiceClockdialVM.customId)) {
            // Matching ids get 50-pixel rounded corners on an image resized to 300 by 300; other
            // ids use the shared preview options.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
            Glide.with(getContext()).load(item.getPreview()).apply(requestOptions).into((ShapedImageView) helper.getView(R.id.iv));
        } else {
            Glide.with(getContext()).load(item.getPreview()).apply(GlideMediaLoader.getRequestOptions()).into((ShapedImageView) helper.getView(R.id.iv));
        }
    }
}
