/*
 * Runnable posted by SplashLoadCallback that calls onSplashReady with the callback's loader,
 * source and autoShow on the handler's thread.
 */
package com.welnolor.sdk;

class SplashSuccessTask implements Runnable{

    final SplashLoadCallback callback;

    public SplashSuccessTask(SplashLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        ADPSplashAdLoader.onSplashReady(callback.loader, callback.source, callback.autoShow);
    }
}
