/*
 * Registers a new account through RegisterPresenter and signs in through V2LoginVM against the
 * VendorBackend server. It then checks the codes returned for a repeated registration, a wrong
 * password and an unknown account. Both calls answer asynchronously, the presenter through its
 * View callbacks and the view model through its LiveData. The await helper idles the main looper
 * in a loop and polls for a value until one appears or ten seconds pass. Addresses carry
 * System.nanoTime, so each run uses one the shared backend has not seen.
 */
package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatix.entity.USerInfo;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.view.activity.account.register.RegisterContract;
import com.daltatix.view.activity.account.register.RegisterPresenter;
import com.daltatix.vm.V2LoginVM;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Register and sign in through B's presenter and view model against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BAccountTest {

    @Before
    public void pointAtBackend() {
        // baseUrl is a static field, so setting it here points every later request in the process
        // at the shared backend's address.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
    }

    @Test
    public void registerThenSignInAndWrongEntries() {
        String email = "walker" + System.nanoTime() + "@example.org";

        USerInfo registered = register(email, "secret123");
        assertEquals(0, registered.getCode());
        assertTrue(registered.getResult().getUserId() > 0);
        assertEquals(0, registered.getResult().getModifyFlag());
        assertTrue(VendorBackend.shared().hasAccount(email));

        // the same address again: the code the register screen answers with "already registered"
        assertEquals(108, register(email, "secret123").getCode());

        USerInfo signedIn = login(email, "secret123");
        assertEquals(0, signedIn.getCode());
        // Sign-in must reach the very account the register call created, compared by user id.
        assertEquals(registered.getResult().getUserId(), signedIn.getResult().getUserId());
        assertNotNull(signedIn.getResult().getToken());

        // wrong password and unknown account: the codes V2LoginActivity shows its own messages for
        assertEquals(107, login(email, "secret124").getCode());
        // A second nanoTime-based address, so no account can exist for it.
        assertEquals(106, login("nobody" + System.nanoTime() + "@example.org", "secret123").getCode());
    }

    private USerInfo register(String email, String password) {
        AtomicReference<USerInfo> result = new AtomicReference<>();
        // The anonymous View keeps the registered result, throws on the error callback, and
        // ignores the progress calls.
        new RegisterPresenter(new RegisterContract.View() {
            @Override
            public void showRegisterOk(USerInfo uSerInfo) {
                result.set(uSerInfo);
            }

            @Override
            public void showRegisterError() {
                throw new AssertionError("register request failed");
            }

            @Override
            public void showProgressDialog() {
            }

            @Override
            public void hideProgressDialog() {
            }
        }).appRegister(email, password);
        // Waits until showRegisterOk has stored a result.
        return await(result::get);
    }

    private USerInfo login(String email, String password) {
        // A fresh view model per call, so its LiveData starts empty and await waits for this
        // login's answer rather than an earlier one.
        V2LoginVM vm = new V2LoginVM(RuntimeEnvironment.getApplication());
        vm.appLogin(email, password);
        return await(() -> vm.mUSerInfoMutableLiveData.getValue());
    }

    /** Lets the main looper run the result that RxJava posts from the io thread. */
    private static <T> T await(Supplier<T> value) {
        // Deadline ten seconds from now, measured in wall-clock milliseconds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper so far, where the results are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // A null value means no answer yet, so polling goes on.
            if (v != null) {
                return v;
            }
            try {
                // A short sleep between polls lets the io thread make progress without a busy
                // loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when no value appeared before the deadline.
        throw new AssertionError("no answer from the backend stand-in");
    }
}
