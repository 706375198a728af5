// Stand-in for the Taku (TopOn) ad SDK's ad base (banner, rewarded video), which is not served
// here. There is no ad network here: a load always ends in "no fill".
package taku;

import android.content.Context;

public abstract class TakuAd {

    private final String placementId;

    protected TakuAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void load(TakuLoadListener listener) {
        listener.onError(TakuSplashAd.NO_FILL, "no fill for " + placementId);
    }
}
