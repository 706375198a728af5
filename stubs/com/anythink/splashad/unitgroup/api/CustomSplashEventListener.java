// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// what a splash adapter tells the mediation while its ad is on screen.
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();

    void onSplashAdShowFail(AdError error);
}
