/*
 * Registers a fresh e-mail directly through the Retrofit login service, drives the two reset
 * screens by typing into fields and tapping, then signs in through the same service to see which
 * password works. Each test sets V2HttpHelper.baseUrl before creating the service from
 * YDHttpHelper's Retrofit. The e-mail includes System.nanoTime(), so accounts from different runs
 * on the shared backend do not collide. Screen results arrive from other threads, so await keeps
 * polling the main looper until a started intent shows up.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.ralravik.activity.login.FindPSDActivity;
import com.ralravik.activity.login.FindPSDActivity3;
import com.ralravik.data.remote.YDHttpHelper;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgotten password through B's two screens against the backend stand-in: the e-mail gets a reset
 * code, two different new passwords are refused with the screen's message, a matching one is set
 * and the login screen opens; afterwards only the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BResetPasswordTest {

    @Test
    public void resetThenSignInWithTheNewPassword() {
        // The base URL is assigned before the service is created or any screen sends a request.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        LoginHttpService http = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        String email = "forgetful" + System.nanoTime() + "@example.org";
        // The service answers with a numeric code: 0 for a successful register or login, and 107
        // further down for a login with the replaced password.
        assertEquals(0, http.appRegister(email, "oldsecret1").blockingFirst().getCode());

        FindPSDActivity ask = Robolectric.buildActivity(FindPSDActivity.class).setup().get();
        type(ask, R.id.et_emailnumber, email);
        click(ask, R.id.btn_getCode);
        Intent next = await(() -> shadowOf(ask).getNextStartedActivity());
        assertEquals(FindPSDActivity3.class.getName(), next.getComponent().getClassName());

        // The reset screen is built from the intent the first screen started, so whatever that
        // screen put into it reaches this one.
        FindPSDActivity3 reset = Robolectric.buildActivity(FindPSDActivity3.class, next).setup().get();
        type(reset, R.id.et_newpsd, "newsecret1");
        type(reset, R.id.et_newpsd2, "newsecret2");
        click(reset, R.id.btn_complete);
        // The mismatch toast is read right after the click, without await.
        assertEquals(text(R.string.CE_input8_16NewPassWordNotConsistent), ShadowToast.getTextOfLatestToast());

        // Only the second field is retyped, since the first still holds newsecret1.
        type(reset, R.id.et_newpsd2, "newsecret1");
        click(reset, R.id.btn_complete);
        Intent login = await(() -> shadowOf(reset).getNextStartedActivity());
        assertEquals(V2LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(text(R.string.CE_SendPassWordSuccess), ShadowToast.getTextOfLatestToast());

        // The old password now gives 107 and the new one 0, so the reset replaced the password
        // rather than adding a second one.
        assertEquals(107, http.appLogin(email, "oldsecret1").blockingFirst().getCode());
        assertEquals(0, http.appLogin(email, "newsecret1").blockingFirst().getCode());
    }

    /** A new password holding "=", "&", "+" and "%" is set whole, so it is the one that signs in afterwards. */
    @Test
    public void resetToAPasswordWithAnEqualsSignAndAnAmpersand() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        LoginHttpService http = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        String email = "equals" + System.nanoTime() + "@example.org";
        assertEquals(0, http.appRegister(email, "oldsecret1").blockingFirst().getCode());

        FindPSDActivity ask = Robolectric.buildActivity(FindPSDActivity.class).setup().get();
        type(ask, R.id.et_emailnumber, email);
        click(ask, R.id.btn_getCode);
        Intent next = await(() -> shadowOf(ask).getNextStartedActivity());

        FindPSDActivity3 reset = Robolectric.buildActivity(FindPSDActivity3.class, next).setup().get();
        // "=", "&", "+" and "%" all have meaning in URL and form encoding, so a match at sign-in
        // shows the password reached the backend unchanged.
        type(reset, R.id.et_newpsd, "new=secret&1+%");
        type(reset, R.id.et_newpsd2, "new=secret&1+%");
        click(reset, R.id.btn_complete);
        // Only the arrival of a started intent is awaited; which screen it names is not checked
        // here.
        await(() -> shadowOf(reset).getNextStartedActivity());

        assertEquals(0, http.appLogin(email, "new=secret&1+%").blockingFirst().getCode());
    }

    /**
     * Resolves a string resource through the application, so toasts can be compared with the
     * screens' own text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap, more than the half second after the last one that the screens' click filter wants. */
    private static void click(Activity activity, int id) {
        // Idles the looper for 600 ms to move its clock, taps, and then idles again to run
        // whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lets the main looper run the result that the HTTP clients post from their threads. */
    private static <T> T await(Supplier<T> value) {
        // Polls against a ten-second wall-clock deadline, sleeping 20 ms between passes. Each pass
        // idles the looper so posted results run, then reads the value and returns the first
        // non-null one. An interrupt only restores the interrupt flag. Reaching the deadline fails
        // with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no answer from the backend stand-in");
    }
}
