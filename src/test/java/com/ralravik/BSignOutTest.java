/*
 * Opens the main screen with a stored user, selects the fourth tab, taps sign out and confirms in
 * the latest dialog. It then checks the stored sign-in state and the activities the main screen
 * started.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing out from the "me" tab: after the confirmation the account is forgotten and the login
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BSignOutTest {

    @Test
    public void signOutForgetsTheAccountAndOpensLogin() {
        // The stored id 4711 lets Utils.isLoged() go from true to false. The permission tips
        // dialog is switched off before the screen is built.
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Index 3 is the "me" tab. Idling lets its page be created before login_out_tv is looked
        // up.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.login_out_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_complete is the confirm button of the dialog that the sign-out tap showed.
        confirm.findViewById(R.id.tv_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Utils.isLoged());
        // The main screen may start other activities first, so intents are taken from the queue
        // until one names the login screen. An empty queue leaves next null and fails at the last
        // line.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !V2LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(V2LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
