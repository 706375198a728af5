// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// what every loaded Tanx ad tells about itself.
package com.alimm.tanx.core.ad;

public interface ITanxAd {
    /** The id of the request that brought the ad. */
    String getRequestId();

    /** The ad's bid price, in cents. */
    long getBidPrice();
}
