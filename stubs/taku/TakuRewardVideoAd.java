// Stand-in for the Taku (TopOn) rewarded video of the ad SDK, which is not served here. Nothing
// ever loads (TakuAd), so no video plays and no reward is reported.
package taku;

import android.app.Activity;
import android.content.Context;

public class TakuRewardVideoAd extends TakuAd {

    public TakuRewardVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Plays the loaded video; onReward runs once it has played, onClose when it is closed. */
    public void show(Activity activity, Runnable onReward, Runnable onClose) {
        // nothing loaded, nothing to play
    }
}
