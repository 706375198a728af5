/*
 * Renders each feedback picture path as an image cell with a delete icon. An empty string renders
 * as the blank add slot, which has no delete icon.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

import java.io.File;

public class FeedbackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * @param layoutResId The layout resource id of each item.
     */
    public FeedbackImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Empty items hide the delete icon, so the add slot cannot be removed.
        helper.setGone(R.id.iv_item_feedback_image_delete, TextUtils.isEmpty(item));
        ImageView ivImage = helper.getView(R.id.iv_item_feedback_image);
        if (!TextUtils.isEmpty(item)) {
            ivImage.setImageURI(Uri.fromFile(new File(item)));
        } else {
            // Clearing the image stops a recycled cell from showing an earlier picture.
            ivImage.setImageURI(null);
        }
    }
}
