package config;

import org.json.JSONObject;

/**
 * The extra parameters an ad hands to the monitor with its URLs, as JSON: "macroArgs" maps the
 * macro placeholders of the URLs to their values; the other keys go into the reports.
 */
public class ExtraParams extends JSONObject {
}
