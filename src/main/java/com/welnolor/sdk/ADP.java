package com.welnolor.sdk;

import android.content.Context;

import com.welnolor.sdk.dto.ADPConfig;
import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;
import com.welnolor.sdk.host.AdConfigHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the ad SDK: initialize fetches the app's ad units from the ad platform; the loaders
 * then look up their unit here.
 */
public final class ADP {

    private static ADPConfig config;
    private static String appId;
    private static Context appContext;
    private static List<AdItem> adItems = new ArrayList<>();

    private ADP() {
    }

    public interface InitCallback {
        void onError(AdpError adpError);

        void onSuccess();
    }

    public static void initialize(ADPConfig adpConfig, String id, Context context, InitCallback callback) {
        config = adpConfig;
        appId = id;
        appContext = context.getApplicationContext();
        adItems = AdConfigHost.fetchAdUnits(id);
        if (adItems.isEmpty()) {
            callback.onError(new AdpError(-1, "no ad unit for " + id));
        } else {
            callback.onSuccess();
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static ADPConfig getConfig() {
        return config;
    }

    /**
     * The unit with the given id, or null when the platform has none (or ADP was not initialized).
     */
    public static AdItem getAdItem(String unitId) {
        for (AdItem item : adItems) {
            if (unitId.equals(item.getUnitId())) {
                return item;
            }
        }
        return null;
    }
}
