/*
 * Sends one monitor URL with deduplication through MonitorRegistry. A hash already in
 * completedHashes is reported as duplicated and dropped. A hash already pending is not resent,
 * except that a pending request waiting in the dispatcher's retry queue is pulled out and sent at
 * once. Otherwise it reports the request event, expands macroArgs placeholders, sends with an
 * AsyncMonitorTask and records the request as pending.
 */
package exposer;

import android.text.TextUtils;

import com.tanx.exposer.achieve.AdMonitorType;
import com.tanx.exposer.achieve.b_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import config.ExtraParams;
import dispatch.MonitorDispatcher;
import dispatch.MonitorGlobals;
import report.MonitorReporter;
import util.MonitorLogger;
import util.ParamsUtil;
import request.RequestSender;

public final class RequestDispatchTask implements Runnable {

    public final MonitorRegistry batch;
    public final String url;
    public final String host;
    public final String urlHash;

    public RequestDispatchTask(MonitorRegistry batch, String url, String host, String urlHash) {
        this.batch = batch;
        this.url = url;
        this.host = host;
        this.urlHash = urlHash;
    }

    @Override
    public final void run() {
        AdMonitorType type = batch.type;

        // a request with this hash has already completed
        if (MonitorRegistry.completedHashes.contains(urlHash)) {
            ExtraParams extraParams = batch.params;
            // The suffix is the enum name, e.g. EXPOSE appends _EXPOSE; a null type leaves the
            // suffix empty.
            String eventName = "tanx_request_duplicated_" + (type != null ? type.name() : "");
            if (extraParams == null) {
                MonitorLogger.error(eventName, "AdMonitorExtraParams is null");
            } else {
                MonitorReporter.report(eventName, ParamsUtil.toMap(extraParams));
            }
            return;
        }

        ConcurrentHashMap<String, b_2> inFlight = MonitorRegistry.pendingRequests;
        b_2 existing = inFlight.get(urlHash);
        // Still in flight: no new request is built, and the duplicate is only logged when params
        // exist.
        if (existing != null) {
            MonitorDispatcher dispatcher = MonitorGlobals.dispatcher;
            // The remove must succeed as well, so a request another caller already took out of the
            // retry queue is not sent again by this path.
            if (dispatcher.retryQueue.contains(existing) && dispatcher.retryQueue.remove(existing)) {
                dispatcher.send(existing, false);
            }
            ExtraParams extraParams = batch.params;
            if (extraParams != null) {
                MonitorLogger.info("tanx_deduplication_request_pending",
                        extraParams.toString());
            }
            return;
        }

        ExtraParams extraParams = batch.params;
        AdMonitorType eventType = batch.type;
        // Same event naming as MonitorRequestTask: unlisted or null types fall through to the
        // interact name.
        String eventName = AdMonitorType.CLICK == eventType
                ? "tanx_click_request"
                : AdMonitorType.EXPOSE == eventType
                ? "tanx_expose_request"
                : AdMonitorType.INTERACT_DEDUPLICATION == eventType
                ? "tanx_interact_deduplication_request"
                : "tanx_interact_request";
        if (extraParams == null) {
            MonitorLogger.error(eventName, "AdMonitorExtraParams is null");
        } else {
            HashMap<String, String> reportParams = ParamsUtil.toMap(extraParams);
            reportParams.put("host", host);
            reportParams.put("url_hash", urlHash);
            MonitorReporter.report(eventName, reportParams);
        }

        // substitute macro placeholders with the values from the extra params
        String finalUrl = url;
        JSONObject extraJson = batch.params;
        if (extraJson != null) {
            JSONObject macroArgs = extraJson.optJSONObject("macroArgs");
            if (url != null && macroArgs != null) {
                Iterator<String> iterator = macroArgs.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = macroArgs.optString(key);
                    // Literal replacement of every occurrence of each key; empty keys or values
                    // are skipped.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        finalUrl = finalUrl.replace(key, value);
                    }
                }
            }
        }

        b_2 request = new b_2(url, finalUrl, batch.type, host, urlHash);
        request.g = batch.params;
        // AsyncMonitorTask is used so the callbacks update MonitorRegistry, unlike the plain
        // MonitorTask in MonitorRequestTask.
        new RequestSender(batch.config.networkConfig).send(finalUrl, new AsyncMonitorTask(request, false));

        // Keys the pending map by urlHash, which later dispatches of the same URL look up above.
        inFlight.put(urlHash, request);
    }
}
