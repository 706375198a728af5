// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// how a video ad is played.
package com.alimm.tanx.core.ad.ad.reward.model;

public class VideoParam {
    public boolean mute;
}
