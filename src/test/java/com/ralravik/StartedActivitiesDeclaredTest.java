/*
 * Checks that each activity class in a fixed list is declared in the manifest the Robolectric
 * application sees. For every class it builds an explicit intent and asks the package manager to
 * resolve it; a null answer fails the assertion, with that class's name as the message. Only the
 * declaration is checked; none of the screens is created.
 */
package com.ralravik;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens that the programs' code starts by class resolve through the package manager (they are declared). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StartedActivitiesDeclaredTest {

    @Test
    public void startedScreensResolve() {
        // Class literals make a renamed or removed class a compile error, while a missing manifest
        // entry is caught at run time below. ActivityConnectBT is nested in DeviceScan, so its
        // getName is the dollar-separated binary name, and that is the name the declaration has to
        // carry.
        Class<?>[] started = {
                com.daltatix.view.activity.mine.unit.YDUnitSettingActivity.class,
                com.ralravik.activity.device.YDDevSettingActivity.class,
                com.ralravik.activity.device.DeviceScan.ActivityConnectBT.class,
                com.daltatix.view.fragment.ContainerActivity.class,
                com.daltatix.view.activity.device.ota.YDOtaActivity.class,
                com.daltatix.view.activity.device.notice.YDPushSettingActivity.class,
                com.daltatix.view.activity.device.permission.PermissionSettingActivity.class,
                com.daltatix.view.activity.device.permission.process.PermissionSelfActivity.class,
                com.daltatix.view.activity.device.permission.process.PermissionPowerActivity.class,
                com.daltatix.view.activity.device.remind.V2PhoneSwitchActivity.class,
                com.daltatix.view.activity.device.remind.V2DrinkRemindActivity.class,
                com.daltatix.view.activity.device.remind.V2MarkRemindActivity.class,
                com.daltatix.view.activity.device.contact.V2ContactPersonActivity.class,
                com.daltatix.view.activity.device.sos.V2SosSettingActivity.class,
                com.daltatix.view.activity.device.temperature.V2TemperatureSettingActivity.class,
                com.daltatix.view.activity.device.liftwrist.V2LiftWristBrightActivity.class,
                com.daltatix.view.activity.device.heart.V2AutomaticHeartMonitoringActivity.class,
                com.daltatix.view.activity.device.music.V2MusicControlActivity.class,
                com.daltatix.view.activity.device.photo.V2PhotoActivity.class,
                com.daltatix.view.activity.device.photo.V2ImagePreviewActivity.class,
                com.daltatix.view.activity.home.game.GameActivity.class,
                com.daltatix.view.activity.home.game.GameDetailsActivity.class,
                com.daltatix.view.activity.home.game.GameOrdersActivity.class,
        };
        // Taken from the test application, so resolution runs against the manifest Robolectric
        // loaded for this build.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (Class<?> screen : started) {
            // With flags 0, an explicit intent resolves only if an activity entry for exactly that
            // class exists; a failure names the class that is missing.
            assertNotNull(screen.getName(), pm.resolveActivity(new Intent(RuntimeEnvironment.getApplication(), screen), 0));
        }
    }
}
