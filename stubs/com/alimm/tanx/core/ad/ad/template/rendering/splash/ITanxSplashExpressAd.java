// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// a loaded splash ad that draws itself.
package com.alimm.tanx.core.ad.ad.template.rendering.splash;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.request.TanxError;

public interface ITanxSplashExpressAd extends ITanxAd {

    interface OnSplashAdListener {
        void onAdClosed();

        void onShowError(TanxError error);

        void onAdClicked();

        void onAdShow();

        void onExposureCommitSuccess(ITanxAd ad);

        void onClickCommitSuccess(ITanxAd ad);

        void onAdRender(ITanxSplashExpressAd ad);

        void onAdFinish();

        void onAdShake();
    }

    void setOnSplashAdListener(OnSplashAdListener listener);

    /** The view that shows the ad; null when it can't be drawn. */
    View getAdView(Context context);

    void destroy();
}
