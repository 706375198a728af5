/*
 * Binds image file paths into album grid cells and tracks which cells are selected while delete
 * mode is on. The selection is kept in a position-to-path map that the fragment reads and clears
 * after deleting, and toggling a position rebinds every cell so the checkboxes follow the map.
 */
package com.yh.vfit.ui.module.main.device.picture.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;

import java.util.HashMap;
import java.util.Map;

public class PhoneAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhoneAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Keys are adapter positions at the time of selection, so removing an item shifts later
     * positions away from their keys.
     */
    private Map<Integer, String> mapSelect = new HashMap<>();

    // 设置数据
    @Override
    public void convert(BaseViewHolder helper, final String item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
        // If the load fails, the default device image is shown instead.
        Glide.with(getContext())
                .load(item)
                .error(getContext().getResources().getDrawable(R.mipmap.ic_device_default))
                .into(iv_img);
        CheckBox cb_photo = helper.getView(R.id.cb_photo);

        if (isDelete) {
            cb_photo.setVisibility(View.VISIBLE);
            // The checked state is set from the map on every bind, because a recycled holder still
            // carries the previous cell's check.
            cb_photo.setChecked(mapSelect.containsKey(helper.getAdapterPosition()));
        } else {
            cb_photo.setVisibility(View.GONE);
        }


    }

    /**
     * 获取选中的照片
     */
    public Map<Integer, String> getSelectedPhotos() {
        // Returns the live map, not a copy, so the fragment's clear also empties the adapter's
        // selection.
        return mapSelect;
    }

    /**
     * 是否是删除照片模式
     */
    private boolean isDelete;

    /**
     * 是否是删除照片模式
     */
    public void setDeleteMode(boolean isDelete) {
        // Only stores the flag; callers call notifyDataSetChanged so that cells rebind with or
        // without checkboxes.
        this.isDelete = isDelete;
    }

    public void toggleSelection(int position) {
        if (mapSelect.containsKey(position)) {
            mapSelect.remove(position);
        } else {
            // Example: with paths [a, b, c], toggling 1 maps 1 to b, and toggling 1 again removes
            // that entry.
            mapSelect.put(position, getData().get(position));
        }
        notifyDataSetChanged();
    }
}
