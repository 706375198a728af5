/*
 * Sends one monitor URL at once, without the deduplication RequestDispatchTask performs. It
 * expands macro placeholders from the params' macroArgs, reports a request event carrying host and
 * URL hash, and sends through RequestSender with a plain MonitorTask. Results therefore reach the
 * dispatcher without updating MonitorRegistry.
 */
package exposer;

import android.text.TextUtils;

import com.tanx.exposer.achieve.AdMonitorType;
import com.tanx.exposer.achieve.b_2;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import config.ExtraParams;
import report.MonitorReporter;
import util.MonitorLogger;
import util.ParamsUtil;
import request.RequestSender;

public final class MonitorRequestTask implements Runnable {

    public final MonitorBatch batch;
    public final String url;
    public final String host;
    public final String urlHash;

    public MonitorRequestTask(MonitorBatch batch, String url, String host, String urlHash) {
        this.batch = batch;
        this.url = url;
        this.host = host;
        this.urlHash = urlHash;
    }

    @Override
    public final void run() {
        // substitute macro placeholders with the values from the extra params
        String finalUrl = url;
        // ExtraParams is assigned to a JSONObject here, so ExtraParams must be a JSONObject
        // subtype.
        JSONObject extraJson = batch.params;
        if (extraJson != null) {
            JSONObject macroArgs = extraJson.optJSONObject("macroArgs");
            if (url != null && macroArgs != null) {
                Iterator<String> iterator = macroArgs.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = macroArgs.optString(key);
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // Each key is replaced literally wherever it occurs; e.g. macroArgs
                        // {"__TS__":"123"} turns a URL ending t=__TS__ into t=123. Empty keys or
                        // values are skipped, leaving that placeholder unexpanded, and keys apply
                        // in the JSON object's iteration order.
                        finalUrl = finalUrl.replace(key, value);
                    }
                }
            }
        }

        ExtraParams extraParams = batch.params;
        AdMonitorType eventType = batch.type;
        // CLICK, EXPOSE and INTERACT_DEDUPLICATION get their own event names; any other type,
        // including null, falls through to the interact name.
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

        // 构建请求并执行
        b_2 request = new b_2(url, finalUrl, batch.type, host, urlHash);
        request.g = batch.params;
        new RequestSender(batch.config.networkConfig).send(finalUrl, new MonitorTask(request, false));
    }
}
