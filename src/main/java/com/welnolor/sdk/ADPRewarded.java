/*
 * Loads a rewarded video for a unit and lets it be shown once. loadAD resolves the unit and orders
 * sources as the banner loader does. loadSource keeps the created network ad in takuAd or gdtAd,
 * and a load success sets adValid through loaded. show consumes that flag, tells the listener the
 * ad is presenting, and hands the network ad a reward callback and a close callback.
 */
package com.welnolor.sdk;

import android.app.Activity;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;
import com.welnolor.sdk.dto.SourceVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gdt.GDTRewardVideoAd;
import gdt.LoadListener;
import taku.TakuLoadListener;
import taku.TakuRewardVideoAd;

/**
 * A rewarded video of one unit: loadAD, then show while isAdValid; the reward is reported when the
 * network says the video has played. A source is picked by rate; when it fails the other sources
 * are tried, and when none is left the listener gets onADError.
 */
public class ADPRewarded {

    public interface ADPRewardedListener {
        void onADClicked();

        void onADError(AdpError adpError);

        void onADPresent();

        void onADReceive();

        void onClose();

        void onReward(Map<String, Object> map);

        void onVideoComplete();
    }

    private final Activity activity;
    private final String unitId;
    private final ADPRewardedListener listener;
    /**
     * True from a successful load until the next show or loadAD.
     */
    private boolean adValid;
    private List<SourceVO> remaining = new ArrayList<>();
    private TakuRewardVideoAd takuAd;
    private GDTRewardVideoAd gdtAd;

    public ADPRewarded(Activity activity, String unitId, ADPRewardedListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAD() {
        // Invalidated first, so an earlier ad cannot be shown while a new one loads.
        adValid = false;
        AdItem item = ADP.getAdItem(unitId);
        if (item == null || SourceSelector.isRateSumReached(item, 0)) {
            listener.onADError(new AdpError(-1, "no ad for unit " + unitId));
            return;
        }
        SourceVO first = SourceSelector.pickWeightedSource(item, 0, activity);
        remaining = SourceSelector.getOtherSources(item, first);
        loadSource(first);
    }

    private void loadSource(SourceVO source) {
        // Both are cleared so that show uses only the ad of the latest source tried.
        takuAd = null;
        gdtAd = null;
        if ("taku".equals(source.getSource())) {
            takuAd = new TakuRewardVideoAd(activity, source.getId());
            takuAd.load(new TakuLoadListener() {
                @Override
                public void onError(int code, String message) {
                    nextSource("taku: " + code + " >>" + message);
                }

                @Override
                public void success() {
                    loaded();
                }
            });
        } else {
            gdtAd = new GDTRewardVideoAd(activity, source.getId());
            gdtAd.load(new LoadListener() {
                @Override
                public void onError() {
                    nextSource("adsplus: gdt error RewardVideoAd.load");
                }

                @Override
                public void success() {
                    loaded();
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
            // Popping the head means each queued source is tried once per loadAD.
            loadSource(remaining.remove(0));
        }
    }

    private void loaded() {
        adValid = true;
        listener.onADReceive();
    }

    public boolean isAdValid() {
        return adValid;
    }

    public void show(Activity host) {
        if (!adValid) {
            return;
        }
        // Cleared before showing, so a second show without a new load returns at once.
        adValid = false;
        listener.onADPresent();
        // Runs onVideoComplete, then onReward with the unit id under the key "unitId".
        Runnable reward = () -> {
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            info.put("unitId", unitId);
            listener.onReward(info);
        };
        // A null takuAd means the source that loaded was the gdt one.
        if (takuAd != null) {
            takuAd.show(host, reward, listener::onClose);
        } else {
            gdtAd.show(host, reward, listener::onClose);
        }
    }
}
