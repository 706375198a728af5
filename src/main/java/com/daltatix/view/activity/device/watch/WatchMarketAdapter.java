/*
 * Fills each cell of a watch-face grid: it picks circular or non-circular masking, shows either a
 * static preview image or an editable custom watch view depending on the item's type, and loads
 * the preview with Glide. The shape is first set from the adapter-wide facetype and then
 * overridden by the item's own watch type when that is 0 or 1. How much the preview corners are
 * rounded depends on whether the static V2ChoiceClockdialVM.customId appears in watchCircular.
 * intArrLookupInt does that membership test, and MoreWatchFaceAdapter reuses it.
 */
package com.daltatix.view.activity.device.watch;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralravik.view.MyWatchCustomView;
import com.ralravik.view.ShapedImageView;
import com.daltatix.entity.ChoiceWatchInfoShowBean;
import com.daltatix.vfit.R;
import com.daltatix.view.adapter.CommonAdapter;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class WatchMarketAdapter extends CommonAdapter<ChoiceWatchInfoShowBean> {
    /**
     * When the current customId is one of these ids, previews get 50px rounded corners and a
     * 300x300 size override instead of the default loader options.
     */
    private int[] watchCircular = new int[]{101, 104, 107, 106, 117, 94, 113, 116, 118, 126};
    /**
     * A value of 0 masks previews as circles, and any other value masks them as non-circles; the
     * field starts at 0, so cells bound before setFacetype is called are circular.
     */
    private int facetype;

    public WatchMarketAdapter(List<ChoiceWatchInfoShowBean> data) {
        super(R.layout.adapter_choice_watch_face, data);
    }

    /**
     * Only cells bound after this call use the new value; nothing here triggers a rebind.
     */
    public void setFacetype(int facetype) {
        this.facetype = facetype;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceWatchInfoShowBean item) {

        // Adapter-wide default shape, applied to both the static image and the custom watch view
        // so they match.
        if (facetype == 0) {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(true);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
        } else {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(false);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
        }

        // The title is set only when the string resource is non-empty, with the item's index
        // appended, so a title "Dial " and index 3 give "Dial 3".
        if (!TextUtils.isEmpty(getContext().getResources().getString(R.string.watch_face_title))) {
            ((TextView) helper.findView(R.id.tv_watch_desc)).setText(getContext().getResources().getString(R.string.watch_face_title) + item.getIndex());
        }
        if (item == null) {
            return;
        }

        // The item's watch type overrides the facetype shape; any value other than 0 or 1 keeps
        // the shape chosen above.
        if(item.getWatchType() == 0){
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(true);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
        }else if(item.getWatchType() == 1){
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(false);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
        }

        // Selection is cleared first so a recycled view does not keep an earlier item's state; for
        // types other than 0, 1 and 2 it stays cleared and visibility is left as it was.
        View rb_button = helper.getView(R.id.rb_item2);
        rb_button.setSelected(false);
        switch (item.getType()) {
            // Type 2 shows the static preview and hides the custom view and the edit button, the
            // same handling as type 0.
            case 2:
                helper.setVisible(R.id.iv_item, true);
                helper.setGone(R.id.my_watch_view, true);
                helper.setGone(R.id.btn_edit, true);
                rb_button.setSelected(item.isSelected());
                // Same rounding rule as the class field describes; otherwise the media loader's
                // shared request options are used.
                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    RequestOptions req = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(req)
                            .into(((ShapedImageView) helper.getView(R.id.iv_item)));
                } else {
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(GlideMediaLoader.getRequestOptions())
                            .into(((ShapedImageView) helper.getView(R.id.iv_item)));
                }
                break;
            // Type 1 is an editable face: the custom watch view and the edit button are shown, and
            // the view is fed the item's face-info data before its image loads.
            case 1:
                helper.setGone(R.id.iv_item, true);
                helper.setVisible(R.id.my_watch_view, true);
                helper.setVisible(R.id.btn_edit, true);
                ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).cmd2WatchInfo(item.getK6_data_type_watch_face_info_cmd2());
                rb_button.setSelected(item.isSelected());
                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    RequestOptions req = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(req)
                            .into(((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace());
                } else {
                    // Ids not in the list get a smaller 30px rounding and 25px horizontal padding
                    // on the custom view.
                    RequestOptions req = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300, 300);
                    helper.getView(R.id.my_watch_view).setPadding(25, 0, 25, 0);
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(req)
                            .into(((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace());
                }
                break;
            // Type 0 is handled exactly like type 2.
            case 0:
                helper.setVisible(R.id.iv_item, true);
                helper.setGone(R.id.my_watch_view, true);
                helper.setGone(R.id.btn_edit, true);
                rb_button.setSelected(item.isSelected());
                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    RequestOptions req = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(req)
                            .into(((ShapedImageView) helper.getView(R.id.iv_item)));
                } else {
                    Glide.with(getContext())
                            .load(item.getImgPath())
                            .apply(GlideMediaLoader.getRequestOptions())
                            .into(((ShapedImageView) helper.getView(R.id.iv_item)));
                }
                break;
        }
    }

    /**
     * Linear scan that returns on the first match, so 104 is found at the second element; an empty
     * array gives false.
     */
    public static boolean intArrLookupInt(int[] arr, int target) {
        for (int elem : arr) {
            if (elem == target) {
                return true;
            }
        }
        return false;
    }
}
