/*
 * Signs an e-mail account up and in through BaseApi against the local vendor backend, then maps
 * refusal codes to the app's messages. Each call builds a JSON body from a map, sends it through a
 * Retrofit made for the backend's address and blocks for the first response. Code 0 means success.
 * The second test takes the backend's codes for a wrong password and a repeated registration and
 * checks the strings Utils.getErrorName returns for them.
 */
package com.yh.vfit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.ui.base.view.BaseApplication;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.MD5Utils;
import com.yh.vfit.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vfithost.BackendRule;
import vfithost.VendorBackend;

/**
 * Program A's API (BaseApi on the Retrofit that BaseApplication builds) against the local vendor
 * backend: an e-mail account registers and signs in; a wrong password comes back with the
 * backend's code, which the app turns into its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiAccountTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static BaseApi api() {
        // A fresh application and Retrofit per call, pointed at the address stored under
        // VendorBackend.URL_PROPERTY; the empty anonymous subclass provides an instance to call
        // initRetrofit on.
        BaseApplication application = new BaseApplication() {
        };
        application.initRetrofit(System.getProperty(VendorBackend.URL_PROPERTY));
        return application.getRetrofit().create(BaseApi.class);
    }

    private static RequestBody json(Map<String, Object> map) {
        // Serialises the map with JsonUtils and sends it as an application/json body.
        return RequestBody.create(MediaType.parse("application/json"), JsonUtils.mapToJson(map));
    }

    private static ResponseContent<AccessInfo> login(BaseApi api, String account, String password) {
        Map<String, Object> login = new HashMap<>();
        login.put("account", account);
        // The password travels as its MD5 hex digest, the same form the registration sent, so the
        // two match.
        login.put("password", MD5Utils.md5Hex(password));
        login.put("clientType", "2");
        // blockingFirst waits for the first emitted response; a failed request is thrown as an
        // exception instead of being returned.
        return api.login(json(login)).blockingFirst();
    }

    @Test
    public void registerThenSignIn() {
        BaseApi api = api();
        Map<String, Object> register = new HashMap<>();
        register.put("appDeviceId", "");
        register.put("email", "ann@example.com");
        register.put("password", MD5Utils.md5Hex("secret12"));
        register.put("code", "123456");
        // Code 0 is the success value the backend returns for a new registration.
        assertEquals(0, api.registerByEmail(json(register)).blockingFirst().getCode());

        ResponseContent<AccessInfo> signedIn = login(api, "ann@example.com", "secret12");
        assertEquals(0, signedIn.getCode());
        assertFalse(signedIn.getData().getToken().isEmpty());
        assertTrue(signedIn.getData().getUserId() > 0);

        // the token opens the user's own data
        assertEquals(0, api.getUserInfo(signedIn.getData().getToken()).blockingFirst().getCode());
    }

    @Test
    public void wrongPasswordGivesTheAppsOwnMessage() {
        BaseApi api = api();
        Map<String, Object> register = new HashMap<>();
        register.put("appDeviceId", "");
        // A different address from the other test, since the ClassRule keeps one backend for the
        // whole class and accounts made in one test remain for the other.
        register.put("email", "bob@example.com");
        register.put("password", MD5Utils.md5Hex("secret12"));
        register.put("code", "123456");
        api.registerByEmail(json(register)).blockingFirst();

        // Same account, wrong password: the refusal is an ordinary response whose code
        // getErrorName maps below.
        ResponseContent<AccessInfo> refused = login(api, "bob@example.com", "wrong999");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Wrong password", Utils.getErrorName(context, refused.getCode()));
        // Registering the same address again is refused, and its code maps to a different message.
        assertEquals("This account is already registered",
                Utils.getErrorName(context, api.registerByEmail(json(register)).blockingFirst().getCode()));
    }
}
