/*
 * Stateless static helpers for the app. They cover regex checks for sign-in input and wrappers
 * that pass view look-ups to butterknife for generated bindings. They also cover package, location
 * and notification queries and shortcuts, pixel and status bar sizes, keyboard hiding and text
 * formatting. No method keeps state; the compiled patterns are built once when the class loads.
 */
package com.yh.vfit.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App helpers: input checks, screen and keyboard helpers, and the view look-ups that the
 * generated *_ViewBinding classes call (the same as butterknife.internal.Utils).
 */
public class Utils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * A 1 followed by exactly ten digits; spaces, a + sign or a country code make it fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6 to 16 characters, letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9!@#$%^&*._-]{6,16}$");
    /**
     * Java's \d matches only ASCII digits by default, so only 4 to 6 of 0-9 pass.
     */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    // ---- view look-ups for the *_ViewBinding classes ----

    public static View findRequiredView(View source, int id, String who) {
        // The three look-ups pass their arguments unchanged to butterknife.internal.Utils, so
        // their results and errors are that library's.
        return butterknife.internal.Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return butterknife.internal.Utils.castView(view, id, who, cls);
    }

    // ---- input checks ----

    public static boolean isValidEmail(String email) {
        // The empty check in each validator turns null and "" into false before any matcher is
        // built.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /** An account is a phone number or an e-mail address. */
    public static boolean isValidAccount(Context context, String account) {
        return isValidPhone(account) || isValidEmail(account);
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidSmsCode(String code) {
        return !TextUtils.isEmpty(code) && SMS_CODE.matcher(code).matches();
    }

    // ---- app and system ----

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package data; versionName can still be null when the
            // manifest sets none.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The text of the string resource error_&lt;code&gt; (error_n&lt;code&gt; for negative codes), or null. */
    public static String getErrorName(Context context, int code) {
        // A resource name cannot hold '-', so -3 looks up error_n3 while 12 looks up error_12.
        String name = code < 0 ? "error_n" + (-code) : "error_" + code;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** English name of a language code, e.g. "zh" gives "Chinese". */
    public static String getLanguageName(String languageCode) {
        return new Locale(languageCode).getDisplayLanguage(Locale.ENGLISH);
    }

    /** The ISO 639 code of a language, e.g. "iw" gives "he" and "zh" stays "zh". */
    public static String getLanguageCode(String language) {
        return Locale.forLanguageTag(new Locale(language).toLanguageTag()).getLanguage();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // Either the GPS or the network provider being on counts as enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        // True when this app is among the packages whose notification listener the user has
        // switched on.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static void openNotificationListenerSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // NEW_TASK lets a non-Activity context, such as a service, start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Disables and enables a component again, so the system binds it anew. */
    public static void restartComponent(Context context, Class<?> cls) {
        PackageManager pm = context.getPackageManager();
        ComponentName name = new ComponentName(context, cls);
        // DONT_KILL_APP keeps the process alive during both calls; disabling must come first so
        // the enable is a real change of state.
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    // ---- screen ----

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.625 is 26.25, giving
        // 26, and 3 dp is 7.875, giving 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension; 0 when that resource is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose parent gives margin layout params are changed; others keep their
        // layout.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /** Dark status bar icons on a light background when darkMode is true. */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            int flag = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            // The mask limits the change to the light-status-bar flag: passing the flag sets it,
            // passing 0 clears it, and other appearance flags stay as they are.
            controller.setSystemBarsAppearance(darkMode ? flag : 0, flag);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard when a touch lands outside the focused text field. */
    public static void hideKeyboardOnTouchOutside(Activity activity, View focused, MotionEvent ev) {
        if (!(focused instanceof EditText)) {
            return;
        }
        int[] location = new int[2];
        focused.getLocationInWindow(location);
        float x = ev.getX();
        float y = ev.getY();
        // Bounds are strict, so a touch exactly on the field's border counts as outside; the
        // field's window position is compared with the event's own x and y.
        boolean inside = x > location[0] && x < location[0] + focused.getWidth()
                && y > location[1] && y < location[1] + focused.getHeight();
        if (!inside) {
            hideKeyboard(activity, focused);
            focused.clearFocus();
        }
    }

    // ---- formatting ----

    /** Seconds as HH:mm:ss. */
    public static String formatDuration(int seconds) {
        // Hours are not capped at 24: 90061 s gives 25:01:01; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Bytes as upper-case hex pairs separated by spaces. */
    public static String formatHexBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Masking with 0xff stops negative bytes from sign-extending: byte -1 becomes 255 and
            // prints FF, so {0x0A, -1} gives "0A FF".
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Step length in centimetres from height (cm), age and sex: a share of the height (0.415 for
     * men, 0.413 for women), a little shorter from 60 years on.
     */
    public static float computeTargetValue(float height, int age, boolean male) {
        // E.g. a 170 cm man: 170 × 0.415 = 70.55; at age 60 or more, × 0.95 gives about 67.02.
        float value = height * (male ? 0.415f : 0.413f);
        if (age >= 60) {
            value *= 0.95f;
        }
        return value;
    }
}
