// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// the SDK's entry. Ads are not served here, so every load answers "no ad" with TanxError.ERROR_NO_AD,
// on the main thread as a network answer would come.
package com.alimm.tanx.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

public final class TanxSdk {

    public static final String SDK_VERSION = "stand-in";

    private static volatile boolean initialized;
    private static final SdkManager MANAGER = new SdkManager();

    private TanxSdk() {
    }

    /** Starts the SDK for the app's id and key; false when either is missing. */
    public static synchronized boolean init(Context context, String appId, String appKey) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return false;
        }
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static SdkManager getSDKManager() {
        return MANAGER;
    }

    public static final class SdkManager {
        public ITanxAdLoader createAdLoader(Context context) {
            return new NoFillLoader();
        }
    }

    private static final class NoFillLoader implements ITanxAdLoader {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void loadSplashAd(TanxAdSlot slot, final OnAdLoadListener<ITanxSplashExpressAd> listener, long timeoutMs) {
            answer(slot, listener);
        }

        @Override
        public void loadRewardAd(TanxAdSlot slot, final OnRewardAdLoadListener<ITanxRewardExpressAd> listener) {
            answer(slot, listener);
        }

        private void answer(final TanxAdSlot slot, final OnAdLoadListener<?> listener) {
            mainHandler.post(() -> {
                if (!initialized) {
                    listener.onError(new TanxError(-1, "sdk not initialized"));
                } else {
                    listener.onError(new TanxError(TanxError.ERROR_NO_AD, "no ad for pid " + slot.getPid()));
                }
            });
        }
    }
}
