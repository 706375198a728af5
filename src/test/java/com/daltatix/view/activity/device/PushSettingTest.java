/*
 * Covers the notification push screen twice, once with notification access granted and once
 * without. The first test grants access by naming NtfCollector in the secure
 * enabled_notification_listeners setting, registers WhatsApp as a launcher app, clears the stored
 * push list and turns the app's row on. The second test stores "whatsapp" first, opens the screen
 * without granting access, leaves with back, and checks that the stored string is unchanged. Both
 * tests open the screen through YDPushSettingActivity.startActivity from a plain host activity and
 * build it from the intent that call started.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.daltatix.service.NtfCollector;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.notice.YDPushSettingActivity;
import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Notification push settings: with the notification listener allowed, the screen lists the
 * phone's apps; switching one on stores it as an app whose notifications go to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PushSettingTest {

    @Test
    public void appSwitchedOnIsStoredForPush() {
        App app = App.getInstance();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NtfCollector.class).flattenToString());
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
        whatsApp.activityInfo.applicationInfo.packageName = "com.whatsapp";
        whatsApp.nonLocalizedLabel = "WhatsApp";
        // The app is registered for the MAIN action with the LAUNCHER category, which is how it
        // appears among the phone's apps, and nonLocalizedLabel gives the title the row is matched
        // by.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), whatsApp);
        // The push list is cleared first, so the later contains check can only pass because of the
        // click.
        UriSharedPreferenceUtils.setAppDevicePushMessage("");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YDPushSettingActivity.startActivity(host, 1);
        ActivityController<YDPushSettingActivity> controller =
                Robolectric.buildActivity(YDPushSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ListView list = controller.get().findViewById(R.id.lv_pushSetting);
        // The adapter fills after setup, so the test polls for up to 5 seconds of uptime, idling
        // and sleeping 20 ms between checks.
        for (long end = SystemClock.uptimeMillis() + 5000; list.getAdapter().getCount() == 0 && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }

        // Rows are taken straight from the adapter with no recycled view, so this view is built
        // just for the click, and its switch writes the preference.
        View row = list.getAdapter().getView(indexOf(list, "WhatsApp"), null, list);
        Switch on = row.findViewById(R.id.pushItem_switch);
        on.performClick();
        assertTrue(on.isChecked());
        assertTrue(UriSharedPreferenceUtils.getAppDevicePushMessage().contains("whatsapp"));
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingWithoutNotificationAccessKeepsTheAppChoices() {
        UriSharedPreferenceUtils.setAppDevicePushMessage("whatsapp");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YDPushSettingActivity.startActivity(host, 1);
        ActivityController<YDPushSettingActivity> controller =
                Robolectric.buildActivity(YDPushSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // No access was granted in this test, so pressing back covers leaving the screen without
        // it, and the stored string must still be exactly "whatsapp".
        controller.get().onBackPressed();
        assertEquals("whatsapp", UriSharedPreferenceUtils.getAppDevicePushMessage());
        controller.pause().stop().destroy();
    }

    /**
     * Builds each row from the adapter and matches its title text. A missing name fails the test
     * with an AssertionError that names it, instead of returning an index.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.pushItem_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that an interrupt during the wait is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
