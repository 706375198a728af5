// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// the base of a network's rewarded-video adapter.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    protected CustomRewardedVideoEventListener mImpressionListener;

    /** Plays the loaded ad over the activity. */
    public abstract void show(Activity activity);
}
