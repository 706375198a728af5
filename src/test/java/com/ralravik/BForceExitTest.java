/*
 * Feeds hand-built JSON bodies to the callback's response parsing while the main screen is open,
 * then checks the sign-in state, the dialog and which screen is started. Before anything is
 * answered, a user id is stored and the permission tips dialog is switched off, and only then is
 * the main screen built. The body with code "0" comes first and shows an ordinary answer leaves
 * the user signed in.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.daltatix.utils.Utils;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.account.login.V2LoginActivity;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.StringResponseCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A backend answer with code 400 (the token was refused) while B's main screen is open: the App's
 * force-exit receiver asks the user to log in again, and confirming signs out and opens the login
 * screen. Any other code leaves the user signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BForceExitTest {

    /**
     * Both callbacks are empty because parseNetworkResponse is called directly, and the checks
     * look at its effects on the app rather than at anything these callbacks receive.
     */
    private static final StringResponseCallback CALLBACK = new StringResponseCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };

    /**
     * Wraps the body in an HTTP 200 response for a local address, so the status line is the same
     * on each call and only the body's code field varies. Idling the main looper afterwards runs
     * whatever the parse posted there.
     */
    private static void answer(String body) throws Exception {
        CALLBACK.parseNetworkResponse(new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(body, MediaType.parse("application/json"))).build(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedTokenSendsTheUserToLogin() throws Exception {
        // A stored user id makes Utils.isLoged() true, as the assert after the code "0" answer
        // confirms.
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        answer("{\"code\":\"0\"}");
        assertTrue(Utils.isLoged());

        // The code here is the number 400, while the first body held the string "0". The dialog
        // has to be showing before its right button is tapped.
        answer("{\"code\":400,\"err\":\"bad token\"}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Utils.isLoged());
        // The main screen may start other activities before the login one, so intents are taken
        // from the queue until one names V2LoginActivity. An empty queue leaves next null and
        // fails at the last line.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !V2LoginActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(V2LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
