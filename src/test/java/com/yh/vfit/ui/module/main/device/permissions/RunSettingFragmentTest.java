/*
 * Robolectric tests of the run-permission page reached through DeviceActivity. The battery test
 * reads the row text, taps it, checks the exemption request intent, then sets the exemption on the
 * shadow PowerManager and cycles the activity through pause and resume so the row shows the new
 * state. The self-start test sets the manufacturer, taps the row, starts the guide activity from
 * the captured intent, and checks the title and the system intent its button sends.
 */
package com.yh.vfit.ui.module.main.device.permissions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ui.module.main.device.permissions.process.RunPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/** Run permissions: the unrestricted-battery row shows the state the system reports and asks for the exemption of this package. */
@RunWith(RobolectricTestRunner.class)
public class RunSettingFragmentTest {

    @Test
    public void batteryRowShowsStateAndOpensExemptionRequest() {
        // No exemption has been set on the shadow PowerManager yet, so the row is expected to read
        // unauthorized.
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "RunSettingFragment")) {
            DeviceActivity activity = controller.get();
            TextView unlimited = activity.findViewById(R.id.tv_unlimited_setting);
            assertEquals(activity.getString(R.string.unauthorized), unlimited.getText().toString());

            unlimited.performClick();
            // getNextStartedActivity removes the intent from the recorded queue, so each intent is
            // checked once.
            Intent request = shadowOf(activity).getNextStartedActivity();
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
            // The request names this app through a package: URI built from its own package name.
            assertEquals("package:" + activity.getPackageName(), request.getDataString());

            // back from the system page with the exemption given
            shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                    .setIgnoringBatteryOptimizations(activity.getPackageName(), true);
            // The new text is only expected after onResume runs again, so the row must be
            // refreshed on resume; without the pause and resume the assertion would still see
            // unauthorized.
            controller.pause().resume();
            assertEquals(activity.getString(R.string.authorized), unlimited.getText().toString());
        }
    }

    @Test
    public void selfStartRowOpensItsGuideWhoseButtonOpensTheAppsSystemPage() {
        ShadowBuild.setManufacturer("samsung"); // a brand the page shows the self-start row for
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "RunSettingFragment")) {
            // The self-start row must be visible for the set manufacturer before it can be tapped.
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rl_self_start).getVisibility());
            controller.get().findViewById(R.id.tv_self_setting).performClick();
            WatchLink.idle(); // ButterKnife's click guard opens again only once the looper ran
            // The started intent is the guide page; it is built into a real activity below so its
            // contents can be checked.
            Intent guide = shadowOf(controller.get()).getNextStartedActivity();
            // Building from the captured intent hands the guide its extras; setup runs create,
            // start and resume.
            try (ActivityController<RunPermissionActivity> page = Robolectric.buildActivity(RunPermissionActivity.class, guide).setup()) {
                WatchLink.idle();
                RunPermissionActivity activity = page.get();
                // The title must be the self-start text, so the guide chooses its content from the
                // intent it was given.
                assertEquals(activity.getString(R.string.dialog_permission_self),
                        ((TextView) activity.findViewById(R.id.tv_run_permission_title)).getText().toString());
                activity.findViewById(R.id.btn_run_permission_open).performClick();
                WatchLink.idle();
                // The system intent is read from the application's queue of started intents.
                Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
                // The app details page must be opened for this package.
                assertEquals("package:" + activity.getPackageName(), system.getDataString());
            }
        }
    }
}
