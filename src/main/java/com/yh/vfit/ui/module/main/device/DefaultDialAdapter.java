/*
 * Shows each dial entry as a watch preview image in a list. When a dial allows editing and an
 * edited image file exists for the current device, that file is decoded and shown. For shape 0 the
 * image is first rounded using the dial's resolution string. In every other case Glide loads the
 * dial's preview image, with a default device drawable if loading fails.
 */
package com.yh.vfit.ui.module.main.device;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.utils.ImageUtil;

public class DefaultDialAdapter extends BaseQuickAdapter<DialDetails, BaseViewHolder> {

    private String editImagePath;
    private DialDetails dialDetails;

    protected DefaultDialAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder holder, DialDetails model) {
        ImageView img_watch = holder.getView(R.id.iv_device_watch);
        String packImg = model.getPreviewImg();
        holder.setVisible(R.id.fl_edit_watch, model.getEditor() == 1); //可否自定义编辑表盘
        // The edit page stores the edited dial of the bound device under its device id.
        DialInfo dialInfo = GreenDaoManager.getInstance().getDaoSession().getDialInfoDao().load(DeviceManager.getInstance().getDeviceId());
        // A missing record leaves editImagePath null. The record is read again each time a row is
        // bound.
        editImagePath = dialInfo != null ? dialInfo.getEditImagePath() : null;
        if (model.getEditor() == 1 && ImageUtil.fileExists(editImagePath)) { //是否编辑表盘
            Bitmap bitmap = ImageUtil.loadBitmap(editImagePath);
            if (model.getShape() == 0) { //表盘是否圆形
                // Resolution must look like "width*height". For example, "240*240" gives w=240,
                // h=240 and a corner radius of 120, which is half the width. A value without '*'
                // or with non-digit parts throws here.
                String [] pxValue = model.getResolution().split("\\*");
                int w = Integer.parseInt(pxValue[0]);
                int h = Integer.parseInt(pxValue[1]);
                bitmap = ImageUtil.toRoundedCorners(bitmap, w, h, w / 2);
            }
            img_watch.setImageBitmap(bitmap);
        }else {
            // Reached when the dial is not editable or no edited image file is found.
            Glide.with(getContext()).load(packImg)
                    .error(getContext().getResources().getDrawable(R.mipmap.ic_device_default))
                    .into(img_watch);
        }

    }




}
