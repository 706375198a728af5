/*
 * Sends questions and watch speech through the ChatHttpUtil singleton to a CtServiceServer started
 * before each test and stopped after it, then checks what comes back through the CallBack. ask
 * turns the callback into a blocking call: it gathers each answered piece, waits on a latch that
 * the end piece or a failure releases, and returns the pieces in order. The speech test feeds two
 * byte chunks through CtHelper and reads the first answer, a JSON payload, after its own latch.
 */
package com.yh.vfit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltenix.ctc.base.ChatRequestBody;
import com.daltenix.report.CtHelper;
import com.daltenix.standin.CtServiceServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A typed question sent the way the chat presenter sends it, answered by the local service
 * stand-in through the chat client (CtHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHttpUtilTest {
    private CtServiceServer server;

    @Before
    public void startService() throws Exception {
        server = CtServiceServer.start();
    }

    @After
    public void stopService() {
        server.stop();
    }

    private static List<String> ask(String question, boolean stream, List<ChatRequestBody.Messages> history,
                                    String qid) throws InterruptedException {
        // Synchronized because pieces may be appended from another thread while the test thread
        // later reads the list; a failure is stored as an entry, so the caller's equality check
        // shows its code.
        List<String> parts = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch end = new CountDownLatch(1);
        ChatHttpUtil.getInstance().startChatWithGPT(question, "7", new ChatHttpUtil.CallBack() {
            @Override
            public void onAnswer(String result, String id, boolean isEnd) {
                // Each piece must carry the qid given to startChatWithGPT.
                assertEquals(qid, id);
                parts.add(result);
                if (isEnd) end.countDown();
            }

            @Override
            public void onFail(int code) {
                parts.add("fail " + code);
                end.countDown();
            }
        }, stream, history, qid);
        // Fails the test if neither an end piece nor a failure arrives within 10 seconds.
        assertTrue(end.await(10, TimeUnit.SECONDS));
        return parts;
    }

    @Test
    public void questionGetsTheAnswer() throws Exception {
        List<String> parts = ask("How tall is Everest?", false, null, "qid-1");
        // Without streaming, the whole answer comes as a single piece.
        assertEquals(Collections.singletonList("You asked: How tall is Everest?"), parts);
    }

    @Test
    public void streamedAnswerComesInPiecesWithTheHistorySent() throws Exception {
        List<ChatRequestBody.Messages> history = new ArrayList<>();
        history.add(new ChatRequestBody.Messages("user", "Hi"));
        history.add(new ChatRequestBody.Messages("assistant", "Hello"));
        List<String> parts = ask("And now?", true, history, "qid-2");
        // More than two pieces shows the answer was split; the last is empty, and all pieces
        // joined give the full answer, whose count of 2 matches the history passed in.
        assertTrue(parts.size() > 2);
        assertEquals("", parts.get(parts.size() - 1));
        assertEquals("You asked: And now? (after 2 earlier messages)", String.join("", parts));
    }

    @Test
    public void watchSpeechComesBackAsText() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        List<String> heard = new ArrayList<>();
        ChatHttpUtil.getInstance().startAsrOverseas(new ChatHttpUtil.CallBack() {
            @Override
            public void onAnswer(String result, String qid, boolean isEnd) {
                heard.add(qid + " " + isEnd + " " + result);
                done.countDown();
            }

            @Override
            public void onFail(int code) {
            }
        }, "qid-3");
        // The watch's decoded speech, as MainPresenter writes it; the stand-in reads the bytes as text.
        CtHelper.Companion.get().writeAsrInternalByBytesOverseas("what time ".getBytes(StandardCharsets.UTF_8), false);
        // The second chunk carries true as its last argument; the answer read below carries isEnd
        // true and the text of both chunks joined.
        CtHelper.Companion.get().writeAsrInternalByBytesOverseas("is it".getBytes(StandardCharsets.UTF_8), true);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The callback joins qid, isEnd and result with spaces, so the JSON starts right after the
        // fixed prefix.
        JsonObject json = JsonParser.parseString(heard.get(0).substring("qid-3 true ".length())).getAsJsonObject();
        assertEquals("qid-3 true ", heard.get(0).substring(0, "qid-3 true ".length()));
        assertEquals("RecognizedSpeech", json.get("reason").getAsString());
        assertEquals("what time is it", json.get("text").getAsString());
    }
}
