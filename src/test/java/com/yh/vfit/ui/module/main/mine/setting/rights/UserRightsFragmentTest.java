/*
 * Opens MineActivity on the user-rights page through WatchLink and walks its choices by clicking
 * views and idling. One test checks only the copy shown for clear account. The other registers and
 * signs in an email user against the class's backend, then runs clear data through password entry
 * and the confirm dialog. It checks the success page, that no activity was started, and that the
 * token is unchanged.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.MD5Utils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.BackendRule;

/** User rights (the setting/rights copy MineActivity shows): choosing "clear account" builds its title and warning and offers the confirm button. */
@RunWith(RobolectricTestRunner.class)
public class UserRightsFragmentTest {

    /**
     * A class rule, so one backend serves both tests and both register and log in against the same
     * address.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Posts a JSON body to a backend path with a fresh client, returns the parsed object, and
     * closes the response after reading.
     */
    private static JsonObject post(String path, String json) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.get().baseUrl() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void clearAccountChoiceShowsItsCopy() {
        try (ActivityController<MineActivity> controller = WatchLink.open(MineActivity.class, "UserRightsFragment")) {
            MineActivity activity = controller.get();
            // The title starts as user rights and is expected to become clear account after the
            // choice, with the page swapping its content in place.
            assertEquals(activity.getString(R.string.user_rights), ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

            activity.findViewById(R.id.linear_clear_account).performClick();
            WatchLink.idle();

            assertEquals(activity.getString(R.string.clear_account), ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
            TextView hint = activity.findViewById(R.id.tv_user_rights_hint);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertEquals(activity.getString(R.string.clear_account_content), hint.getText().toString());
            // The choice list is hidden and the OK button is shown for the next step.
            assertEquals(View.GONE, activity.findViewById(R.id.linear_user_rights_select).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_user_rights_ok).getVisibility());
        }
    }

    /** A signed-in user clears the data: the success page stays up and the user stays signed in until OK is tapped. */
    @Test
    public void clearDataShowsSuccessAndKeepsTheUserSignedIn() throws Exception {
        // The backend receives the MD5 hex of the password for both registration and login, while
        // the page is later given the plain password.
        String password = MD5Utils.md5Hex("secret12");
        post("app-user/registerByEmail", "{\"email\":\"bea@example.com\",\"password\":\"" + password + "\"}");
        JsonObject login = post("app-user/login", "{\"account\":\"bea@example.com\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
        String token = login.get("token").getAsString();
        UserManager.getInstance().setAccessToken(token);
        UserManager.getInstance().setUserId(login.get("userId").getAsLong());
        // Marks the user as signed in; finally resets it because UserManager state outlives the
        // test.
        UserManager.getInstance().setLoginType(true);
        try (ActivityController<MineActivity> controller = WatchLink.open(MineActivity.class, "UserRightsFragment")) {
            MineActivity activity = controller.get();
            // The first OK confirms the clear-data choice, the second submits the password, and
            // the dialog's confirm sends the request.
            activity.findViewById(R.id.linear_clear_data).performClick();
            WatchLink.idle();
            activity.findViewById(R.id.bt_user_rights_ok).performClick();
            WatchLink.idle();
            ((EditText) activity.findViewById(R.id.et_user_rights_password)).setText("secret12");
            activity.findViewById(R.id.bt_user_rights_ok).performClick();
            WatchLink.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
            TextView success = activity.findViewById(R.id.tv_user_rights_success);
            // Idles up to 20 times until the request's answer fills the success text.
            for (int i = 0; i < 20 && success.getText().length() == 0; i++) {
                WatchLink.idle();
            }

            assertEquals(View.VISIBLE, success.getVisibility());
            assertEquals(activity.getString(R.string.clear_data_success), success.getText().toString());
            // Nothing was started and the token is unchanged, so clearing the data did not sign
            // the user out or leave the page.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(token, UserManager.getInstance().getAccessToken());
        } finally {
            UserManager.getInstance().setLoginType(false);
        }
    }
}
