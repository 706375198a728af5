// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// how an ad network adapter hears that its network finished starting.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String message);
}
