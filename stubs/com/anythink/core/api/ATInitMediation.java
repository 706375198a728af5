// Stand-in for the AnyThink (TopOn) mediation SDK, which no registry serves:
// reads an adapter's settings out of the maps the mediation hands it.
package com.anythink.core.api;

import java.util.Map;

public abstract class ATInitMediation {

    /** The value as text; empty when the key is missing. */
    public static String getStringFromMap(Map<String, Object> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value != null ? value.toString() : "";
    }

    /** The value as a number; the default when the key is missing or not a number. */
    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        if (map == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // falls back to the default
            }
        }
        return defaultValue;
    }
}
