/*
 * Starts SplashActivity with and without a stored access token and checks where it leads after its
 * delay. It also checks that MainActivity's handling of state 502 clears the token and starts a
 * splash that shows a forced-logout notice. The token held by the UserManager singleton is the
 * state each case turns on, so each case sets it or reads it around building the activities.
 */
package com.yh.vfit.ui.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltatix.vfit.R;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Program A's start: with nobody signed in, the splash moves on to the welcome screen; with a
 * stored sign-in it opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void signedOutSplashShowsTheWelcomeScreen() {
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            // Four seconds of looper time cover the splash's delay before it moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            View login = controller.get().findViewById(R.id.btn_login);
            assertNotNull(login);
            assertTrue(login.isShown());
            assertTrue(controller.get().findViewById(R.id.btn_register).isShown());
        }
    }

    @Test
    public void signedInSplashOpensTheMainScreen() {
        // A stored token is all this case sets up to stand for an earlier sign-in.
        UserManager.getInstance().setAccessToken("token-of-an-earlier-sign-in");
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The splash finishes itself without inflating the welcome screen, so btn_login is
            // absent.
            assertTrue(controller.get().isFinishing());
            assertNull(controller.get().findViewById(R.id.btn_login));
        }
    }

    @Test
    public void forcedLogoutReturnsToTheSplashWithItsNotice() {
        UserManager.getInstance().setAccessToken("token-of-an-earlier-sign-in");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // the backend's answer 502: the account was signed in elsewhere
            main.get().onStateUpdated(502, true);
            // The new splash's intent is read from the application's list of started activities.
            Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The token is already gone before the splash is shown.
            assertTrue(UserManager.getInstance().getAccessToken().isEmpty());
            // Building the splash from that intent shows the notice, and bt_forced_logout
            // dismisses it.
            try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup()) {
                Dialog notice = ShadowDialog.getLatestDialog();
                assertTrue(notice.isShowing());
                notice.findViewById(R.id.bt_forced_logout).performClick();
                assertFalse(notice.isShowing());
            }
        }
    }
}
