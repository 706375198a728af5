// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// what an ad request asks for: the placement and its options.
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.bean.RewardParam;

public class TanxAdSlot {
    private final String pid;
    private final String mediaUid;
    private final RewardParam rewardParam;
    private final TanxAdLoadType loadType;

    private TanxAdSlot(Builder builder) {
        this.pid = builder.pid;
        this.mediaUid = builder.mediaUid;
        this.rewardParam = builder.rewardParam;
        this.loadType = builder.loadType;
    }

    public String getPid() {
        return pid;
    }

    public static class Builder {
        private String pid;
        private String mediaUid;
        private RewardParam rewardParam;
        private TanxAdLoadType loadType = TanxAdLoadType.LOAD;

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setMediaUid(String mediaUid) {
            this.mediaUid = mediaUid;
            return this;
        }

        public Builder setRewardParam(RewardParam rewardParam) {
            this.rewardParam = rewardParam;
            return this;
        }

        public Builder setLoadType(TanxAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public TanxAdSlot build() {
            return new TanxAdSlot(this);
        }
    }
}
