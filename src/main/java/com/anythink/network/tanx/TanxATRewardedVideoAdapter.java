/*
 * Adapts the Tanx reward express ad to the mediation layer's custom rewarded-video contract. A
 * load parses the server settings, initialises the SDK through the shared init manager and, only
 * on init success, builds a slot and asks a new loader for reward ads; a bidding request sets the
 * bidding flag and reuses this same path. The first returned ad is kept in rewardAd, and its data
 * and type go into networkInfo, which getNetworkInfoMap exposes. show must follow a successful
 * load: it installs the playback listener and starts the ad, while the closeSent and playEndSent
 * flags keep the close and play-end reports to one each.
 */
package com.anythink.network.tanx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.RewardParam;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TanxATRewardedVideoAdapter extends CustomRewardVideoAdapter {
    static final String TAG = TanxATRewardedVideoAdapter.class.getSimpleName();

    String placementId;
    /**
     * True when the video should play muted; show copies it into the VideoParam handed to the ad.
     */
    boolean mute;
    boolean bidding;
    /**
     * Extra data reported for the loaded ad; it is recreated on every parse, filled on load, and
     * its at_reward_info entry is overwritten by the show-time reward and error callbacks.
     */
    Map<String, Object> networkInfo;

    ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd> rewardLoadListener;
    ITanxRewardExpressAd rewardAd;

    /**
     * Set once the close has been forwarded; onAdClose and, for ad type 32, the reward and error
     * callbacks can all trigger a close, and this flag keeps it to one report.
     */
    private boolean closeSent;
    /**
     * Set once play end has been forwarded, since both onVideoComplete and onRewardArrived report
     * it.
     */
    private boolean playEndSent;

    /**
     * Type of the loaded ad, read in onLoaded; it picks the load-callback path and decides whether
     * reward or error also close the ad.
     */
    private int adType;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        parseParams(serverExtra, localExtra);
        // No slot can be built without a placement id, so the load fails before touching the SDK.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", " pid is empty.");
            return;
        }

        // The application context is passed on rather than the caller's, so the pending init
        // callback and the loader do not hold an Activity.
        final Context applicationContext = context.getApplicationContext();
        TanxATInitManager.getInstance().initSDK(applicationContext, serverExtra, new InitCallback(applicationContext));
    }

    private void parseParams(Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "pid");
        // Defaults to muted: a missing video_muted counts as 1, and only another value such as 0
        // unmutes. A non-null global mute setting then overrides it, so a server value of 0 with a
        // global true still gives muted.
        mute = ATInitMediation.getIntFromMap(serverExtra, "video_muted", 1) == 1;
        if (ATSDKGlobalSetting.isGlobalMute != null) {
            mute = ATSDKGlobalSetting.isGlobalMute;
        }
        // A fresh map per load, so data from an earlier ad is not carried into this one.
        networkInfo = new HashMap<>();

    }

    private void requestRewardAd(Context context) {
        // The slot asks for the reward features through RewardParam and carries a media user id
        // derived from the context and mUserId.
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .pid(placementId)
                .setMediaUid(TanxATInitManager.getInstance().getMediaUid(context, mUserId))
                .setRewardParam(new RewardParam(true, true, true))
                .build();

        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        // Kept in a field so destory can drop the reference.
        rewardLoadListener = new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                // The SDK code is forwarded as a string alongside its message.
                notifyATLoadFail(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxRewardExpressAd> list) {
                // A null or empty list, or a null first entry below, fails the load with an empty
                // code; only the first ad is ever used.
                if (list == null || list.size() == 0) {
                    notifyATLoadFail("", "Tanx load failed: ad is empty");
                    return;
                }

                rewardAd = list.get(0);
                if (rewardAd == null) {
                    notifyATLoadFail("", "Tanx load failed: ad is empty");
                    return;
                }

                // networkInfo is filled before either success report below, so the data is in
                // place when it is read.
                TanxATInitManager.getInstance().fillExtraData(networkInfo, rewardAd);

                adType = rewardAd.getAdType();

                networkInfo.put("tanx_reward_ad_type", adType);

                // ad types 30 and 31 report on data loaded, the others once cached
                if (adType == 30 || adType == 31) {
                    TanxATInitManager.getInstance().handleAdDataLoadedCallback(bidding, adLoader, rewardAd, mBiddingListener, mLoadListener);
                } else {
                    TanxATInitManager.getInstance().handleAdCacheLoadedCallback(bidding, adLoader, rewardAd, mBiddingListener, mLoadListener);
                }

            }

            @Override
            public void onTimeOut() {
            }

            @Override
            public void onRewardVideoCached(ITanxRewardExpressAd interactionExpressAd) {
                // Reports a cache-loaded result using the ad kept from onLoaded.
                TanxATInitManager.getInstance().handleAdCacheLoadedCallback(bidding, adLoader, rewardAd, mBiddingListener, mLoadListener);

            }


        };

        adLoader.loadRewardAd(adSlot, rewardLoadListener);
    }


    @Override
    public void show(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no callback is sent.
        if (rewardAd == null || activity == null) {
            return;
        }

        // The listener is set before showAd, so events from the start of play reach it.
        rewardAd.setOnRewardAdListener(new ITanxRewardExpressAd.OnRewardAdListener() {
            /**
             * 广告关闭回调
             */
            @Override
            public void onAdClose() {
                notifyRewardClosed();
            }

            @Override
            public void onClickCommitSuccess(ITanxRewardVideoAd iTanxRewardVideoAd) {

            }

            /**
             * 错误回调
             */
            @Override
            public void onError(TanxError tanxError) {
                Log.e(TAG, "onError: " + tanxError.getCode() + ", " + tanxError.getMessage());
                Map<String, Object> extra = new HashMap<>();
                extra.put("tanx_reward_error_code", tanxError.getCode());
                extra.put("tanx_reward_error_msg", tanxError.getMessage());

                // The error details replace any earlier reward info, so getNetworkInfoMap reflects
                // the last reward outcome.
                networkInfo.put("at_reward_info", extra);

                if (mImpressionListener != null) {
                    mImpressionListener.onRewardFailed();
                }

                closeForAdType();
            }

            @Override
            public void onExposureCommitSuccess(ITanxRewardVideoAd iTanxRewardVideoAd) {

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Map<String, Object> extraInfo) {
                // Reaching the reward counts as play end even if onVideoComplete never fired; the
                // flag stops a second report.
                notifyPlayEnd();
                Log.e(TAG, "onRewardArrived: isRewardValid=" + isRewardValid + ", rewardType=" + rewardType + ", extraInfo=" + extraInfo);

                Map<String, Object> extra = new HashMap<>();
                extra.put("tanx_reward_type", rewardType);
                extra.put("tanx_reward_extra_info", extraInfo);
                networkInfo.put("at_reward_info", extra);

                if (mImpressionListener != null) {
                    // An invalid reward is reported as a failed reward rather than being dropped.
                    if (isRewardValid) {
                        mImpressionListener.onReward();
                    } else {
                        mImpressionListener.onRewardFailed();
                    }
                }

                closeForAdType();
            }

            /**
             * 跳过视频播放
             */
            @Override
            public void onSkippedVideo() {
                mDismissType = 2;
            }

            /**
             * 播放完成回调
             */
            @Override
            public void onVideoComplete() {
                notifyPlayEnd();
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
                if (mImpressionListener != null) {
                    // Playback errors go only to the play-failed callback and do not close the ad
                    // here.
                    mImpressionListener.onRewardedVideoAdPlayFailed(String.valueOf(tanxPlayerError.getCode()), tanxPlayerError.getMessage());
                }
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxRewardVideoAd iTanxRewardVideoAd) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }

            /**
             * 展现回调
             * 当视频广告真正展现时回调
             */
            @Override
            public void onAdShow(ITanxRewardVideoAd iTanxRewardVideoAd) {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }
        });

        VideoParam videoParam = new VideoParam();
        videoParam.mute = mute;
        rewardAd.showAd(activity, videoParam);
    }

    @Override
    public boolean isAdReady() {
        // Ready whenever onLoaded has kept a non-null ad.
        return rewardAd != null;
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag is read when the load result arrives and selects the bidding branch in the init
        // manager's handlers; the passed listener is not stored here.
        bidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public String getNetworkName() {
        return TanxATInitManager.getInstance().getNetworkName();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfo;
    }

    @Override
    public void destory() {
        if (rewardAd != null) {
            // The listener is cleared before destroy, so no playback callbacks arrive afterwards.
            rewardAd.setOnRewardAdListener(null);
            rewardAd.destroy();
        }

        rewardLoadListener = null;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return TanxATInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TanxATInitManager.getInstance().getNetworkVersion();
    }

    // ad type 32 sends the close callback after reward or error
    private void closeForAdType() {
        if (adType == 32) {
            notifyRewardClosed();
        }
    }

    private void notifyRewardClosed() {
        // Repeated calls are no-ops; the flag is set even when no impression listener is attached.
        if (closeSent) return;
        closeSent = true;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdClosed();
        }
    }

    private void notifyPlayEnd() {
        if (playEndSent) return;
        playEndSent = true;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
        }
    }

    /**
     * Bridges SDK init to the ad request: success starts requestRewardAd with the stored
     * application context, and failure becomes a load failure with an empty code.
     */
    class InitCallback implements MediationInitCallback {
        Context applicationContext;

        public InitCallback(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        @Override public void onSuccess() {
            requestRewardAd(applicationContext);
        }

        @Override public void onFail(String s) {
            notifyATLoadFail("", s);
        }
    }

}
