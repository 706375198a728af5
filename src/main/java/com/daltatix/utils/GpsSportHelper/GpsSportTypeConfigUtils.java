/*
 * Loads the sport type config list once from gps_sport_type_config.json with Gson and answers
 * lookups by sport type. The singleton is built on the first getInstance call, so only that first
 * caller's context is used. If parsing yields null, every lookup returns null.
 */
package com.daltatix.utils.GpsSportHelper;

import android.content.Context;

import com.daltatix.entity.GpsSportTypeConfigItem;
import com.daltatix.utils.V2FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GpsSportTypeConfigUtils {

    public static final String SPORT_SHOW_MAP = "map";
    public static final String SPORT_SHOW_TIME = "time";
    public static final String SPORT_SHOW_LENGTH = "length";
    public static final String SPORT_SHOW_STEPS = "steps";
    public static final String SPORT_SHOW_CALORIE = "calorie";
    public static final String SPORT_SHOW_SPEED = "speed";
    public static final String SPORT_SHOW_STEPFREQUENCY = "stepfrequency";
    public static final String SPORT_SHOW_HEART = "heart";
    public static final String SPORT_SHOW_GPS="gps";

    public static GpsSportTypeConfigUtils instance;

    /**
     * Parsed entries in file order; each lookup returns the first match.
     */
    ArrayList<GpsSportTypeConfigItem> configs;

    public static GpsSportTypeConfigUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GpsSportTypeConfigUtils(context);
        }
        return instance;
    }

    private GpsSportTypeConfigUtils(Context context) {
        String content = V2FileUtil.parseJson(context, "gps_sport_type_config.json");
        configs = new Gson().fromJson(content, new TypeToken<ArrayList<GpsSportTypeConfigItem>>() {
        }.getType());
    }

    /**
     * 得到不同语言，的配置
     */
    public GpsSportTypeConfigItem getConfigs(int sportType, int lang) {
        // With lang 0 the sport type is ignored and the first entry flagged fromDev is returned;
        // any other lang gives the first entry whose type matches.
        if (configs == null) return null;
        for (GpsSportTypeConfigItem i : configs) {
            if(lang==0){
                if(i.isFromDev()){
                    return i;
                }
                continue;
            }
            if (i.getSportType() == sportType) {
                return i;
            }
        }
        return null;
    }


    /**
     * 得到测试界面显示
     */
    public GpsSportTypeConfigItem getTestInterfaceDisplay(int type) {
        // An unknown type falls back to the third entry when the list has more than two entries,
        // and otherwise returns null; getSensorConfigs follows the same rule.
        if (configs == null) return null;
        for (GpsSportTypeConfigItem i : configs) {
            if (i.getSportType() == type) {
                return i;
            }
        }
        if(configs.size()>2) {
            return configs.get(2);
        }
        return null;
    }


    public GpsSportTypeConfigItem getSensorConfigs(int type) {
        if (configs == null) return null;
        for (GpsSportTypeConfigItem i : configs) {
            if (i.getSportType() == type) {
                return i;
            }
        }
        if(configs.size()>2) {
            return configs.get(2);
        }
        return null;
    }
}
