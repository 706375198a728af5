package com.yh.vfit.ui.module.main.health.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.daltenix.standin.CtServiceServer;
import com.yh.vfit.data.ChatMessageData;
import com.yh.vfit.entity.health.chat.ChatMessageInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.MainPresenter;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.utils.HandlerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The chat screen as HealthFragment opens it (HealthActivity with fragment_name), with the
 * answers coming from the local chat service stand-in; MainPresenter stores the answers, as in
 * the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageFragmentTest {
    private CtServiceServer server;

    @Before
    public void start() throws Exception {
        server = CtServiceServer.start();
        // The app's singletons live for the whole process, and Robolectric runs every test of
        // this class in one process: the message bus still holds the presenters of the earlier
        // tests (an earlier MainPresenter would store each answer once more) and the database
        // session still holds their rows. A new process starts with neither.
        HandlerManager.getInstance().clearHandlers();
        GreenDaoManager.getInstance().getDaoSession().getChatMessageInfoDao().deleteAll();
        // Registers channel 1, on which the chat presenter hands answers to be stored.
        new MainPresenter(null, RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ActivityController<HealthActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class);
        intent.putExtra("fragment_name", ChatMessageFragment.class.getSimpleName());
        ActivityController<HealthActivity> controller = Robolectric.buildActivity(HealthActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ChatMessageFragment chat(ActivityController<HealthActivity> controller) {
        return (ChatMessageFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(ChatMessageFragment.class.getSimpleName());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<ChatMessageInfo> stored() {
        return ChatMessageData.getInstance().getMessagesByUser(UserManager.getInstance().getUserId());
    }

    private static void type(ChatMessageFragment fragment, String text) {
        fragment.etChatContent.setText(text);
        fragment.ivChatSend.performClick();
    }

    private static String shown(ChatMessageFragment fragment, int position) {
        android.view.View row = fragment.rvChat.getLayoutManager().findViewByPosition(position);
        ChatMessageAdapter.ChatViewHolder holder = (ChatMessageAdapter.ChatViewHolder) fragment.rvChat.getChildViewHolder(row);
        return (holder.rlSend.getVisibility() == android.view.View.VISIBLE ? holder.tvSendContent : holder.tvReceiveContent)
                .getText().toString();
    }

    @Test
    public void typedQuestionIsAnsweredShownAndStored() throws Exception {
        ChatMessageFragment fragment = chat(open());
        type(fragment, "How far is the moon?");
        // the answer comes from the stand-in server on OkHttp's thread, then through the main looper
        waitFor(() -> fragment.rvChat.getAdapter().getItemCount() == 2
                && "You asked: How far is the moon?".equals(shown(fragment, 1)));
        assertEquals("How far is the moon?", shown(fragment, 0));
        waitFor(() -> stored().size() == 2);
        assertEquals(16, stored().get(0).getType());
        assertEquals(17, stored().get(1).getType());
        assertEquals("You asked: How far is the moon?", stored().get(1).getContent());
        assertEquals(stored().get(0).getQid(), stored().get(1).getQid());
    }

    @Test
    public void rowsSpanTheListWidth() throws Exception {
        ChatMessageFragment fragment = chat(open());
        type(fragment, "Hi");
        waitFor(() -> fragment.rvChat.getAdapter().getItemCount() == 2
                && "You asked: Hi".equals(shown(fragment, 1)));
        // sent rows sit at the list's right edge and answers at its left, as chat_item declares
        for (int i = 0; i < 2; i++) {
            assertEquals(fragment.rvChat.getWidth(), fragment.rvChat.getLayoutManager().findViewByPosition(i).getWidth());
        }
    }

    @Test
    public void failedReplyReplacesThePlaceholder() throws Exception {
        ChatMessageFragment fragment = chat(open());
        server.stop();
        type(fragment, "Are you there?");
        waitFor(() -> fragment.rvChat.getAdapter().getItemCount() == 2
                && "Sorry, I have no answer to that.".equals(shown(fragment, 1)));
        assertEquals("Are you there?", shown(fragment, 0));
    }

    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        ChatMessageFragment fragment = chat(open());
        type(fragment, "   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, fragment.rvChat.getAdapter().getItemCount());
        assertEquals(0, stored().size());
    }

    @Test
    public void historyShowsAgainAfterReopening() throws Exception {
        ActivityController<HealthActivity> first = open();
        type(chat(first), "Is it raining?");
        waitFor(() -> stored().size() == 2);
        first.pause().stop().destroy();

        ChatMessageFragment reopened = chat(open());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, reopened.rvChat.getAdapter().getItemCount());
        assertEquals("Is it raining?", shown(reopened, 0));
        assertEquals("You asked: Is it raining?", shown(reopened, 1));
    }
}
