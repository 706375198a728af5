// Stand-in for the Taku (TopOn) splash ad of the ad SDK, which is not served here. There is no
// ad network here: a load always ends in "no fill", and nothing is ever ready to show.
package taku;

import android.content.Context;
import android.view.ViewGroup;

public class TakuSplashAd {

    public static final int NO_FILL = 3;

    private final Context context;
    private final String placementId;

    public TakuSplashAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void load(TakuLoadListener listener) {
        listener.onError(NO_FILL, "no fill for " + placementId);
    }

    public boolean isReady() {
        return false;
    }

    public void show(ViewGroup container, int width, int height) {
        // nothing loaded, nothing to show
    }
}
