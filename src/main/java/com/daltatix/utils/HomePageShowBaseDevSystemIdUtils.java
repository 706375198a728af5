/*
 * Holds the interface display configs parsed from interfaceShowConfig.json and looks one up by
 * custom id. The constructor stores itself in a static field. As a result, getInstance returns
 * null until an instance has been built, and afterwards returns the one built most recently.
 */
package com.daltatix.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daltatix.entity.InterfaceShowConfig;

import java.util.ArrayList;

public class HomePageShowBaseDevSystemIdUtils {


    static HomePageShowBaseDevSystemIdUtils homePageShowBaseDevSystemIdUtils;

    public static HomePageShowBaseDevSystemIdUtils getInstance() {
        return homePageShowBaseDevSystemIdUtils;
    }


    ArrayList<InterfaceShowConfig> configs;

    public static final int WATCH_FACE_TYPE_CIRCLE = 0;
    public static final int WATCH_FACE_TYPE_SQUARE = 1;


    public HomePageShowBaseDevSystemIdUtils (Context context) {

        String data1_long = V2FileUtil.parseJson(context, "interfaceShowConfig.json");
        Gson gson = new Gson();
        configs = gson.fromJson(data1_long, new TypeToken<ArrayList<InterfaceShowConfig>>() {
        }.getType());

        homePageShowBaseDevSystemIdUtils = this;
    }

    /**
     * Returns the first config whose custom id matches, or else the first config as the default.
     * For example, ids 3 and 7 queried with 5 give the id 3 entry; a null or empty list gives
     * null.
     */
    public InterfaceShowConfig getByCustomId(int customId) {


        if (null != configs && configs.size() != 0) {

            InterfaceShowConfig defaultInterFaceShow = configs.get(0);

            for (InterfaceShowConfig config : configs) {
                if (config.getCustomId() == customId) {
                    return config;
                }
            }
            return defaultInterFaceShow;
        }

        return null;
    }
}
