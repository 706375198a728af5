package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.daltatix.view.activity.account.register.RegUserInfoActivity;
import com.daltatix.view.activity.account.register.RegisterActivity;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Register and sign in through B's own screens against the backend stand-in: a new account goes
 * on to the profile screen, the same address again and a wrong or empty entry show the screens'
 * own messages, the profile step needs a nickname, and signing in with the right password opens
 * the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BSignInScreenTest {

    @Before
    public void pointAtBackend() {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // the provider lives in the Bluetooth process; in this single process the host registers it
        Robolectric.setupContentProvider(SqlContentProvider.class,
                RuntimeEnvironment.getApplication().getString(R.string.sql_content_provider_name));
    }

    @Test
    public void registerThenSignIn() {
        String email = "runner" + System.nanoTime() + "@example.org";

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.bt_register);
        assertEquals(text(R.string.CE_inputEmail_tip), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_email, email);
        type(register, R.id.et_register_pwd, "secret123");
        click(register, R.id.bt_register);
        Intent next = await(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(RegUserInfoActivity.class.getName(), next.getComponent().getClassName());
        int userId = ((USerInfo) next.getSerializableExtra(RegisterActivity.USERINFO)).getResult().getUserId();

        // the profile screen wants a nickname; with one it stores the profile, signs in and opens the main screen
        RegUserInfoActivity profile = Robolectric.buildActivity(RegUserInfoActivity.class, next).setup().get();
        type(profile, R.id.et_mininame, "");
        click(profile, R.id.ll_complete);
        assertEquals(text(R.string.CE_inputNike), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.et_mininame, "Runner");
        click(profile, R.id.ll_complete);
        Intent main = await(() -> shadowOf(profile).getNextStartedActivity());
        assertEquals(V2MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Runner", SharedPreferenceUtils.getInstance().getNickName());
        SharedPreferenceUtils.getInstance().setUserId(-1);

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.et_register_email, email);
        type(again, R.id.et_register_pwd, "secret123");
        click(again, R.id.bt_register);
        await(() -> text(R.string.CE_didRegistCount).equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        assertNull(shadowOf(again).getNextStartedActivity());

        V2LoginActivity login = Robolectric.buildActivity(V2LoginActivity.class).setup().get();
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_pwd, "secret124");
        click(login, R.id.bt_login);
        await(() -> text(R.string.CE_passWordError).equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
        assertEquals(-1, SharedPreferenceUtils.getInstance().getUserId());

        type(login, R.id.et_login_pwd, "secret123");
        click(login, R.id.bt_login);
        // the profile is filled in: the main screen opens and the account is stored
        next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(V2MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(userId, SharedPreferenceUtils.getInstance().getUserId());
        // the client logs each request's address under YDHttp, as servers and proxies do
        String addresses = ShadowLog.getLogsForTag("YDHttp").toString();
        assertTrue(addresses, addresses.contains("registEmail.do") && addresses.contains("login.do"));
        assertFalse(addresses, addresses.contains("secret12"));
    }

    @Test
    public void passwordKeepsItsCase() {
        String email = "case" + System.nanoTime() + "@example.org";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_register_email, email);
        type(register, R.id.et_register_pwd, "Secret123");
        click(register, R.id.bt_register);
        await(() -> shadowOf(register).getNextStartedActivity());
        SharedPreferenceUtils.getInstance().setUserId(-1);

        V2LoginActivity login = Robolectric.buildActivity(V2LoginActivity.class).setup().get();
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_pwd, "Secret123");
        click(login, R.id.bt_login);
        // signed in, the screen goes on; a refused password shows the password error instead
        String result = await(() -> shadowOf(login).getNextStartedActivity() != null ? "signed in"
                : text(R.string.CE_passWordError).equals(ShadowToast.getTextOfLatestToast()) ? "refused" : null);
        assertEquals("signed in", result);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap; the screens' click listeners take one tap per frame, so the frame is let pass. */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lets the main looper run the result that RxJava posts from the io thread. */
    private static <T> T await(Supplier<T> value) {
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
