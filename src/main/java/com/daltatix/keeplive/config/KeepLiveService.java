package com.daltatix.keeplive.config;

/**
 * The work kept alive: onWorking when the keep-alive service runs, onStop when it stops.
 */
public interface KeepLiveService {
    void onWorking();

    void onStop();
}
