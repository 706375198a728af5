/*
 * Binds each dial in the market grid to its item layout by loading the dial's preview image with
 * Glide. Implementing LoadMoreModule gives the adapter the load-more module that the fragment uses
 * for paging.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * WatchMarket适配器
 * 
 */
public class WatchMarketAdapter extends BaseQuickAdapter<DialDetails, BaseViewHolder> implements LoadMoreModule {

  public WatchMarketAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(BaseViewHolder helper, DialDetails item) {
    ImageView ivMoreWatch = helper.getView(R.id.iv_more_watch);
    // If the preview image cannot be loaded, the default device drawable is shown in its place.
    Glide.with(getContext())
        .load(item.getPreviewImg())
        .error(getContext().getResources().getDrawable(R.mipmap.ic_device_default))
        .into(ivMoreWatch);
  }


}
