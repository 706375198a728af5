// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// the rewarded-video ad as its play callbacks pass it.
package com.alimm.tanx.core.ad.ad.reward;

import com.alimm.tanx.core.ad.ITanxAd;

public interface ITanxRewardVideoAd extends ITanxAd {
}
