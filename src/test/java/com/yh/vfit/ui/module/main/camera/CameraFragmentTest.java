package com.yh.vfit.ui.module.main.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;

import com.daltatix.vfit.R;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import io.reactivex.plugins.RxJavaPlugins;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import vfithost.SimulatedWatch;
import vfithost.BackendRule;

/**
 * Camera remote: the watch's open-camera frame (b006) makes the main screen open the camera page; over the
 * same-screen link (b008 in, b009 out) the watch gets the preview as a JPEG (size first), takes a picture (saved to
 * the phone's pictures), sets zoom and mode (shown on the page) and closes the camera (the page closes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFragmentTest {

    /** A same-screen frame as the watch sends it: AA 55, the command and its parameters, a closing byte. */
    private static byte[] frame(int... body) {
        byte[] out = new byte[body.length + 3];
        out[0] = (byte) 0xAA;
        out[1] = 0x55;
        for (int i = 0; i < body.length; i++) {
            out[i + 2] = (byte) body[i];
        }
        return out;
    }

    private static void until(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 40);
            WatchLink.idle();
        }
    }

    private static void assertFrameColour(int expected, Bitmap picture) {
        int actual = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Math.abs(Color.red(actual) - Color.red(expected)) < 8
                && Math.abs(Color.green(actual) - Color.green(expected)) < 8
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 8);
    }

    /**
     * The computation scheduler, which MainModel's throttle of the watch's b006 frames runs on (its periodic ticks
     * follow Robolectric's clock, which stands still between idles, so they'd fall behind on real threads).
     */
    private final TestScheduler rx = new TestScheduler();
    /** What the main screen asks the vendor about. */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rx);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void watchDrivesCameraPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // a user who went on as a guest (the main screen signs out a user the vendor does not know)
        try (Response login = new OkHttpClient().newCall(new Request.Builder().url(backend.get().baseUrl() + "app-user/touristLogin")
                .post(RequestBody.create("{\"appDeviceId\":\"phone-3\"}", MediaType.parse("application/json"))).build()).execute()) {
            JSONObject guest = new JSONObject(login.body().string()).getJSONObject("data");
            UserManager.getInstance().setAccessToken(guest.getString("token"));
            UserManager.getInstance().setUserId(guest.getLong("userId"));
        }
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // connected once the main screen is up (a link it finds at start is dropped and dialled again)
            SimulatedWatch watch = WatchLink.connect();
            // open the camera for 120x160 pictures, no rotation, at most 8000 bytes
            watch.notifyOn("b006", frame(0x01, 120, 0, 160, 0, 0, 0x40, 0x1F, 0, 0));
            rx.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            Intent[] opened = new Intent[1];
            until(() -> {
                // the main screen also starts other pages (system settings); take the camera page
                for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && CameraActivity.class.getName().equals(next.getComponent().getClassName())) {
                        opened[0] = next;
                    }
                }
                return opened[0] != null;
            });

            try (ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, opened[0]).setup()) {
                WatchLink.idle();
                CameraActivity page = camera.get();
                int frameColour = ((PreviewView) page.findViewById(R.id.view_finder)).getBitmap().getPixel(0, 0);

                List<byte[]> sent = watch.sameScreenReceived();
                sent.clear();
                watch.notifyOn("b008", frame(0x03, 0));
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                int[] size = {-1};
                until(() -> {
                    if (sent.isEmpty()) {
                        return false;
                    }
                    image.reset();
                    sent.subList(1, sent.size()).forEach(image::writeBytes);
                    size[0] = ByteBuffer.wrap(sent.get(0), 3, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    return image.size() >= size[0];
                });
                assertEquals(0x05, sent.get(0)[2]);
                assertEquals(size[0], image.size());
                Bitmap jpeg = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
                assertEquals(120, jpeg.getWidth());
                assertEquals(160, jpeg.getHeight());
                assertFrameColour(frameColour, jpeg);

                // take a picture: the frame is stored in the phone's pictures and shown on the gallery button
                watch.notifyOn("b008", frame(0x02, 0));
                until(() -> ((ImageButton) page.findViewById(R.id.ib_photo)).getDrawable() != null);
                Uri picture;
                try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
                    assertEquals(1, rows.getCount());
                    rows.moveToFirst();
                    picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
                }
                try (InputStream saved = app.getContentResolver().openInputStream(picture)) {
                    assertFrameColour(frameColour, BitmapFactory.decodeStream(saved));
                }

                watch.notifyOn("b008", frame(0x07, 2));
                watch.notifyOn("b008", frame(0x06, 0));
                WatchLink.idle();
                assertTrue(page.findViewById(R.id.tv_zoom_2).isSelected());
                assertFalse(page.findViewById(R.id.tv_zoom_1).isSelected());
                assertTrue(page.findViewById(R.id.tv_mode_video).isSelected());
                assertFalse(page.findViewById(R.id.tv_mode_photo).isSelected());

                watch.notifyOn("b008", frame(0x00, 0));
                until(page::isFinishing);
            }
        }
    }
}
