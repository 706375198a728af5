/*
 * load resolves the unit through ADP, picks a first source with SourceSelector and queues the
 * other sources in remaining. loadSource starts the chosen network. Its failure callback calls
 * nextSource, which pops the next queued source. Its success callback calls presented, which
 * informs the listener and may schedule the next load. The main-thread handler carries only that
 * refresh, which load clears first.
 */
package com.welnolor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;
import com.welnolor.sdk.dto.SourceVO;

import java.util.ArrayList;
import java.util.List;

import gdt.GDTAdSdk;
import gdt.LoadListener;
import taku.TakuBannerAd;
import taku.TakuLoadListener;

/**
 * Loads the banner of one unit into a container and reloads it every refresh period. A source is
 * picked by rate; when it fails the other sources are tried, and when none is left the listener
 * gets onADError.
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
    /**
     * Fallback queue for the current load, consumed from the front and replaced on each load.
     */
    private List<SourceVO> remaining = new ArrayList<>();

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
        // Drops a pending refresh, so a manual load does not leave a second reload queued.
        handler.removeCallbacksAndMessages(null);
        AdItem item = ADP.getAdItem(unitId);
        // Nothing loads when ADP has no such unit or SourceSelector reports the rate sum reached
        // at 0.
        if (item == null || SourceSelector.isRateSumReached(item, 0)) {
            listener.onADError(new AdpError(-1, "no ad for unit " + unitId));
            return;
        }
        SourceVO first = SourceSelector.pickWeightedSource(item, 0, activity);
        remaining = SourceSelector.getOtherSources(item, first);
        loadSource(first);
    }

    private void loadSource(SourceVO source) {
        if ("taku".equals(source.getSource())) {
            TakuBannerAd ad = new TakuBannerAd(activity, source.getId());
            ad.load(new TakuLoadListener() {
                @Override
                public void onError(int code, String message) {
                    nextSource("taku: " + code + " >>" + message);
                }

                @Override
                public void success() {
                    // Only on this path is the ad view put into the container here.
                    ad.show(container);
                    presented();
                }
            });
        } else {
            GDTAdSdk.start(activity, ADP.getAppId(), new LoadListener() {
                @Override
                public void onError() {
                    nextSource("adsplus: gdt error GDTAdSdk.start");
                }

                @Override
                public void success() {
                    presented();
                }
            });
        }
    }

    /**
     * The failed source is dropped; the next remaining one is tried, else the listener is told.
     */
    private void nextSource(String message) {
        if (remaining.isEmpty()) {
            listener.onADError(new AdpError(-1, message));
        } else {
            // remove(0) takes the source out of the queue, so each queued entry is tried once per
            // load.
            loadSource(remaining.remove(0));
        }
    }

    private void presented() {
        listener.onADReceive();
        listener.onADPresent();
        if (refreshTime > 0) {
            handler.postDelayed(() -> {
                // The refresh is skipped once the activity is finishing or destroyed; 30 seconds
                // become 30000 ms, with the long literal keeping the product from overflowing int.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    load();
                }
            }, refreshTime * 1000L);
        }
    }
}
