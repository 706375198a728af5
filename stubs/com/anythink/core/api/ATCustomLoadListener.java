// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// how an adapter reports the outcome of a load to the mediation.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    /** The ad's data is in; its media may still be loading. */
    void onAdDataLoaded();

    /** The ad is ready to show. */
    void onAdCacheLoaded();

    void onAdLoadError(String errorCode, String errorMsg);
}
