/*
 * Adapts the Tanx splash express ad to the mediation layer's custom splash contract. A load checks
 * the placement id, initialises the SDK through the shared init manager and, on success, loads
 * splash ads with the mediation fetch timeout; a bidding request sets the bidding flag and reuses
 * this path. The first returned ad is kept, its data goes into networkInfo, and the init manager's
 * cache-loaded handler reports the result. show then asks the ad for its view, attaches the event
 * listener and fills the container, reporting a show failure followed by a dismiss when no view is
 * produced.
 */
package com.anythink.network.tanx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdLoadType;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TanxATSplashAdapter extends CustomSplashAdapter {
    static final String TAG = TanxATSplashAdapter.class.getSimpleName();

    String placementId;
    boolean bidding;
    /**
     * Extra data for the loaded ad, recreated on every load so earlier values are not kept.
     */
    Map<String, Object> networkInfo;

    /**
     * Kept in a field because the load callback hands it to the init manager after requestSplashAd
     * has returned.
     */
    private ITanxAdLoader adLoader;
    ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd> loadListener;
    ITanxSplashExpressAd splashAd;

    private void parseParams(Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        placementId = ATInitMediation.getStringFromMap(serverExtra, "pid");
        networkInfo = new HashMap<>();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        parseParams(serverExtra, localExtra);
        // No slot can be built without a placement id, so the load fails before SDK init.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", " pid is empty.");
            return;
        }

        final Context applicationContext = context.getApplicationContext();
        // The request starts only from onSuccess, with the application context; an init failure is
        // reported as a load failure with an empty code.
        TanxATInitManager.getInstance().initSDK(applicationContext, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                requestSplashAd(applicationContext);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }

        });

    }

    private void requestSplashAd(Context context) {
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .pid(placementId)
                .setLoadType(TanxAdLoadType.LOAD)
                .build();

        adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        loadListener = new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                notifyATLoadFail(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxSplashExpressAd> list) {
                // A null or empty list, or a null first entry below, fails the load; only the
                // first ad is ever used.
                if (list == null || list.size() == 0) {
                    notifyATLoadFail("", "Tanx load failed: ad is empty");
                    return;
                }

                splashAd = list.get(0);
                if (splashAd == null) {
                    notifyATLoadFail("", "Tanx load failed: ad is empty");
                    return;
                }

                // Data is filled before the success report, so it is in place when networkInfo is
                // read.
                TanxATInitManager.getInstance().fillExtraData(networkInfo, splashAd);

                TanxATInitManager.getInstance().handleAdCacheLoadedCallback(bidding, adLoader, splashAd, mBiddingListener, mLoadListener);
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported as a load failure with an empty code.
                notifyATLoadFail("", "Tanx: callback onTimeOut()");
            }
        };

        // The mediation fetch timeout is handed to the SDK along with the listener.
        adLoader.loadSplashAd(adSlot, loadListener, mFetchAdTimeout);
    }


    @Override
    public void show(final Activity activity, final ViewGroup container) {
        // With no loaded ad, show does nothing and sends no callback.
        if (splashAd != null) {
            showSplashAd(activity, container);
        }
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null;
    }

    @Override
    public String getNetworkName() {
        return TanxATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return TanxATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        bidding = true;
        // The flag selects the bidding branch when the init manager reports the loaded ad; the
        // passed listener is not stored here.
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

    @Override
    public int baseOnAdapterBridgeVersion() {
        return TanxATInitManager.getInstance().getAdapterBridgeVersion();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfo;
    }

    @Override
    public void destory() {
        if (splashAd != null) {
            // The listener is cleared before destroy, so no splash events reach the adapter
            // afterwards.
            splashAd.setOnSplashAdListener(null);
            splashAd.destroy();
        }

        loadListener = null;
    }

    private void showSplashAd(final Activity activity, final ViewGroup container) {
        // The view is built against the showing activity; a null view takes the failure branch
        // below.
        final View splashView = splashAd.getAdView(activity);
        if (splashView != null) {
            // The listener is attached before the view joins the container, so show and click
            // events from it are caught.
            splashAd.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {
                @Override
                public void onAdClosed() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onShowError(TanxError tanxError) {
                    // The dismiss type is set before the callbacks, so it is already in place when
                    // the dismiss is handled.
                    mDismissType = 99;

                    if (mImpressionListener != null) {
                        // The show failure is reported under code 4006 with the SDK code and
                        // message, then followed by a dismiss so the splash flow can end.
                        mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", String.valueOf(tanxError.getCode()), tanxError.getMessage()));
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onExposureCommitSuccess(ITanxAd iTanxAd) {

                }

                @Override
                public void onClickCommitSuccess(ITanxAd iTanxAd) {

                }

                @Override
                public void onAdRender(ITanxSplashExpressAd iTanxSplashExpressAd) {
                }

                @Override
                public void onAdFinish() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onAdShake() {
                    // A shake is reported as a click.
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }
            });
            container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            Log.e(TAG, "onAdFailed: ad view is null");

            mDismissType = 99;

            if (mImpressionListener != null) {
                // Same reporting as onShowError, with an empty SDK code and a fixed message.
                mImpressionListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", "ad view is null"));
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }


}
