/*
 * Presents a two-column grid of watch dials, paged through the presenter: initData and
 * pull-to-refresh reload from the start, reaching the end asks for the next page, and every result
 * returns through showDialDetails. Tapping a dial hands it to the presenter, which calls
 * openDownloadPage with the dial and its bytes. That call spends one download from the quota kept
 * by WatchMarketRewardHelper and switches to the download fragment. Watching a rewarded video
 * earns more quota: requestRewardAd checks the limit and cooldown and loads the ad, the ad
 * callbacks show it and record the reward, and refreshRewardUi redraws the counts.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welnolor.sdk.ADPRewarded;
import com.welnolor.sdk.dto.AdpError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.morewatch.watchdownload.WatchDownloadFragment;
import com.yh.vfit.views.recycler.GridSpacingItemDecoration;

import java.util.List;
import java.util.Map;

import log.Logger;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * WatchMarket界面
 * 
 */
public class WatchMarketFragment extends BaseImmersiveFragment<WatchMarketPresenter>
    implements WatchMarketContract.IWatchMarketView, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

  private static final String REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID";

  @BindView(R.id.srl_watch_market)
  SwipeRefreshLayout srlWatchMarket;
  @BindView(R.id.rv_watch_market_list)
  RecyclerView rvWatchMarketList;
  @BindView(R.id.tv_watch_market_no_internet)
  TextView tvWatchMarketNoInternet;
  @BindView(R.id.tv_watch_market_no_data)
  TextView tvWatchMarketNoData;
  @BindView(R.id.tv_download_count)
  TextView tvDownloadCount;
  @BindView(R.id.tv_unlock_more)
  TextView tvUnlockMore;

  /**
   * The adapter also supplies the load-more module whose state decides whether a result is
   * appended or replaces the list.
   */
  private WatchMarketAdapter mWatchMarketAdapter;
  /**
   * Created on demand by setupRewardedAd; stays null while the host activity is missing or
   * finishing.
   */
  private ADPRewarded mRewardedAd;
  /**
   * True once a reward has been counted for the current ad request. It is reset when a request
   * starts and when the ad closes, so onReward and onADError record at most one reward per
   * request.
   */
  private boolean isRewardEarned;
  /**
   * True from loadAD until the ad is received, fails or closes; a tap in that window only shows
   * the loading indicator again instead of loading a second ad.
   */
  private boolean isRewardLoading;
  private DeviceActivity mDeviceActivity;

  @Override
  public void onStateUpdated(int curState, boolean isOnline) {
    // 返回状态不是在线时，隐藏下拉刷新和加载更多
    if (!isOnline) {
      // A pending load-more ends as failed while offline.
      mWatchMarketAdapter.getLoadMoreModule().loadMoreFail();
      // 返回状态不是在线，并且WatchMarketAdapter中item数量为0，显示为暂无网络
      if (mWatchMarketAdapter.getItemCount() == 0) {
        tvWatchMarketNoInternet.setVisibility(View.VISIBLE);
      } else {
        // With dials already listed, the base class is told the state is online, so an outage is
        // passed on only while the list is empty.
        isOnline = true;
      }
    }
    super.onStateUpdated(curState, isOnline);
  }

  /**
   * Receives a page of dials from the presenter and either appends it to a load-more in progress
   * or replaces the whole list.
   */
  @Override
  public void showDialDetails(List<DialDetails> dialDetails) {
    if (null != dialDetails) {
      // 目前设置为，dialDetails的size大于等于0，则不显示暂无数据
      if (dialDetails.size() >= 0) {
        tvWatchMarketNoData.setVisibility(View.GONE);
      } else {
        tvWatchMarketNoData.setVisibility(View.VISIBLE);
      }
    }
    // 获取到数据后，不再显示暂无网络
    tvWatchMarketNoInternet.setVisibility(View.GONE);
    // A pull-to-refresh has finished, so the spinner stops and load-more is switched back on,
    // since onRefresh turned it off.
    if (srlWatchMarket.isRefreshing()) {
      srlWatchMarket.setRefreshing(false);
      mWatchMarketAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }
    if (mWatchMarketAdapter.getLoadMoreModule().isLoading()) {
      if (null != dialDetails && !dialDetails.isEmpty()) {
        // Example: a page of 8 dials calls loadMoreComplete, a page of 12 calls loadMoreEnd, and a
        // null or empty page also calls loadMoreEnd.
        if (dialDetails.size() <= 10) {
          mWatchMarketAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
          mWatchMarketAdapter.getLoadMoreModule().loadMoreEnd();
        }
      } else {
        mWatchMarketAdapter.getLoadMoreModule().loadMoreEnd();
      }
      if (null != dialDetails) {
        mWatchMarketAdapter.addData(dialDetails);
      }
    } else {
      // When no load-more is running, as after the first load or a refresh, this page replaces the
      // list.
      mWatchMarketAdapter.setList(dialDetails);
    }
  }

  @Override
  public WatchMarketPresenter createPresenter() {
    return new WatchMarketPresenter(this);
  }

  @NonNull
  @Override
  public String getLogTag() {
    return getClass().getSimpleName();
  }

  @Override
  public void initData() {
    // The first load goes through the same reload path as a pull-to-refresh.
    getPresenter().reloadDialList();
  }

  @Override
  public void onLoadMore() {
    getPresenter().loadNextPage();
  }

  @NonNull
  @Override
  public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    return inflater.inflate(R.layout.fragment_watch_market, container, false);
  }

  @Override
  public void initView() {
    mDeviceActivity = (DeviceActivity) getActivity();
    mWatchMarketAdapter = new WatchMarketAdapter(R.layout.item_more_watch);
    // Two columns, matching the span count of 2 given to the spacing decoration below, so the two
    // values must change together.
    rvWatchMarketList.setLayoutManager(new GridLayoutManager(getContext(), 2));
    rvWatchMarketList.setAdapter(mWatchMarketAdapter);
    int space = getResources().getDimensionPixelSize(R.dimen.dp_24);
    int spaceTopAndBottom = getResources().getDimensionPixelSize(R.dimen.dp_22);
    GridSpacingItemDecoration mItemDecoration = new GridSpacingItemDecoration(space, space, spaceTopAndBottom, spaceTopAndBottom,
        spaceTopAndBottom, 2);
    rvWatchMarketList.addItemDecoration(mItemDecoration);
    // The refresh gesture needs a pull of 200 pixels to start.
    srlWatchMarket.setDistanceToTriggerSync(200);
    mWatchMarketAdapter.setOnItemClickListener(this);
    srlWatchMarket.setOnRefreshListener(this);
    mWatchMarketAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    tvUnlockMore.setOnClickListener(this::onUnlockMoreClick);
    // This runs after mDeviceActivity is set above, because setupRewardedAd returns without
    // creating the ad while the activity is null.
    setupRewardedAd();
    refreshRewardUi();
  }

  @Override
  public void openDownloadPage(DialDetails dialDetails, byte[] data) {
    Context context = getContext();
    // The quota is consumed and the labels refreshed only while the fragment is attached;
    // navigation to the download page happens either way.
    if (context != null) {
      WatchMarketRewardHelper.consumeDownloadQuota(context);
      refreshRewardUi();
    }
    WatchDownloadFragment mWatchDownloadFragment = new WatchDownloadFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("dial_details", dialDetails);
    bundle.putByteArray("data", data);
    mWatchDownloadFragment.setArguments(bundle);
    switchFragment(mDeviceActivity.getFragmentId(), this, mWatchDownloadFragment);
  }

  @Override
  public void onRefresh() {
    // Load-more stays off during the refresh and is turned back on by showDialDetails when the
    // spinner stops.
    mWatchMarketAdapter.getLoadMoreModule().setEnableLoadMore(false);
    if (mWatchMarketAdapter.getLoadMoreModule().isLoading()) {
      // A load-more still in flight goes through the presenter's onDestroy before the reload
      // starts.
      getPresenter().onDestroy();
    }
    getPresenter().reloadDialList();
  }

  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // Taps are ignored while the fragment is detached or while the host reports storage permission
    // missing; otherwise the presenter handles the chosen dial.
    if (getContext() == null) {
      return;
    }
    if (!mDeviceActivity.checkStoragePermission()) {
      return;
    }
    DialDetails mDialDetails = mWatchMarketAdapter.getItem(position);
    getPresenter().selectDial(mDialDetails);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The counts are re-read on every resume so the labels follow any change made while the
    // fragment was hidden.
    refreshRewardUi();
  }

  /**
   * Builds the rewarded ad with callbacks that keep the two reward flags, the loading indicator
   * and the quota labels in step.
   */
  public final void setupRewardedAd() {
    if (mDeviceActivity == null || mDeviceActivity.isFinishing()) {
      return;
    }
    mRewardedAd = new ADPRewarded(mDeviceActivity, REWARDED_AD_UNIT_ID, new ADPRewarded.ADPRewardedListener() {
      @Override
      public void onADClicked() {
        Logger.d("adsplus：onADClicked");
      }

      @Override
      public void onADError(AdpError adpError) {
        // A failed load clears the loading state. If no reward was counted yet for this request,
        // one is recorded and the labels are refreshed before the error message is shown; a null
        // error gives an empty detail.
        Logger.d("adsplus：onADError");
        dismissLoading();
        isRewardLoading = false;
        Context context = getContext();
        if (context != null && !isRewardEarned) {
          isRewardEarned = true;
          WatchMarketRewardHelper.recordReward(context);
          refreshRewardUi();
        }
        showToastText(getString(R.string.watch_market_reward_load_failed, adpError == null ? "" : adpError.getMessage()));
      }

      @Override
      public void onADPresent() {
        Logger.i("adsplus：onADPresent");
      }

      @Override
      public void onADReceive() {
        dismissLoading();
        Logger.i("adsplus：onADReceive");
        // The ad is shown only when it is valid and the activity is still alive; otherwise the
        // request ends here with the loading state already cleared.
        isRewardLoading = false;
        if (mRewardedAd != null && mRewardedAd.isAdValid() && mDeviceActivity != null && !mDeviceActivity.isFinishing()) { // 广告加载成功后，调用show方法展示
          mRewardedAd.show(mDeviceActivity);
        }
      }

      @Override
      public void onClose() {
        Logger.d("adsplus：onClose");
        // Closing without a counted reward tells the user the video was not finished; the flag is
        // then reset for the next request.
        isRewardLoading = false;
        if (!isRewardEarned) {
          showToastRes2(R.string.watch_market_reward_not_completed);
        }
        isRewardEarned = false;
        refreshRewardUi();
      }

      @Override
      public void onReward(Map<String, Object> map) {
        Logger.d("adsplus：onReward");
        Context context = getContext();
        // The flag guard stops a repeated reward callback from recording a second reward.
        if (context != null && !isRewardEarned) {
          isRewardEarned = true;
          WatchMarketRewardHelper.recordReward(context);
          refreshRewardUi();
          showToastRes2(R.string.watch_market_reward_success);
        }
      }

      @Override
      public void onVideoComplete() {
        Logger.d("adsplus：onVideoComplete");
      }
    });
  }

  public final void onUnlockMoreClick(View view) {
    requestRewardAd();
  }

  /**
   * Both toast helpers do nothing once the fragment is detached.
   */
  public final void showToastRes2(int resId) {
    showToastText(getString(resId));
  }

  public final void showToastText(String message) {
    Context context = getContext();
    if (context != null) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  public final void requestRewardAd() {
    // The checks run in this order: the fragment is attached, an ad exists (created on demand), no
    // load is in progress, the reward limit is not reached and the cooldown is over. Only after
    // all of them pass are the flags set and the ad loaded.
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (mRewardedAd == null) {
      setupRewardedAd();
    }
    if (mRewardedAd == null) {
      return;
    }
    if (isRewardLoading) {
      showLoadingRes(R.string.watch_market_reward_loading);
      return;
    }
    if (WatchMarketRewardHelper.isRewardLimitReached(context)) {
      showToastRes2(R.string.watch_market_reward_limit_reached);
      return;
    }
    long cooldownMillisLeft = WatchMarketRewardHelper.getCooldownMillisLeft(context);
    if (cooldownMillisLeft > 0) {
      // Rounds up to whole seconds: 1500 ms left shows 2, 1 ms shows 1, and exactly 1000 ms shows
      // 1.
      long remainSeconds = (cooldownMillisLeft + 999) / 1000;
      showToastText(getString(R.string.watch_market_reward_cooldown, remainSeconds));
      return;
    }
    // Clearing isRewardEarned before loading lets this request's callbacks record exactly one
    // reward.
    isRewardEarned = false;
    isRewardLoading = true;
    showLoadingRes(R.string.watch_market_reward_loading);
    mRewardedAd.loadAD();
  }

  public final void refreshRewardUi() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    // Both counts are read from WatchMarketRewardHelper's storage through the current context.
    int downloadRemain = WatchMarketRewardHelper.getDownloadRemain(context);
    int rewardRemain = WatchMarketRewardHelper.getRemainingRewardCount(context);
    tvDownloadCount.setText(getString(R.string.watch_market_download_count, downloadRemain));
    tvUnlockMore.setText(getString(R.string.watch_market_unlock_more, rewardRemain));
    // With no rewards left, the unlock label is disabled and drawn at half opacity; for example,
    // rewardRemain 0 gives enabled false and alpha 0.5.
    tvUnlockMore.setEnabled(rewardRemain > 0);
    tvUnlockMore.setAlpha(rewardRemain > 0 ? 1f : 0.5f);
  }

}
