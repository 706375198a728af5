package com.anythink.network.tanx;

import android.content.Context;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.ui.TanxSdk;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

/**
 * Shared by the Tanx adapters: starts the Tanx SDK once with the app id and key of the server
 * settings, and turns a loaded ad into the mediation's load or bid callbacks.
 */
public class TanxATInitManager {

    private static volatile TanxATInitManager instance;

    private TanxATInitManager() {
    }

    public static TanxATInitManager getInstance() {
        if (instance == null) {
            synchronized (TanxATInitManager.class) {
                if (instance == null) {
                    instance = new TanxATInitManager();
                }
            }
        }
        return instance;
    }

    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (TanxSdk.isInitialized()) {
            callback.onSuccess();
            return;
        }
        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        String appKey = ATInitMediation.getStringFromMap(serverExtra, "app_key");
        if (TanxSdk.init(context, appId, appKey)) {
            callback.onSuccess();
        } else {
            callback.onFail("Tanx init failed: app_id or app_key is empty.");
        }
    }

    /** The user id the app gave the mediation; empty when it gave none. */
    public String getMediaUid(Context context, String userId) {
        return userId != null ? userId : "";
    }

    public void fillExtraData(Map<String, Object> networkInfo, ITanxAd ad) {
        networkInfo.put("tanx_request_id", ad.getRequestId());
        networkInfo.put("tanx_bid_price", ad.getBidPrice());
    }

    /** The ad's data is in: a bid gets the price now, a plain load hears of the data. */
    public void handleAdDataLoadedCallback(boolean bidding, ITanxAdLoader loader, ITanxAd ad, ATBiddingListener biddingListener, ATCustomLoadListener loadListener) {
        if (bidding) {
            sendBidResult(ad, biddingListener);
        } else if (loadListener != null) {
            loadListener.onAdDataLoaded();
        }
    }

    /** The ad can be shown: a bid gets the price, a plain load hears the ad is ready. */
    public void handleAdCacheLoadedCallback(boolean bidding, ITanxAdLoader loader, ITanxAd ad, ATBiddingListener biddingListener, ATCustomLoadListener loadListener) {
        if (bidding) {
            sendBidResult(ad, biddingListener);
        } else if (loadListener != null) {
            loadListener.onAdCacheLoaded();
        }
    }

    private void sendBidResult(ITanxAd ad, ATBiddingListener biddingListener) {
        if (biddingListener != null) {
            // Tanx prices are in cents
            biddingListener.onC2SBidResult(ad.getBidPrice() / 100.0, ad.getRequestId());
        }
    }

    public String getNetworkName() {
        return "Tanx";
    }

    public String getNetworkVersion() {
        return TanxSdk.SDK_VERSION;
    }

    public int getAdapterBridgeVersion() {
        return 1;
    }
}
