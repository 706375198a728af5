/*
 * Starts program A's launcher activity the way the system would, once three local servers are up,
 * then reports what ended up on screen. The servers start once before the class and stop once
 * after it. launch() resolves the launcher from the manifest and lets the clock pass the splash
 * delay. It then prints every visible text depth-first and renders the window's decor view into a
 * PNG.
 */
package com.yh.vfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

import com.daltenix.standin.CtServiceServer;

import vfithost.PoiGeocoder;
import vfithost.VendorBackend;

/**
 * Start command of program A (not a test of the default run):
 * {@code mvn -o -q test -Dtest=LaunchA}. Starts the local vendor backend, finds the launcher
 * through the package manager, starts it, lets the splash move on, prints the visible texts and
 * saves target/screenshots/launch-a.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchA {

    private static VendorBackend backend;
    private static CtServiceServer chatService;
    private static PoiGeocoder geocoder;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Each server is kept in a static field so stopBackend can reach it; only the vendor
        // backend's address is printed.
        backend = VendorBackend.start();
        System.out.println("vendor backend: " + backend.baseUrl());
        chatService = CtServiceServer.start();
        geocoder = PoiGeocoder.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        chatService.stop();
        geocoder.stop();
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity for this package, which the
        // check below turns into a clear failure.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume with the launch intent; try-with-resources closes
        // the controller when the block ends, even on failure.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup()) {
            // the splash waits 3 s before it moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Runs what became due at the new time, including work queued by tasks that ran during
            // the advance.
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            System.out.println("launched " + activityClass.getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
            printTexts(root);

            // createBitmap throws IllegalArgumentException if the decor view has zero width or
            // height, so the window must have been laid out by now.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The launch.png system property overrides the path; getAbsoluteFile resolves it
            // against the working directory.
            File png = new File(System.getProperty("launch.png", "target/screenshots/launch-a.png")).getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png);
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown is skipped together with its whole subtree, so texts are
        // printed only for what is visible, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
