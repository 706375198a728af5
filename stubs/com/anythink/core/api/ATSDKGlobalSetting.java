// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// settings the app sets once for every network; null where the app set nothing.
package com.anythink.core.api;

public final class ATSDKGlobalSetting {
    /** Whether video ads play muted; null leaves it to each placement's own setting. */
    public static Boolean isGlobalMute;

    private ATSDKGlobalSetting() {
    }
}
