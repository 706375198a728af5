/*
 * Connects the market fragment's refresh layout, dial list and four text labels to views in the
 * inflated layout, and clears those fields again on unbind, following ButterKnife's binder
 * contract.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class WatchMarketFragment_ViewBinding implements Unbinder {

  /**
   * Fragment being bound; it becomes null on unbind, which is how a repeated unbind is detected.
   */
  private WatchMarketFragment target;

  @UiThread
  public WatchMarketFragment_ViewBinding(WatchMarketFragment target, View source) {
    this.target = target;

    // Each view is found by id in source and cast to the field's type. findRequiredViewAsType
    // throws if a view is missing or has another type, and the description string names the field
    // in that error.
    target.srlWatchMarket = Utils
        .findRequiredViewAsType(source, R.id.srl_watch_market, "field 'srlWatchMarket'",
            SwipeRefreshLayout.class);
    target.rvWatchMarketList = Utils
        .findRequiredViewAsType(source, R.id.rv_watch_market_list, "field 'rvWatchMarketList'",
            RecyclerView.class);
    target.tvWatchMarketNoInternet = Utils
        .findRequiredViewAsType(source, R.id.tv_watch_market_no_internet, "field 'tvWatchMarketNoInternet'",
            TextView.class);
    target.tvWatchMarketNoData = Utils
        .findRequiredViewAsType(source, R.id.tv_watch_market_no_data, "field 'tvWatchMarketNoData'",
            TextView.class);
    target.tvDownloadCount = Utils
        .findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    target.tvUnlockMore = Utils.findRequiredViewAsType(source, R.id.tv_unlock_more, "field 'tvUnlockMore'",
        TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Unbinding twice throws because target is already null. Afterwards all six view fields of the
    // fragment are null, so any later use of them in the fragment would fail.
    WatchMarketFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.srlWatchMarket = null;
    target.rvWatchMarketList = null;
    target.tvWatchMarketNoInternet = null;
    target.tvWatchMarketNoData = null;
    target.tvDownloadCount = null;
    target.tvUnlockMore = null;
  }
}
