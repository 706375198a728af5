/*
 * Drives the app's account screens in Robolectric against a local backend that BackendRule starts
 * once for the class. Each test starts from the splash, accepts the first-run agreement, then
 * types into the shown page's fields and clicks its buttons. The helpers find the page in front by
 * scanning the activity's fragments, so views with the same ids on hidden pages behind it are not
 * hit. waitFor alternates real sleeps with looper time so replies from the network thread get
 * handled. Sign-in state is read back from the UserManager singleton, and accounts are read back
 * from the backend.
 */
package com.yh.vfit.ui.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.account.login.LoginFragment;
import com.yh.vfit.ui.module.account.password.FindPasswordFragment;
import com.yh.vfit.ui.module.account.password.changepsw.ConfirmPasswordFragment;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.base.view.BaseFragment;
import com.yh.vfit.ui.module.account.verify.personinfo.PersonInfoFragment;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.MD5Utils;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyEditText;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vfithost.BackendRule;
import vfithost.VendorBackend;

/**
 * Program A's account screens from its start (splash -> welcome) against the local vendor
 * backend: register (register page -> e-mail and password page) and sign in (login page), each
 * typed into the screens; the app's own answers to a wrong password and to bad input; a newly
 * registered account is signed in, so clearing it asks the backend for its password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * One backend serves every test in the class. A test that needs a different backend starts its
     * own and then puts the URL system property back.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every task that falls due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The app answers on the main looper after OkHttp's thread got the backend's reply. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of wall-clock time. Each round sleeps 20 ms for the network thread,
        // then runs 50 ms of looper time, so a reply posted meanwhile is handled before the
        // condition is checked again.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle(50);
        }
    }

    /** Splash -> welcome screen, first-run agreement accepted: the way a new user meets the app. */
    private static Activity welcome() {
        // setup() takes the activity through create, start and resume. The 4000 ms idle lets the
        // splash move on to the welcome screen and show the agreement dialog.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(4000);
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.tv_dialog_agreement_right).performClick();
        idle(100);
        return splash;
    }

    /**
     * The page shown: the pages behind it stay in the activity, hidden, with the same ids (Glide's
     * own fragment, also there once a picture loads, is no page).
     */
    private static Fragment page(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // Scanning from the end returns the most recently added page that is shown. It returns
        // null when every BaseFragment is hidden or there is none.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment && !fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private static View view(Activity activity, int id) {
        // Looks the id up only in the shown page. requireView throws if that page has no view, and
        // a null page from page() fails here too.
        return page(activity).requireView().findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((MyEditText) view(activity, id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The 100 ms idle lets the work and fragment transactions that the click posts run before
        // the next step.
        view(activity, id).performClick();
        idle(100);
    }

    private static String toast() {
        // The app's toasts use their own layout, so the text is read from its tv_toast_content
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content)).getText().toString();
    }

    private static void registerAtBackend(String email, String password) throws Exception {
        // Creates the account directly on the backend, without the screens. The password goes in
        // as its MD5 hex, the same form the app is shown to store after sign-in.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(backend.get().baseUrl() + "app-user/registerByEmail")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                        "{\"email\":\"" + email + "\",\"password\":\"" + MD5Utils.md5Hex(password) + "\"}"))
                .build();
        // This is a synchronous call on the test thread; closing the response releases the
        // connection.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void signInOpensTheMainScreen() throws Exception {
        registerAtBackend("ann@example.com", "secret12");
        Activity splash = welcome();
        // btn_login on the welcome screen opens the sign-in page, and the fields typed next belong
        // to that page.
        click(splash, R.id.btn_login);
        type(splash, R.id.et_account_email, "ann@example.com");
        type(splash, R.id.medt_input_psw, "secret12");
        click(splash, R.id.bt_login);

        // A started activity marks a successful sign-in. peek leaves the intent queued for
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_login", false));
        // After sign-in the app stores a token, keeps the e-mail in the phone field, and keeps the
        // password as MD5 hex.
        assertFalse(UserManager.getInstance().getAccessToken().isEmpty());
        assertEquals("ann@example.com", UserManager.getInstance().getPhone());
        assertEquals(MD5Utils.md5Hex("secret12"), UserManager.getInstance().getPassword());

        // The main screen is built from the same intent the splash started, so it carries the
        // is_login extra.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            idle(500);
            assertTrue(main.get().findViewById(R.id.vp_main).isShown());
        }
    }

    @Test
    public void wrongPasswordAndBadInputShowTheAppsMessages() throws Exception {
        registerAtBackend("bob@example.com", "secret12");
        Activity splash = welcome();
        click(splash, R.id.btn_login);

        // an empty field keeps the sign-in button off
        type(splash, R.id.et_account_email, "bob@example.com");
        // Only the address has been typed and the password is still empty, so the button stays
        // disabled.
        assertFalse(view(splash, R.id.bt_login).isEnabled());

        type(splash, R.id.medt_input_psw, "wrong999");
        assertTrue(view(splash, R.id.bt_login).isEnabled());
        click(splash, R.id.bt_login);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // This message arrives with the backend's reply, which is why the wait comes first.
        assertEquals("Wrong password", toast());

        type(splash, R.id.et_account_email, "bob.example.com");
        click(splash, R.id.bt_login);
        // This is checked right after the click with no wait, because the address format is
        // refused on the page before any request.
        assertEquals("Please enter a valid account", toast());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // No activity was started and no token is stored, so both failed attempts left the user
        // signed out.
        assertTrue(UserManager.getInstance().getAccessToken().isEmpty());
    }

    @Test
    public void registerSignsInAndAsksForThePersonsInfo() throws Exception {
        Activity splash = welcome();
        // The welcome screen's button opens the register page, and btn_agree leads on to the
        // e-mail and password page. That page's submit button reuses the btn_register id, and
        // view() finds it on the shown page.
        click(splash, R.id.btn_register);
        click(splash, R.id.btn_agree);
        type(splash, R.id.et_account_email, "cy@example.com");
        type(splash, R.id.medt_input_psw, "secret34");
        click(splash, R.id.btn_register);

        // Both conditions must hold because registering through the screens also signs the new
        // user in.
        waitFor(() -> backend.get().hasAccount("cy@example.com") && !UserManager.getInstance().getAccessToken().isEmpty());
        waitFor(() -> page(splash) instanceof PersonInfoFragment);
        assertEquals("cy@example.com", UserManager.getInstance().getPhone());

        // the new account's profile as the backend keeps it; completing it opens the main screen
        waitFor(() -> "10000".equals(((LeftRightTextView) view(splash, R.id.lrtv_target_steps)).getRightText()));
        // The target-steps wait above comes first, so this row is read only after the backend's
        // profile has reached the page.
        assertEquals(splash.getString(R.string.sex), ((LeftRightTextView) view(splash, R.id.lrtv_sex)).getLeftText());
        click(splash, R.id.mbtn_complete);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_login", false));

        // signed in, Mine > user rights > clear account asks the backend for the password
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            main.get().findViewById(R.id.rb_main_mine).performClick();
            idle(100);
            main.get().findViewById(R.id.tv_user_rights).performClick();
            // The MineActivity page is built from the intent that tapping the user-rights row
            // queued on the main screen.
            Activity rights = Robolectric.buildActivity(MineActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
            idle(100);
            // The first OK follows the clear-account choice. The second OK, after the password is
            // typed, brings up the confirm dialog that is clicked below.
            click(rights, R.id.linear_clear_account);
            click(rights, R.id.bt_user_rights_ok);
            type(rights, R.id.et_user_rights_password, "wrong999");
            click(rights, R.id.bt_user_rights_ok);
            // The reset lets the wait below see only a toast raised by this attempt, not the one
            // left from earlier.
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(rights.getString(R.string.toast_password_error), toast());
            // The wrong password left the account in place on the backend.
            assertTrue(backend.get().hasAccount("cy@example.com"));

            type(rights, R.id.et_user_rights_password, "secret34");
            click(rights, R.id.bt_user_rights_ok);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            String success = rights.getString(R.string.clear_account_success);
            // Success is read from the page's own text view, not from a toast.
            waitFor(() -> success.equals(((TextView) view(rights, R.id.tv_user_rights_success)).getText().toString()));
            assertFalse(backend.get().hasAccount("cy@example.com"));
        }
    }

    /** Against a backend that checks e-mail codes, the code sent to the address and typed in registers. */
    @Test
    public void registerSendsTheCodeTheAddressReceived() throws Exception {
        // start(true) gives a backend that requires the e-mail code, unlike the class rule's
        // backend.
        VendorBackend checking = VendorBackend.start(true);
        try {
            // Points the app's Retrofit client at this backend. The finally block stops it and
            // sets the URL property back to the shared backend's address.
            Application.getInstance().initRetrofit(checking.baseUrl());
            Activity splash = welcome();
            click(splash, R.id.btn_register);
            click(splash, R.id.btn_agree);
            type(splash, R.id.et_account_email, "eve@example.com");
            type(splash, R.id.medt_input_psw, "secret78");
            click(splash, R.id.bt_send_verify_code);
            waitFor(() -> checking.issuedCode("eve@example.com") != null);
            // Waiting until the send button is disabled makes sure the app has handled the reply
            // before the code is typed.
            waitFor(() -> !splash.findViewById(R.id.bt_send_verify_code).isEnabled());
            // The code typed in is the one the backend issued to this address.
            type(splash, R.id.medt_input_code, checking.issuedCode("eve@example.com"));
            click(splash, R.id.btn_register);
            waitFor(() -> page(splash) instanceof PersonInfoFragment);
            assertTrue(checking.hasAccount("eve@example.com"));
        } finally {
            checking.stop();
            System.setProperty(VendorBackend.URL_PROPERTY, backend.get().baseUrl());
        }
    }

    /**
     * No screen links to password recovery (the sign-in page has no "forgot password"), so it is
     * opened from the sign-in page, the screen nearest to it: by phone (validate_type 9) or e-mail.
     */
    private static SplashActivity openRecovery(int validateType) {
        // The cast gives access to getFragmentId, the container the pages are swapped in.
        SplashActivity splash = (SplashActivity) welcome();
        click(splash, R.id.btn_login);
        Bundle args = new Bundle();
        args.putInt("validate_type", validateType);
        FindPasswordFragment find = new FindPasswordFragment();
        find.setArguments(args);
        ((BaseFragment) page(splash)).switchFragment(splash.getFragmentId(), (BaseFragment) page(splash), find);
        idle(100);
        return splash;
    }

    /** Recovery by phone: its region row opens the country list; a searched country picked there shows. */
    @Test
    public void passwordRecoveryByPhonePicksACountry() {
        SplashActivity splash = openRecovery(9);
        click(splash, R.id.ll_area);

        // Searching narrows the list, and position 1 of the filtered list is checked to be
        // Germany.
        type(splash, R.id.edt_search_area_code, "Ger");
        RecyclerView countries = (RecyclerView) view(splash, R.id.rv_country_or_region);
        // The list is measured and laid out by hand at 1080 × 1920 so that
        // findViewHolderForAdapterPosition has view holders to return.
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 1080, 1920);
        View germany = countries.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Germany +49", ((TextView) germany.findViewById(R.id.tv_item_area_code)).getText().toString());
        germany.performClick();
        idle(100);
        // Picking a country stores its code app-wide on Application and shows it on the recovery
        // page.
        assertEquals("+49", Application.getInstance().getCountryCode().getCode());
        assertEquals("+49", ((TextView) view(splash, R.id.tv_country_code)).getText().toString());
    }

    /**
     * Recovery by e-mail: the backend's code (a wrong one refused) leads to the new-password page,
     * which refuses two different entries; the new password then signs in on the sign-in page.
     */
    @Test
    public void passwordRecoverySetsANewPasswordThatSignsIn() throws Exception {
        registerAtBackend("dee@example.com", "secret12");
        SplashActivity splash = openRecovery(0);
        type(splash, R.id.et_account_email, "dee@example.com");
        click(splash, R.id.bt_send_verify_code);
        // the code is issued, and the page has said so, before the wrong code is tried
        waitFor(() -> ShadowToast.getLatestToast() != null && splash.getString(R.string.code_email_success).equals(toast()));
        // The real code is read back from the backend that issued it.
        String code = backend.get().issuedCode("dee@example.com");
        // The wrong code always differs from the right one: add one, then keep six digits. For
        // example, 123456 gives 123457, and 999999 wraps to 000000.
        type(splash, R.id.medt_input_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        // The reset lets the wait after the next click see only the answer to this attempt.
        ShadowToast.reset();
        click(splash, R.id.mbtn_next);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong verification code", toast());

        type(splash, R.id.medt_input_code, code);
        click(splash, R.id.mbtn_next);
        waitFor(() -> page(splash) instanceof ConfirmPasswordFragment);
        type(splash, R.id.medt_psw1, "secret56");
        type(splash, R.id.medt_psw2, "secret57");
        click(splash, R.id.mbtn_confirm);
        // This is checked without a wait, because the two entries are compared on the page before
        // any request.
        assertEquals(splash.getString(R.string.two_psw_diff), toast());
        type(splash, R.id.medt_psw2, "secret56");
        click(splash, R.id.mbtn_confirm);
        // A matching pair is sent, and on success the app returns to the sign-in page with a
        // success toast.
        waitFor(() -> page(splash) instanceof LoginFragment);
        assertEquals(splash.getString(R.string.toast_password_update_success), toast());

        type(splash, R.id.et_account_email, "dee@example.com");
        type(splash, R.id.medt_input_psw, "secret56");
        click(splash, R.id.bt_login);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The stored password is now the MD5 hex of the new password.
        assertEquals(MD5Utils.md5Hex("secret56"), UserManager.getInstance().getPassword());
    }
}
