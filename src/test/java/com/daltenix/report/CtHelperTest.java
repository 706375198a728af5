/*
 * Runs the chat helper's calls against a local CtServiceServer that is started before each test
 * and stopped after it. The helper is reached through its Companion singleton and answers through
 * callbacks. Each test therefore waits on a CountDownLatch and keeps the callback's values in
 * AtomicReferences for the test thread to assert on. One test points the helper at a stopped
 * server through a system property and checks the failure code and the qid echoed in the error
 * JSON. The other runs device initialisation and checks the keys kept in AppConfigHolder.
 */
package com.daltenix.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.daltenix.ctc.base.ChatRequestBody;
import com.daltenix.ctc.base.FunctionType;
import com.daltenix.ctc.base.KeyResult;
import com.daltenix.ctc.base.NetChatBody;
import com.daltenix.ctc.helper.AppConfigHolder;
import com.daltenix.ctc.interfaces.IResultCallback;
import com.daltenix.standin.CtServiceServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * The chat client as program A calls it (ChatHttpUtil, MainPresenter), against the local service
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CtHelperTest {
    /**
     * A new server for each test, created in startService and released in stopService.
     */
    private CtServiceServer server;

    @Before
    public void startService() throws Exception {
        server = CtServiceServer.start();
    }

    @After
    public void stopService() {
        // Runs after every test, including the one that has already stopped the server itself.
        server.stop();
    }

    /**
     * Puts the same qid in both the outer body and the Oversea part, so a failure can be matched
     * to its request; the other arguments are fixed values.
     */
    private static NetChatBody question(String qid, String text) {
        return new NetChatBody(qid, 1, new ChatRequestBody.Oversea(qid, "7", text, false, 150, null, "en-US", true));
    }

    @Test
    public void unreachableServiceFailsWithTheQid() throws Exception {
        // The URL is taken while the server is up and the server is then stopped, so the helper is
        // given an address where nothing listens.
        String url = server.url();
        server.stop();
        System.setProperty(CtHelper.URL_SETTING, url);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Integer> code = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        CtHelper.Companion.get().chatWithBodyOverseasNew(question("q-2", "Hello?"), new IResultCallback() {
            // Success also releases the latch, so an unexpected success fails on the code check
            // instead of waiting out the timeout.
            @Override
            public void onSuccess(String result) {
                done.countDown();
            }

            @Override
            public void onFail(Integer c, String result) {
                code.set(c);
                error.set(result);
                done.countDown();
            }
        });
        // await returns false if no callback arrives within 10 seconds, which fails this
        // assertion.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(90000), code.get());
        // The error string is parsed as JSON, and its qid must be the one that was sent.
        assertEquals("q-2", JsonParser.parseString(error.get()).getAsJsonObject().get("qid").getAsString());
    }

    @Test
    public void initStoresTheDeviceKeys() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        // The two lambdas are the failure and oversea callbacks; each returns Unit.INSTANCE,
        // because Kotlin function types called from Java must return it.
        CtHelper.Companion.get().initMagicWithParams(RuntimeEnvironment.getApplication(), "AABBCCDDEEFF", "product-key",
                FunctionType.AI, failure -> {
                    result.set(failure);
                    done.countDown();
                    return Unit.INSTANCE;
                }, oversea -> {
                    result.set(oversea);
                    done.countDown();
                    return Unit.INSTANCE;
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Only the oversea callback can pass this check, since it must have stored the value 1; a
        // failure callback stores its own object.
        assertEquals(1, result.get());
        // The keys are read back from the AppConfigHolder singleton, where initialisation stores
        // them.
        KeyResult keys = AppConfigHolder.Companion.getInstance().getKeyResult();
        assertEquals("AABBCCDDEEFF", keys.getSn());
        assertFalse(keys.getOverseasConfig().isEmpty());
    }
}
