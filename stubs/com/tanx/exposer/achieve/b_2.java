// Stand-in for the Tanx ad SDK's exposure monitor (com.tanx.exposer.achieve), which no registry serves:
// one monitor request (the SDK ships it under the obfuscated name b_2, which the tree's exposer code uses).
package com.tanx.exposer.achieve;

import org.json.JSONObject;

public class b_2 {
    /** The URL as the ad gave it. */
    public final String a;
    /** The URL sent, with its macros filled in. */
    public final String b;
    public final AdMonitorType c;
    public final String d;
    /** Sends tried again so far. */
    public int e;
    /** Hash of the raw URL: the key of the pending and completed registries. */
    public final String f;
    /** The ad's extra parameters. */
    public JSONObject g;

    public b_2(String url, String finalUrl, AdMonitorType type, String host, String urlHash) {
        this.a = url;
        this.b = finalUrl;
        this.c = type;
        this.d = host;
        this.f = urlHash;
    }
}
