package com.brinotor.smlibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.stub.GameCatalogueServer;
import com.brinotor.smlibrary.utils.SMGameClient;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.home.game.GameActivity;
import com.ralravik.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import manager.SMGameManager;

/**
 * The game list fragment asks the game server (the local stand-in) through SMGameClient's manager
 * and shows the banners and the games by type, two games a type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameListFragmentTest {

    @Test
    public void showsCatalogueFromServer() throws Exception {
        GameCatalogueServer server = new GameCatalogueServer();
        try {
            int jump = server.addGame("Sports", "运动", "Jump Rope", "跳绳", "Jump with the watch", "戴表跳绳", "Swing your arm", "摆动手臂");
            server.addGame("Sports", "运动", "Boxing", "拳击", "Punch", "出拳", "Punch fast", "快速出拳");
            server.addGame("Sports", "运动", "Tennis", "网球", "Serve", "发球", "Swing to hit", "挥拍击球");
            server.addGame("Puzzle", "益智", "Maze", "迷宫", "Tilt to move", "倾斜移动", "Find the way out", "找到出口");
            server.addBanner(jump, "Jump Rope Week", "跳绳周", "Try it now", "马上试试");

            SMGameManager.setBaseUrl(server.baseUrl());
            SMGameClient.init(RuntimeEnvironment.getApplication(), "test-key", "Demo Fitness");
            SMGameClient.getInstance().setLanguage("en");

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            GameListFragment fragment = new GameListFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            long end = System.currentTimeMillis() + 10000;
            while ((fragment.typeAdapter.getItemCount() == 0 || fragment.bannerAdapter.getItemCount() == 0)
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();

            View root = fragment.getView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);

            assertEquals(2, fragment.typeAdapter.getItemCount());
            assertEquals(View.VISIBLE, fragment.bannerList.getVisibility());
            assertTrue(texts.toString(), texts.contains("Jump Rope Week"));
            assertTrue(texts.toString(), texts.contains("Sports"));
            assertTrue(texts.toString(), texts.contains("Maze"));
            assertTrue(texts.toString(), texts.contains("Boxing"));
            // only the first two games of a type are listed; "More" opens the rest
            assertFalse(texts.toString(), texts.contains("Tennis"));
            assertTrue(texts.toString(), texts.contains("More"));
            assertFalse(fragment.progressDialog.isShowing());
            assertTrue(server.requests().toString(), server.requests().get(0).contains("appKey=test-key"));

            // a tap on a game goes to the host's item click listener with that game
            List<SMGameInfo> clicked = new ArrayList<>();
            SMGameClient.getInstance().setGameListItemClickListener((a, game) -> clicked.add(game));
            View boxingRow = (View) findText(root, "Boxing").getParent().getParent();
            boxingRow.performClick();
            assertEquals("Boxing", clicked.get(0).getGname());
        } finally {
            server.stop();
        }
    }

    /** Without an app key the server refuses: the banner strip hides and the loading dialog closes. */
    @Test
    public void refusedRequestHidesBanners() throws Exception {
        GameCatalogueServer server = new GameCatalogueServer();
        try {
            server.addBanner(server.addGame("Sports", "运动", "Boxing", "拳击", "", "", "", ""), "B", "B", "", "");
            SMGameManager.setBaseUrl(server.baseUrl());
            SMGameClient.init(RuntimeEnvironment.getApplication(), "", "Demo Fitness");

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            GameListFragment fragment = new GameListFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            long end = System.currentTimeMillis() + 10000;
            while ((fragment.bannerList.getVisibility() != View.GONE || server.requests().size() < 2)
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, fragment.bannerList.getVisibility());
            assertFalse(fragment.progressDialog.isShowing());
            assertEquals(0, fragment.typeAdapter.getItemCount());
        } finally {
            server.stop();
        }
    }

    private static GameCatalogueServer games;

    /** The catalogue stand-in that B's start (App) is pointed at through vfit.games.url, as LaunchB does. */
    @BeforeClass
    public static void catalogueForB() throws Exception {
        games = new GameCatalogueServer();
        games.addGame("Sports", "运动", "Boxing", "拳击", "Punch", "出拳", "Punch fast", "快速出拳");
        games.addGame("Puzzle", "益智", "Maze", "迷宫", "Tilt to move", "倾斜移动", "Find the way out", "找到出口");
        System.setProperty("vfit.games.url", games.baseUrl());
    }

    @AfterClass
    public static void stopCatalogue() {
        System.clearProperty("vfit.games.url");
        games.stop();
    }

    /** B's home tab > more games: the list comes from the server whose address B read at start. */
    @Test
    @Config(application = App.class)
    public void homeTabsMoreGamesListTheCatalogue() throws Exception {
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        // the home tab drops a tap within half a second of the one before
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.tv_more_game).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());

        GameActivity page = Robolectric.buildActivity(GameActivity.class, opened).setup().get();
        GameListFragment list = (GameListFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        long end = System.currentTimeMillis() + 10000;
        while (list.typeAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.typeAdapter.getItemCount());
        assertTrue(games.requests().toString(), games.requests().get(0).contains("appKey=YOUR_SM_GAME_APP_KEY"));
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
