/*
 * Registers a fresh account on VendorBackend through the Retrofit LoginHttpService, then signs in
 * through LoginPresenter with a wrong and then the right password, and checks what reaches the
 * view. The presenter answers asynchronously, so login() builds a one-shot view that captures the
 * reply and pumps the main looper until the reply arrives. A refused sign-in and an accepted one
 * both come back through showLoginOk and differ only in their code, while showLoginError turns a
 * failed request into a test failure rather than a timeout.
 */
package com.daltatix.view.activity.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.ralravik.App;
import com.ralravik.data.remote.YDHttpHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B's LoginPresenter signs in against the backend stand-in and hands the answer to its view: the
 * account's id and token for the right password, code 107 for a wrong one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginPresenterTest {

    @Test
    public void signInHandsTheAnswerToTheView() {
        // V2HttpHelper.baseUrl is pointed at VendorBackend before any request is built.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // The nanoTime suffix gives each run a new address, so registering never collides with an
        // account left by an earlier run.
        String email = "presenter" + System.nanoTime() + "@example.org";
        USerInfo registered = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appRegister(email, "secret123").blockingFirst();
        assertEquals(0, registered.getCode());

        USerInfo wrong = login(email, "secret12");
        assertEquals(107, wrong.getCode());

        USerInfo ok = login(email, "secret123");
        assertEquals(0, ok.getCode());
        assertEquals(registered.getResult().getUserId(), ok.getResult().getUserId());
        assertNotNull(ok.getResult().getToken());
    }

    private static USerInfo login(String email, String password) {
        AtomicReference<USerInfo> answer = new AtomicReference<>();
        new LoginPresenter(new LoginContract.View() {
            @Override
            public void showLoginOk(USerInfo uSerInfo) {
                answer.set(uSerInfo);
            }

            @Override
            public void showLoginError() {
                throw new AssertionError("login request failed");
            }
        }).appLogin(email, password);
        // Waits at most 10 seconds. Each round runs what is queued on Robolectric's paused main
        // looper, which is where posted callbacks run, then sleeps 20 ms so the request's worker
        // thread can progress.
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer from the backend stand-in", answer.get());
        return answer.get();
    }
}
