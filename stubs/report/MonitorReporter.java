// Stand-in for the ad SDK's analytics reporter of the exposure monitor (ad services are not rebuilt
// here): each event is written to the monitor's log with its parameters.
package report;

import java.util.Map;

import util.MonitorLogger;

public final class MonitorReporter {

    private MonitorReporter() {
    }

    public static void report(String eventName, Map<String, String> params) {
        MonitorLogger.info(eventName, String.valueOf(params));
    }
}
