/*
 * Five Robolectric tests drive the mine tab (tab index 3) of V2MainActivity through its clicks,
 * dialogs and started intents. Tests that reach the network point V2HttpHelper at the shared
 * VendorBackend and register or publish what they need there first. Each screen an intent opens is
 * built from that intent by hand, since Robolectric only records it. Results not in after one idle
 * are awaited by a loop that advances the main looper in 20 ms steps for up to ten seconds of wall
 * time.
 */
package com.daltatix.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.ShadowAMapLocationClient;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.vm.V2EcgTest;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.activity.login.SplashActivity;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.daltatix.view.activity.account.login.YDWelcomeActivity;
import com.daltatix.view.activity.mine.rights.UserRightsActivity;
import com.daltatix.view.activity.mine.unit.YDUnitSettingActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import ce.com.cenewbluesdk.entity.k6.K6_UnitSettingStruct;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab of the V2 main screen shows the signed-in user's name and opens the user rights
 * screen, where closing the account closes it at the backend and signs the user out (a refused
 * closing shows an error and keeps the user signed in); a unit chosen
 * in the unit setting it opens is stored and sent to the watch; its update check offers a newer app
 * version the backend has, or says there is none; a map chosen in its map dialog is stored and the
 * app starts again with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MineTabTest {

    @Test
    public void mineTabShowsTheUserAndClosesTheAccount() {
        // Points the app's V2 HTTP calls at the shared VendorBackend before any screen is built.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        // A nanosecond stamp makes the address new on every run, so registering never meets an
        // existing account.
        String email = "rights" + System.nanoTime() + "@example.org";
        // Registers through the app's own Retrofit service and blocks for the reply, whose result
        // carries the user id and token.
        USerInfo.Info user = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appRegister(email, "secret123").blockingFirst().getResult();
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setUserId(user.getUserId());
        sp.setToken(user.getToken());
        // With id and token stored, the app treats this user as signed in; the nickname is what
        // the tab is expected to show.
        sp.setNickName("Walker");

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Walker", ((TextView) main.findViewById(R.id.tv_usernickname)).getText().toString());

        main.findViewById(R.id.ll_rights).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(UserRightsActivity.class.getName(), opened.getComponent().getClassName());

        UserRightsActivity rights = Robolectric.buildActivity(UserRightsActivity.class, opened).setup().get();
        rights.findViewById(R.id.bt_user_rights).performClick();
        // The first click shows a confirm dialog; confirming replaces the latest dialog with the
        // one whose panel is checked next.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        View panel = loading.findViewById(R.id.ll_rights);
        // The closing reply comes in asynchronously: the loop advances the main looper 20 ms at a
        // time until the panel shows or ten seconds of wall time pass.
        long end = System.currentTimeMillis() + 10000;
        while (panel.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The account is gone at the backend as well, not only on the phone.
        assertFalse(VendorBackend.shared().hasAccount(email));

        // Its OK button clears the stored token to empty, opens YDWelcomeActivity and finishes the
        // rights screen.
        loading.findViewById(R.id.bt_user_rights_ok).performClick();
        assertEquals("", sp.getToken());
        opened = shadowOf(rights).getNextStartedActivity();
        assertEquals(YDWelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(rights.isFinishing());
    }

    @Test
    public void refusedAccountClosingSaysSoAndKeepsTheUserSignedIn() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        LoginHttpService service = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // The same registration as in the test above, under another unique address.
        USerInfo.Info user = service.appRegister("closed" + System.nanoTime() + "@example.org", "secret123").blockingFirst().getResult();
        // the account was already closed from another phone, so the backend refuses this one
        service.logOut(user.getToken(), user.getUserId() + "").blockingFirst();
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setUserId(user.getUserId());
        // The token stored here was already logged out at the backend, which makes the closing
        // below fail.
        sp.setToken(user.getToken());

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_rights).performClick();
        UserRightsActivity rights = Robolectric.buildActivity(UserRightsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        rights.findViewById(R.id.bt_user_rights).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The dialog shown after confirming; it must be gone once the failure is handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        String error = rights.getString(R.string.Comment_netWorkError);
        long end = System.currentTimeMillis() + 10000;
        // Waits as above, until the newest toast is the network error text or ten seconds pass.
        while (!error.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        // The token is still the one stored before, so the user stays signed in.
        assertEquals(user.getToken(), sp.getToken());
    }

    @Test
    public void unitChosenFromTheMineTabIsStoredAndSentToTheWatch() {
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
        // The last entry of this list is read below as the message the unit screen sent to the
        // service.
        List<Message> atService = V2EcgTest.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the stored connection state before the main screen and unit screen are built.
        UriSharedPreferenceUtils.setkey_connect_states("1");

        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rv_unitsetting).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(YDUnitSettingActivity.class.getName(), opened.getComponent().getClassName());

        YDUnitSettingActivity units = Robolectric.buildActivity(YDUnitSettingActivity.class, opened).setup().get();
        // Kilometres are selected before any click.
        assertTrue(units.findViewById(R.id.tv_km).isSelected());
        units.findViewById(R.id.tv_miles).performClick();
        // Each click is followed by an idle so what it posted runs before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        units.findViewById(R.id.tv_Fahrenheit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(units.findViewById(R.id.tv_miles).isSelected());
        assertFalse(units.findViewById(R.id.tv_km).isSelected());
        assertEquals(1, SharedPreferenceUtils.getInstance().isLengthUnit());
        assertEquals(1, SharedPreferenceUtils.getInstance().isTemperatureUnit());
        Message sent = atService.get(atService.size() - 1);
        assertEquals(1960225005, sent.what);
        // The bundle needs the struct's class loader before getSerializable can rebuild the
        // K6_UnitSettingStruct.
        sent.getData().setClassLoader(K6_UnitSettingStruct.class.getClassLoader());
        K6_UnitSettingStruct struct = (K6_UnitSettingStruct) sent.getData().getSerializable("data");
        assertEquals(1, struct.getmDistanceUnit());
        assertEquals(0, struct.getmWeightUnit());
        // Distance 1 follows the miles click and weather 1 is expected after the Fahrenheit click;
        // weight was not touched and stays 0.
        assertEquals(1, struct.getmWeatherUnit());
    }

    @Test
    public void checkUpdateOffersANewerVersionAndSaysWhenThereIsNone() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // Publishes a version newer than the installed 2.5.9, with its notes, so the first check
        // finds an update.
        VendorBackend.shared().publishApp("VFit", "android", "V2.6.0", "Faster sync");
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        // The ll_logout row is what starts the update check on this tab.
        main.findViewById(R.id.ll_logout).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits until the latest dialog is the update dialog, known by its version text view, or
        // ten seconds pass.
        while ((ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_find_version) == null)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // The version line is the find_new_version text, a space and a line break, then the
        // published version name.
        assertEquals(main.getString(R.string.find_new_version) + " \nV2.6.0", ((TextView) update.findViewById(R.id.tv_find_version)).getText().toString());
        assertEquals("Faster sync", ((TextView) update.findViewById(R.id.tv_update_details)).getText().toString());
        // The tab's own version text also shows the published version.
        assertEquals("V2.6.0", ((TextView) main.findViewById(R.id.tv_check_version)).getText().toString());
        update.findViewById(R.id.btn_app_update_cancel).performClick();

        // the installed version (2.5.9 in the manifest) is the newest: "no new version"
        VendorBackend.shared().publishApp("VFit", "android", "V2.5.9", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.ll_logout).performClick();
        String none = main.getString(R.string.no_new_version);
        end = System.currentTimeMillis() + 10000;
        // Polls for the no_new_version toast the same way as the loops above.
        while (!none.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(none, ShadowToast.getTextOfLatestToast());
    }

    /**
     * ShadowAMapLocationClient replaces the location client in com.amap.api.location, which must
     * be instrumented for the shadow to apply.
     */
    @Test
    @Config(shadows = ShadowAMapLocationClient.class, instrumentedPackages = "com.amap.api.location")
    public void mapChosenFromTheMineTabIsStoredAndTheAppStartsAgain() {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Map type 1 is stored before any choice, and the dialog below shows rb_google checked for
        // it.
        assertEquals(1, SharedPreferenceUtils.getInstance().getMapType());

        main.findViewById(R.id.ll_setting_map).performClick();
        Dialog maps = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.setting_map), ((TextView) maps.findViewById(R.id.tv_dialog_confirm_title)).getText().toString());
        assertTrue(((RadioButton) maps.findViewById(R.id.rb_google)).isChecked());
        maps.findViewById(R.id.rb_gaode).performClick();
        // Picking rb_gaode and confirming stores map type 0.
        maps.findViewById(R.id.tv_dialog_confirm).performClick();

        assertFalse(maps.isShowing());
        assertEquals(0, SharedPreferenceUtils.getInstance().getMapType());
        // The choice takes effect by starting over: SplashActivity is started and the main screen
        // finishes.
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
