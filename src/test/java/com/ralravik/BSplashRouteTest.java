package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.YDWelcomeActivity;
import com.ralravik.activity.login.SplashActivity;
import com.ralravik.util.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * B's launcher waits one second, then opens the welcome screen for a signed-out user and the main
 * screen for a signed-in one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BSplashRouteTest {

    @Test
    public void signedOutGoesToWelcome() {
        assertEquals(YDWelcomeActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void signedInGoesToMainScreen() {
        SharedPreferenceUtils.getInstance().setUserId(4711);
        assertEquals(V2MainActivity.class.getName(), routeAfterSplash());
    }

    private static String routeAfterSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        // the route waits for the splash's delayed message (the clock itself is shared with what
        // earlier tests' screens left running in this JVM, so it is not timed here)
        Handler handler = ReflectionHelpers.getField(splash.get(), "mHandler");
        assertTrue(handler.hasMessages(0));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        splash.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.get().isFinishing());
        return next.getComponent().getClassName();
    }
}
