// Stand-in for the ad platform's configuration server that ADP asks for the ad units of an app.
// It holds the units that were registered with it (none unless a caller adds some), so for the
// app it answers: no ad.
package com.welnolor.sdk.host;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.SourceVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdConfigHost {

    private static final Map<String, List<AdItem>> UNITS = new HashMap<>();

    private AdConfigHost() {
    }

    public static synchronized void register(String appId, AdItem item) {
        List<AdItem> items = UNITS.get(appId);
        if (items == null) {
            items = new ArrayList<>();
            UNITS.put(appId, items);
        }
        items.add(item);
    }

    /** A unit filled by the given networks ("gdt", "taku"), each at rate 1. */
    public static void registerUnit(String appId, String unitId, String... networks) {
        AdItem item = new AdItem();
        item.setUnitId(unitId);
        for (String network : networks) {
            SourceVO source = new SourceVO();
            source.setId(network + "-" + unitId);
            source.setSource(network);
            source.setRate(1);
            item.getAdSource().add(source);
        }
        register(appId, item);
    }

    public static synchronized void clear() {
        UNITS.clear();
    }

    public static synchronized List<AdItem> fetchAdUnits(String appId) {
        List<AdItem> items = UNITS.get(appId);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
