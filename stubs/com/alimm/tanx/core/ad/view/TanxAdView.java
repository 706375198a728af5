// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// the view an ad is drawn in.
package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TanxAdView extends FrameLayout {
    public TanxAdView(Context context) {
        super(context);
    }
}
