// Stand-in for the ad SDK's analytics reporter of rejected monitor URLs (ad services are not rebuilt
// here): each rejection is written to the monitor's log with its reason.
package report;

import com.tanx.exposer.achieve.AdMonitorType;

import config.ExtraParams;
import util.MonitorLogger;
import util.ParamsUtil;

public final class RejectReporter {

    private RejectReporter() {
    }

    public static void report(AdMonitorType type, String reason, ExtraParams params) {
        MonitorLogger.error("tanx_" + type + "_reject", reason + (params == null ? "" : " " + ParamsUtil.toMap(params)));
    }
}
