/*
 * Starts the launcher activity named in LAUNCHER under Robolectric, advances the fake main-looper
 * clock past the splash delay, and then shows either the splash itself or the activity it started,
 * built from the intent Robolectric recorded. gameCatalogue runs once before the test and
 * publishes the catalogue server's address as a system property, so application code reading it
 * during start finds the server; stopGames clears it afterwards. show prints every visible text
 * through the recursive printTexts walk and draws the decor view into a PNG. The test asserts
 * nothing; its results are the printed lines and the file.
 */
package com.ralravik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinotor.smlibrary.stub.GameCatalogueServer;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start program B": under Robolectric with B's Application (com.ralravik.App), starts B's launcher
 * com.ralravik.activity.login.SplashActivity, lets its one-second delay pass, follows it to the
 * screen it opens (welcome screen when signed out, V2 main screen when signed in), prints the
 * visible texts and saves a PNG. The backend and the mini-game catalogue are local stand-ins.
 * Not matched by surefire's default includes; run it with: mvn -o -q test -Dtest=LaunchB
 * Output file: -Dlaunch.png=path (default target/screenshots/launch-b.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchB {

    /**
     * Loaded by name with Class.forName, so a wrong name fails at run time with
     * ClassNotFoundException rather than at compile time.
     */
    private static final String LAUNCHER = "com.ralravik.activity.login.SplashActivity";

    /**
     * Created in the class-level setup and stopped in the class-level teardown, so every test of
     * the class sees the same catalogue address.
     */
    private static GameCatalogueServer games;

    /** The mini-game catalogue stand-in with a few games; B reads its address (vfit.games.url) at start. */
    @BeforeClass
    public static void gameCatalogue() throws Exception {
        games = new GameCatalogueServer();
        // Only the first game's id is kept, because the banner added below points at it; the other
        // two games are plain catalogue entries.
        int rope = games.addGame("Sports", "运动", "Jump Rope", "跳绳", "Jump with the watch", "戴表跳绳", "Swing your arm", "摆动手臂");
        games.addGame("Sports", "运动", "Boxing", "拳击", "Punch", "出拳", "Punch fast", "快速出拳");
        games.addGame("Puzzle", "益智", "Maze", "迷宫", "Tilt to move", "倾斜移动", "Find the way out", "找到出口");
        games.addBanner(rope, "Jump Rope Week", "跳绳周", "Try it now", "马上试试");
        // Set before any activity is built; stopGames removes it again.
        System.setProperty("vfit.games.url", games.baseUrl());
    }

    @AfterClass
    public static void stopGames() {
        // The property is cleared before the server stops, so later test classes in the same JVM
        // never read an address that no longer answers.
        System.clearProperty("vfit.games.url");
        games.stop();
    }

    @Test
    public void launch() throws Exception {
        // Points the HTTP helper at the shared local backend before the splash starts, so requests
        // from either following screen go there.
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        Class<? extends Activity> splashClass = Class.forName(LAUNCHER).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splashClass);
        // setup() creates, starts and resumes the splash; try-with-resources closes the controller
        // when the block exits.
        try (ActivityController<? extends Activity> splash = Robolectric.buildActivity(splashClass, intent).setup()) {
            // 1100 ms of fake time lets a delayed step of up to that length run on the main
            // looper; nothing waits in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Robolectric records started activities instead of launching them; null means the
            // splash opened nothing in that time, so the splash itself is shown.
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next == null) {
                show(splash.get());
                return;
            }
            System.out.println("splash opened " + next.getComponent().getClassName());
            // The recorded intent is reused to build the next screen, so it receives the same
            // extras the splash put into it.
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            try (ActivityController<? extends Activity> screen = Robolectric.buildActivity(nextClass, next).setup()) {
                // Runs the tasks the new screen posted during setup, so its views are settled
                // before they are printed and drawn.
                shadowOf(Looper.getMainLooper()).idle();
                show(screen.get());
            }
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("launched " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The launch.png system property overrides the default path; getAbsoluteFile resolves a
        // relative path against the working directory, so getParentFile is not null and the
        // printed path is complete.
        File png = new File(System.getProperty("launch.png", "target/screenshots/launch-b.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so blank labels and empty input fields print nothing.
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth-first in index order, so the texts come out in the order
            // of the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
