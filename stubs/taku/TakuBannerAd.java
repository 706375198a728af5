// Stand-in for the Taku (TopOn) banner ad of the ad SDK, which is not served here. Nothing ever
// loads (TakuAd), so nothing is put into a container.
package taku;

import android.content.Context;
import android.view.ViewGroup;

public class TakuBannerAd extends TakuAd {

    public TakuBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show(ViewGroup container) {
        // nothing loaded, nothing to show
    }
}
