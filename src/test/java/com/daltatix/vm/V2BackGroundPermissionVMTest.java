/*
 * Checks which settings screens V2BackGroundPermissionVM starts for a device brand and
 * manufacturer set through ShadowBuild. setUp makes the shadow application refuse activities that
 * nothing resolves. It then registers an autostart activity by component and a battery settings
 * activity reachable by the battery-optimization action. Each test sets the brand before creating
 * the view model, then reads what was started from the shadow application's record of started
 * activities.
 */
package com.daltatix.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.daltatix.vfit.R;
import com.ralravik.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

/**
 * The background-permission guide picks the phone brand's settings screens, and falls back to the
 * system's own screens where the brand's screen is missing on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class V2BackGroundPermissionVMTest {
    /**
     * Registered in setUp so that starting this screen by explicit component succeeds while
     * activity checks are on.
     */
    private static final ComponentName MIUI_AUTOSTART = new ComponentName("com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity");
    /**
     * Registered with an intent filter for the battery-optimization settings action, so an
     * implicit intent with that action resolves to it.
     */
    private static final ComponentName SYSTEM_BATTERY = new ComponentName("com.android.settings",
            "com.android.settings.BatteryOptimizationSettings");

    /**
     * The application under test, taken from Robolectric in setUp and passed to each view model.
     */
    private App app;

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        // With checks on, starting an intent that no registered activity resolves throws, so only
        // the screens added below can be started.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(MIUI_AUTOSTART);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(SYSTEM_BATTERY);
        IntentFilter batterySettings = new IntentFilter(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Implicit startActivity intents are resolved with CATEGORY_DEFAULT, so a filter without
        // that category would not match.
        batterySettings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(SYSTEM_BATTERY, batterySettings);
    }

    @Test
    public void xiaomiPhoneGetsMiuisScreensAndTheSystemScreenWhereMiuisIsMissing() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setManufacturer("Xiaomi");
        V2BackGroundPermissionVM vm = new V2BackGroundPermissionVM(app);

        assertEquals("Xiaomi", vm.getName());
        assertEquals(R.string.phone_type_xiaomi_launcher, vm.mBackGroundPermissionApplyHelper.getIphoneType().getLauncherContent());

        vm.gotoLauncherSelf();
        // The autostart screen is started by explicit component, and the shadow records it as the
        // next started activity.
        assertEquals(MIUI_AUTOSTART, shadowOf(app).getNextStartedActivity().getComponent());

        // the battery saver's screen is not on this phone
        vm.gotoBatteryProtect();
        // The fallback is started by action rather than by component, and the registered filter is
        // what lets it resolve; only the action is compared.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.getAction());
    }

    @Test
    public void unknownBrandGetsTheGenericGuide() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("Acme");
        V2BackGroundPermissionVM vm = new V2BackGroundPermissionVM(app);

        // With a brand that matches none the view model knows, the name is empty and the helper's
        // phone type reports -1 for battery.
        assertEquals("", vm.getName());
        assertEquals(-1, vm.mBackGroundPermissionApplyHelper.getIphoneType().getBattery());
    }
}
