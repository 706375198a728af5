// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// which kinds of reward a rewarded-ad request accepts.
package com.alimm.tanx.core.ad.bean;

public class RewardParam {
    public final boolean video;
    public final boolean browse;
    public final boolean interact;

    public RewardParam(boolean video, boolean browse, boolean interact) {
        this.video = video;
        this.browse = browse;
        this.interact = interact;
    }
}
