package com.ralravik.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralravik.App;

import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

/**
 * Values that the app and the Bluetooth service both read: the signed-in user, the bound watch,
 * the watch's connection state (its battery is read from the SDK's store), and the app's push /
 * display settings sent to the
 * watch. They live in their own preferences file, apart from SharedPreferenceUtils' files (a sign
 * out that clears those keeps these).
 */
public class UriSharedPreferenceUtils {

    private static final String NAME = "uri_shared_preference";

    private static final String KEY_USERID = "KEY_USERID";
    private static final String KEY_DEVINFO = "KEY_DEVINFO";
    private static final String KEY_DEVNAME = "KEY_DEVNAME";
    private static final String KEY_CONNECT_STATES = "key_connect_states";
    private static final String APP_FRONT_STATE = "APP_FRONT_STATE";
    private static final String APP_PAIR_FINISH = "APP_PAIR_FINISH";
    private static final String APP_DEVICE_PUSH_PHONE = "APP_DEVICE_PUSH_PHONE";
    private static final String APP_DEVICE_PUSH_MESSAGE = "APP_DEVICE_PUSH_MESSAGE";
    private static final String APP_DEVICE_USER_INFO = "APP_DEVICE_USER_INFO";
    private static final String APP_DATE_DISPLAY = "APP_DATE_DISPLAY";
    private static final String APP_TIME_DISPLAY = "APP_TIME_DISPLAY";

    private static SharedPreferences sp() {
        // the :bluetooth process reads what the app process writes: reload the file when it changed
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static int getInt(String key, int defValue) {
        String value = get(key);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static String getKEY_USERID() {
        return get(KEY_USERID);
    }

    public static void setKEY_USERID(String userId) {
        put(KEY_USERID, userId);
    }

    public static String getKEY_DEVINFO() {
        return get(KEY_DEVINFO);
    }

    public static void setKEY_DEVINFO(String devInfo) {
        put(KEY_DEVINFO, devInfo);
    }

    public static void setKEY_DEVNAME(String devName) {
        put(KEY_DEVNAME, devName);
    }

    /**
     * The watch's battery level as the SDK stored it when the watch reported it.
     */
    public static String getKEY_DEVICEBATTERY() {
        CEBlueSharedPreference.getInstance(App.getInstance());
        return CEBlueSharedPreference.getKEY_DEVICEBATTERY();
    }

    /**
     * The watch's connection state as the Bluetooth service last reported it: 1 connected.
     */
    public static int getkey_connect_states() {
        return getInt(KEY_CONNECT_STATES, 0);
    }

    public static void setkey_connect_states(String state) {
        put(KEY_CONNECT_STATES, state);
    }

    public static void setAppFrontState(String state) {
        put(APP_FRONT_STATE, state);
    }

    /**
     * 1 once pairing with the bound watch has finished.
     */
    public static int getAppPairFinish() {
        return getInt(APP_PAIR_FINISH, 0);
    }

    public static void setAppPairFinish(String finish) {
        put(APP_PAIR_FINISH, finish);
    }

    /**
     * 1 when incoming calls are pushed to the watch.
     */
    public static int getAppDevicePushPhone() {
        return getInt(APP_DEVICE_PUSH_PHONE, 0);
    }

    public static void setAppDevicePushPhone(String push) {
        put(APP_DEVICE_PUSH_PHONE, push);
    }

    public static String getAppDevicePushMessage() {
        return get(APP_DEVICE_PUSH_MESSAGE);
    }

    public static void setAppDevicePushMessage(String push) {
        put(APP_DEVICE_PUSH_MESSAGE, push);
    }

    public static void setAppDeviceUserInfo(String userInfo) {
        put(APP_DEVICE_USER_INFO, userInfo);
    }

    public static void setAppDateDisplay(String dateDisplay) {
        put(APP_DATE_DISPLAY, dateDisplay);
    }

    /**
     * The time format chosen for the watch: 0 12-hour (also when none was chosen), 1 24-hour.
     */
    public static int getAppTimeDisplay() {
        return getInt(APP_TIME_DISPLAY, 0);
    }

    public static void setAppTimeDisplay(String timeDisplay) {
        put(APP_TIME_DISPLAY, timeDisplay);
    }
}
