/*
 * Walks the guest path one screen at a time, building each screen from the intent the previous one
 * started, and then checks what the last step stored. The content provider is registered under the
 * name from the string resource before any screen is built.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.daltatix.view.activity.account.login.YDWelcomeActivity;
import com.daltatix.view.activity.account.register.RegUserInfoActivity;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * "Skip, use without an account" on the welcome screen: the login screen builds a guest profile,
 * the profile screen keeps it on the phone only (no backend) and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BGuestModeTest {

    @Test
    public void skipUsesTheAppAsAGuest() {
        // the provider lives in the Bluetooth process; in this single process the host registers it
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));

        // The tap on tv_regwelcome_policy is the skip action, and the intent it starts must name
        // the login screen.
        YDWelcomeActivity welcome = Robolectric.buildActivity(YDWelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_regwelcome_policy).performClick();
        Intent toLogin = shadowOf(welcome).getNextStartedActivity();
        assertEquals(V2LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        V2LoginActivity login = Robolectric.buildActivity(V2LoginActivity.class, toLogin).setup().get();
        // Once it is built from that intent, the login screen starts the profile screen during
        // setup alone, with no tap.
        Intent toProfile = shadowOf(login).getNextStartedActivity();
        assertEquals(RegUserInfoActivity.class.getName(), toProfile.getComponent().getClassName());

        RegUserInfoActivity profile = Robolectric.buildActivity(RegUserInfoActivity.class, toProfile).setup().get();
        // Moving the clock 600 ms ahead before the complete tap puts more than the half second the
        // screens' click filter wants between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        profile.findViewById(R.id.ll_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent toMain = shadowOf(profile).getNextStartedActivity();
        assertEquals(V2MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The stored user id equals the guest constant. Utils.isLoged() counts the guest as signed
        // in, and the stored height is exactly 170, checked with zero tolerance.
        assertEquals(V2LoginActivity.MODE_TOURISTS_ID, SharedPreferenceUtils.getInstance().getUserId());
        assertTrue(Utils.isLoged());
        assertEquals(170f, SharedPreferenceUtils.getInstance().getHeight(), 0f);
    }
}
