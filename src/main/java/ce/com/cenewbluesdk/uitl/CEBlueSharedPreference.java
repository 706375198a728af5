/*
 * Keeps one lazily created instance whose constructor fills the static SharedPreferences handle
 * that every method reads. The static battery accessors work without the instance, but they do
 * nothing or return an empty string until getInstance has run with a non-null context.
 */
package ce.com.cenewbluesdk.uitl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK settings kept in the app's shared preferences: the watch's battery level and the default
 * data length of the connected watch model.
 */
public class CEBlueSharedPreference {
    private static final String NAME = "ce_blue_sdk";
    private static final String KEY_DEVICEBATTERY = "KEY_DEVICEBATTERY";
    private static final String KEY_DEFAULT_LENGTH = "KEY_DEFAULT_LENGTH";
    private static CEBlueSharedPreference instance;
    private static SharedPreferences sp;

    private CEBlueSharedPreference(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CEBlueSharedPreference getInstance(Context context) {
        // With a null context and no instance yet, this returns null; once the instance exists,
        // later contexts are ignored.
        if (instance == null && context != null) {
            instance = new CEBlueSharedPreference(context);
        }
        return instance;
    }

    public void setDefaultLengih(int length) {
        sp.edit().putInt(KEY_DEFAULT_LENGTH, length).apply();
    }

    public int getDefaultLengih() {
        // Falls back to 300 when no length has been stored.
        return sp.getInt(KEY_DEFAULT_LENGTH, 300);
    }

    public static void setKEY_DEVICEBATTERY(String battery) {
        if (sp != null) sp.edit().putString(KEY_DEVICEBATTERY, battery).apply();
    }

    public static String getKEY_DEVICEBATTERY() {
        return sp == null ? "" : sp.getString(KEY_DEVICEBATTERY, "");
    }
}
