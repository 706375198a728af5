package com.yh.vfit.ui.module.application;

/**
 * Test host only: Robolectric takes this class in place of the manifest's Application. The real
 * app creates its Application once per process; Robolectric creates one per test in the same JVM,
 * so the media session of the previous test's Application is released first (media3 allows one
 * session per id). Everything else is the program's own Application.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        Application previous = Application.getInstance();
        if (previous != null && previous.getPlayerManager() != null) {
            previous.getPlayerManager().getMediaSession().release();
        }
        super.onCreate();
    }
}
