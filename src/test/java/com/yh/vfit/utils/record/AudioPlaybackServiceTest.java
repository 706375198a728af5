package com.yh.vfit.utils.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.yh.vfit.ui.module.application.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Audio playback service: the app's player session, served to a media controller that connects. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackServiceTest {

    @Test
    public void mediaControllersFindTheServiceByItsAction() {
        Context app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        assertEquals(AudioPlaybackService.class.getName(),
                app.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name);
    }

    @Test
    public void serviceRecreatedAfterDestroyStillServesTheSession() {
        // a controller connects, then the system destroys the service and, as its start asks, creates it again
        ServiceController<AudioPlaybackService> first = Robolectric.buildService(AudioPlaybackService.class).create();
        connectController(first.get());
        first.destroy();
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();

        MediaSession session = connectController(service);
        assertSame(Application.getInstance().getPlayerManager().getMediaSession(), session);
        assertTrue(service.isSessionAdded(session));
    }

    /** What the service does for a connecting controller: it hands out its session and takes it on. */
    private static MediaSession connectController(AudioPlaybackService service) {
        MediaSession session = service.onGetSession(MediaSession.ControllerInfo.createTestOnlyControllerInfo(
                "com.example.controller", 0, 0, 0, 0, false, Bundle.EMPTY));
        service.addSession(session);
        return session;
    }
}
