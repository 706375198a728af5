// Stand-in for the Tanx ad SDK's exposure monitor (com.tanx.exposer.achieve), which no registry serves:
// the kinds of monitor URLs an ad reports.
package com.tanx.exposer.achieve;

public enum AdMonitorType {
    EXPOSE,
    CLICK,
    INTERACT,
    INTERACT_DEDUPLICATION
}
