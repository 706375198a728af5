// Stand-in for the Tanx ad SDK (com.alimm.tanx), which no registry serves:
// whether a splash request loads an ad to show now.
package com.alimm.tanx.core.request;

public enum TanxAdLoadType {
    LOAD
}
