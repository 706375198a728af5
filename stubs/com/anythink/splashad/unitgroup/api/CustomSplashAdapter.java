// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// the base of a network's splash adapter.
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    /** How long a load may take, in milliseconds. */
    protected int mFetchAdTimeout = 5000;

    /** Puts the loaded ad into the container. */
    public abstract void show(Activity activity, ViewGroup container);
}
