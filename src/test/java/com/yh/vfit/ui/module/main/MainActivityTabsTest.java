/*
 * Builds MainActivity in Robolectric and switches its tabs with their radio buttons. Taps on tab
 * content are followed to the intents they start, and each intent's class and fragment_name extra
 * are checked. Some of those intents are then built into activities so their pages can be checked.
 * Separate cases cover the health banner when no ad is filled, removing a bound watch through
 * WatchLink and a local backend, and the back-press handling. The main looper is idled after each
 * click so posted work runs before anything is read.
 */
package com.yh.vfit.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.welnolor.sdk.host.AdConfigHost;
import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import vfithost.VendorBackend;

/**
 * Program A's main screen: its Health / Sport / Device / Mine tabs each open their page, and those pages' cards and rows
 * open theirs; the health tab's banner asks the ad networks and stays empty when they have no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity tab(ActivityController<MainActivity> controller, int tab) {
        // Idling before the click runs pending work from setup, and idling after it runs the work
        // the tab switch posts.
        idle();
        controller.get().findViewById(tab).performClick();
        idle();
        return controller.get();
    }

    /** Taps a view and returns the activity it started. */
    private static Intent tap(MainActivity activity, View view) {
        view.performClick();
        idle();
        // Returns null if the tap started no activity. The intent is taken off the queue, so each
        // call sees only its own tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTabOpensItsPage() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            idle();
            MainActivity activity = controller.get();
            MyViewPage pager = activity.findViewById(R.id.vp_main);
            assertEquals(4, pager.getAdapter().getCount());
            int[] tabs = {R.id.rb_main_sport, R.id.rb_main_device, R.id.rb_main_mine, R.id.rb_main_health};
            // These are the expected pager positions for the tabs above. Health is clicked last,
            // after the pager has left position 0, so its check shows a real move back.
            int[] pages = {1, 2, 3, 0};
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                idle();
                assertEquals(pages[i], pager.getCurrentItem());
            }
        }
    }

    @Test
    public void healthTabBannerStaysEmptyWhenTheNetworksHaveNoAd() {
        // Registers the ad units the banner asks for. AdConfigHost.clear in the finally block
        // removes them so later tests start without them.
        AdConfigHost.registerUnit("ADP_APP_ID", "YOUR_ADP_UNIT_ID", "gdt", "taku");
        UserManager.getInstance().setSplashAd(4); // the splash has counted enough starts for ads
        Application.getInstance().initAd(); // what the splash runs on a later start
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup banner = controller.get().findViewById(R.id.ad_banner_view);
            // The banner has no child views, so no ad was placed in it.
            assertEquals(0, banner.getChildCount());
            // the networks were asked; the last one's "no fill" reaches the health tab
            assertTrue(ShadowLog.getLogsForTag("vfit").stream().anyMatch(l -> l.msg.matches("onADError:(taku: 3 >>no fill|adsplus: gdt).*")));
            // No network reported an ad received either.
            assertTrue(ShadowLog.getLogsForTag("vfit").stream().noneMatch(l -> l.msg.equals("onADReceive")));
        } finally {
            AdConfigHost.clear();
        }
    }

    @Test
    public void deviceTabCardOpensItsPage() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = tab(controller, R.id.rb_main_device);
            // A connected watch is set up before the card is read; card index 4 holds the
            // alarm-clock label.
            WatchLink.connect();
            View alarmCard = WatchLink.deviceCard(activity, 4);
            assertEquals(activity.getString(R.string.watch_alarm_clock), ((TextView) alarmCard.findViewById(R.id.tv_item_content)).getText().toString());

            Intent page = tap(activity, alarmCard);
            assertEquals(DeviceActivity.class.getName(), page.getComponent().getClassName());
            // The page to open is named by the fragment_name extra.
            assertEquals("AlarmClockFragment", page.getStringExtra("fragment_name"));
        }
    }

    /** Device tab > remove watch: the dialog's left button deletes the watch's records as well, and says so. */
    @Test
    public void removeDialogLeftButtonSaysItDeletesTheData() throws Exception {
        // The current URL property is saved so the finally block can restore it, or clear it when
        // it was unset.
        String url = System.getProperty(VendorBackend.URL_PROPERTY);
        VendorBackend backend = VendorBackend.start();
        try {
            // The app's Retrofit client is pointed at this test's own backend.
            Application.getInstance().initRetrofit(backend.baseUrl());
            WatchLink.bluetoothOn(); // the tab asks the watch's state as soon as the backend names it
            // Signs a user in on that backend. The POST below then binds the watch's MAC to that
            // user with the stored access token.
            WatchLink.signIn(backend, "phone-unbind");
            new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app-device/userBindDevice")
                    .header("access-token", UserManager.getInstance().getAccessToken())
                    .post(RequestBody.create("{\"macAddress\":\"" + WatchLink.MAC + "\",\"name\":\"VWatch_1234\"}",
                            MediaType.parse("application/json"))).build()).execute().close();
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                MainActivity activity = tab(controller, R.id.rb_main_device);
                WatchLink.connect();
                // A DeviceSetting row for the current device id gives the removal a row to delete,
                // and the count below checks it.
                DeviceSettingDao settings = GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao();
                DeviceSetting setting = new DeviceSetting();
                setting.setDeviceId(DeviceManager.getInstance().getDeviceId());
                settings.insertOrReplace(setting);

                activity.findViewById(R.id.btn_remove_device).performClick();
                idle();
                // The left button of the confirm dialog is the one whose text says data is deleted
                // as well.
                TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_cancel);
                assertTrue(left.getText().toString().contains("delete data"));
                left.performClick();
                // Lets the watch link's pending work finish before the results are read.
                WatchLink.idle();
                // The stored MAC is cleared and the settings table is empty.
                assertTrue(DeviceManager.getInstance().getDeviceMac().isEmpty());
                assertEquals(0, settings.count());
            }
        } finally {
            backend.stop();
            if (url == null) {
                System.clearProperty(VendorBackend.URL_PROPERTY);
            } else {
                System.setProperty(VendorBackend.URL_PROPERTY, url);
            }
        }
    }

    @Test
    public void mineTabRowsOpenTheirPages() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = tab(controller, R.id.rb_main_mine);
            int[] rows = {R.id.iv_edt_info, R.id.tv_day_target, R.id.tv_unit, R.id.tv_user_rights, R.id.tv_app_about};
            String[] pages = {"PersonInfoFragment", "DailyTargetFragment", "UnitSettingFragment", "UserRightsFragment", "AppAboutFragment"};
            // page is kept across the loop, so afterwards it holds the About row's intent used
            // further down.
            Intent page = null;
            for (int i = 0; i < rows.length; i++) {
                View row = activity.findViewById(rows[i]);
                // each row shows: the edit icon has a size, the rows their labels
                assertTrue(row instanceof TextView ? ((TextView) row).length() > 0 : row.getLayoutParams().height > 0);
                page = tap(activity, row);
                // Every row opens MineActivity, and the rows differ only in the fragment_name
                // extra.
                assertEquals(MineActivity.class.getName(), page.getComponent().getClassName());
                assertEquals(pages[i], page.getStringExtra("fragment_name"));
            }

            // the head picture asks album or camera; sign out asks for confirmation
            activity.findViewById(R.id.circle_head).performClick();
            idle();
            Dialog head = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.take_picture), ((TextView) head.findViewById(R.id.tv_take_picture)).getText().toString());
            // Cancel closes the picture dialog without a choice being made.
            head.findViewById(R.id.tv_edit_user_head_cancel).performClick();
            assertFalse(head.isShowing());
            assertEquals(activity.getString(R.string.login_out), ((TextView) activity.findViewById(R.id.mbtn_login_out)).getText().toString());
            // Sign-out only asks: the dialog's message is checked, and the dialog is never
            // confirmed.
            activity.findViewById(R.id.mbtn_login_out).performClick();
            idle();
            assertEquals(activity.getString(R.string.tips_login_out),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_message)).getText().toString());

            // About: its user agreement row opens the agreement page
            try (ActivityController<MineActivity> about = Robolectric.buildActivity(MineActivity.class, page).setup()) {
                idle();
                LeftRightTextView agreement = about.get().findViewById(R.id.lrtv_user_agreement);
                assertEquals(activity.getString(R.string.user_agreement), agreement.getLeftText());
                agreement.performClick();
                idle();
                WebView web = about.get().findViewById(R.id.wv_user_agreement);
                // Only the path of the web view's last loaded URL is checked.
                assertTrue(shadowOf(web).getLastLoadedUrl().contains("/user/user_en.html"));
            }
        }
    }

    @Test
    public void aboutPageShowsItsOwnToolbarWithNoWindowBarOverIt() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = tab(controller, R.id.rb_main_mine);
            Intent page = tap(activity, activity.findViewById(R.id.tv_app_about));
            try (ActivityController<MineActivity> about = Robolectric.buildActivity(MineActivity.class, page).setup()) {
                idle();
                assertNull(about.get().getSupportActionBar()); // the window draws no bar of its own
                TextView title = about.get().findViewById(R.id.tv_toolbar_title);
                assertEquals(activity.getString(R.string.about), title.getText().toString());
                int[] at = new int[2];
                title.getLocationOnScreen(at);
                // The title's top on screen is at or below the status bar height, so the status
                // bar does not cover it.
                assertTrue(title.isShown() && at[1] >= Utils.getStatusBarHeight(about.get()));
            }
        }
    }

    @Test
    public void firstBackPressOnlyAsksForASecond() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            idle();
            MainActivity activity = controller.get();
            // The first press only shows the quit hint.
            activity.onBackPressed();
            idle();
            assertFalse(activity.isFinishing());
            assertEquals(activity.getString(R.string.toast_app_quit),
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content)).getText().toString());
            // a second press within two seconds sends the app to the background, still not closing the main screen
            activity.onBackPressed();
            idle();
            // Pressed again at once, within two seconds, the activity still does not finish.
            assertFalse(activity.isFinishing());
        }
    }
}
