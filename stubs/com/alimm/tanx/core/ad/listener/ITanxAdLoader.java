// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// loads ads for a placement and hands them to a listener.
package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface ITanxAdLoader {

    interface OnAdLoadListener<T> {
        void onError(TanxError error);

        void onLoaded(List<T> ads);

        void onTimeOut();
    }

    interface OnRewardAdLoadListener<T> extends OnAdLoadListener<T> {
        /** The ad's video is stored and can play without waiting. */
        void onRewardVideoCached(T ad);
    }

    void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeoutMs);

    void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<ITanxRewardExpressAd> listener);
}
