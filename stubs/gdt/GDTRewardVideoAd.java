// Stand-in for the GDT (Tencent ads) SDK's rewarded video, which is not served here. No ad network
// can be reached from this machine, so loading always reports an error and no reward is reported.
package gdt;

import android.app.Activity;
import android.content.Context;

public class GDTRewardVideoAd {

    public GDTRewardVideoAd(Context context, String posId) {
    }

    public void load(LoadListener listener) {
        listener.onError();
    }

    /** Plays the loaded video; onReward runs once it has played, onClose when it is closed. */
    public void show(Activity activity, Runnable onReward, Runnable onClose) {
        // nothing loaded, nothing to play
    }
}
