package com.welnolor.sdk;

import android.app.Activity;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded video of one unit: loadAD, then show while isAdValid; the reward is reported when the
 * video has played.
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
    private boolean adValid;

    public ADPRewarded(Activity activity, String unitId, ADPRewardedListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAD() {
        AdItem item = ADP.getAdItem(unitId);
        if (item == null || SourceSelector.isRateSumReached(item, 0)) {
            adValid = false;
            listener.onADError(new AdpError(-1, "no ad for unit " + unitId));
            return;
        }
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
        adValid = false;
        listener.onADPresent();
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("unitId", unitId);
        listener.onReward(reward);
        listener.onClose();
    }
}
