package com.welnolor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;

/**
 * Loads the banner of one unit into a container and reloads it every refresh period.
 */
public class ADPBannerAdLoader {

    public interface ADPBannerADListener {
        void onADClosed();

        void onADClicked();

        void onADReceive();

        void onADError(AdpError error);

        void onADPresent();
    }

    private final Activity activity;
    private final String unitId;
    private final ViewGroup container;
    private final ADPBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int refreshTime;

    public ADPBannerAdLoader(Activity activity, String unitId, ViewGroup container, ADPBannerADListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.container = container;
        this.listener = listener;
    }

    /**
     * Seconds between reloads; 0 loads once.
     */
    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void load() {
        handler.removeCallbacksAndMessages(null);
        AdItem item = ADP.getAdItem(unitId);
        if (item == null || SourceSelector.isRateSumReached(item, 0)) {
            listener.onADError(new AdpError(-1, "no ad for unit " + unitId));
            return;
        }
        listener.onADReceive();
        listener.onADPresent();
        if (refreshTime > 0) {
            handler.postDelayed(this::load, refreshTime * 1000L);
        }
    }
}
