/*
 * Binds each watch-face entry to a cell of adapter_choice_watch_face. For each item it picks
 * either a plain preview image or an editable MyWatchCustomView, and it marks the rb_item2 view
 * selected from the item. The cell shape comes first from facetype, set through setFacetype, and
 * is then overridden by the item's own watch type. Rounded-corner loading depends on the shared
 * static V2ChoiceClockdialVM.customId being found in watchCircular by intArrLookupInt. That value
 * must therefore be set before rows are bound, and a change only affects rows bound afterwards.
 */
package cn.dradanor.view.adapter;

import androidx.annotation.Nullable;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dradanor.vm.V2ChoiceClockdialVM;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class WatchMarketAdapter extends CommonAdapter<ChoiceWatchInfoShowBean> {
    /**
     * Cell shape default: 0 draws both the preview image and the custom view's face as circles,
     * and any other value draws them as non-circles. It starts at 0, so circles, until setFacetype
     * is called.
     */
    private int facetype;

    public WatchMarketAdapter(@Nullable List<ChoiceWatchInfoShowBean> data) {
        super(R.layout.adapter_choice_watch_face, data);
    }

    public void setFacetype(int facetype) {
        this.facetype = facetype;
    }

    /**
     * Ids compared against V2ChoiceClockdialVM.customId; a match switches every image load to the
     * rounded-corner 300 by 300 options instead of the shared GlideMediaLoader options.
     */
    private int[] watchCircular = {
            101,
            104,
            107,
            106,
            117,
            94,
            113,
            116,
            118,
            126};

    @Override
    protected void convert(BaseViewHolder helper, ChoiceWatchInfoShowBean item) {
        // The shape is applied before the null check, so even a null item leaves the recycled cell
        // with a shape matching facetype.
        if (facetype == 0) {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(true);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
        } else {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(false);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
        }

        if (item == null) {
            return;
        }

        // Watch type 0 or 1 overrides the facetype shape; any other watch type keeps the shape
        // chosen above.
        if (item.getWatchType() == 0) {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(true);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
        } else if (item.getWatchType() == 1) {
            ((ShapedImageView) helper.getView(R.id.iv_item)).setShowCircle(false);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
        }

        // Cleared first because cells are recycled; each handled type then sets it from
        // isSelected, and an unhandled type leaves it unselected.
        helper.getView(R.id.rb_item2).setSelected(false);
        // Types 0 and 2 show the static preview and hide the custom view and edit button; type 1
        // does the reverse, and other types change no visibility.
        switch (item.getType()) {
            case 0:
                helper.setVisible(R.id.iv_item, true);
                helper.setGone(R.id.my_watch_view, true);
                helper.setGone(R.id.btn_edit, true);
                helper.getView(R.id.rb_item2).setSelected(item.isSelected());

                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    //半圆角的加载方式，实际上是设置Glide加载参数
                    RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    // Radius 50 px is applied to a bitmap resized to 300 by 300, so each corner
                    // curve spans a sixth of a side.
                    Glide.with(getContext()).load(item.getImgPath()).apply(myOptions).into((ShapedImageView) helper.getView(R.id.iv_item));
                } else {
                    Glide.with(getContext()).load(item.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into((ShapedImageView) helper.getView(R.id.iv_item));
                }

                break;
            case 1:
                helper.setGone(R.id.iv_item, true);
                helper.setVisible(R.id.my_watch_view, true);
                helper.setVisible(R.id.btn_edit, true);

                ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).cmd2WatchInfo(item.getK6_data_type_watch_face_info_cmd2());
                helper.getView(R.id.rb_item2).setSelected(item.isSelected());

                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    //半圆角的加载方式，实际上是设置Glide加载参数
                    RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    // Here the image goes into the watch face inside MyWatchCustomView, the same
                    // view whose circle flag was set above, rather than into iv_item; the cmd2
                    // face data is passed to the custom view first.
                    Glide.with(getContext()).load(item.getImgPath()).apply(myOptions).into(((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace());
                } else {
                    Glide.with(getContext()).load(item.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace());
                }

                break;
            case 2:
                helper.setVisible(R.id.iv_item, true);
                helper.setGone(R.id.my_watch_view, true);
                helper.setGone(R.id.btn_edit, true);

                helper.getView(R.id.rb_item2).setSelected(item.isSelected());
                if (intArrLookupInt(watchCircular, V2ChoiceClockdialVM.customId)) {
                    //半圆角的加载方式，实际上是设置Glide加载参数
                    RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(50)).override(300, 300);
                    Glide.with(getContext()).load(item.getImgPath()).apply(myOptions).into((ShapedImageView) helper.getView(R.id.iv_item));
                } else {
                    Glide.with(getContext()).load(item.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into((ShapedImageView) helper.getView(R.id.iv_item));
                }

                break;
        }


    }

    /**
     * Linear scan that returns true on the first equal element; an empty array gives false. With
     * watchCircular and value 113 it returns true at the seventh element.
     */
    public static boolean intArrLookupInt(int[] arr, int value) {
        for (int i : arr) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }
}
