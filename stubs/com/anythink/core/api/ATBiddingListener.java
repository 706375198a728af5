// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// where an adapter that takes part in a client-side bid sends its price.
package com.anythink.core.api;

public interface ATBiddingListener {
    /** The network answered with an ad at this price (in the currency of the ad unit). */
    void onC2SBidResult(double price, String token);

    void onC2SBidFail(String message);
}
