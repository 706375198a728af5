/*
 * Runnable posted to the splash container by TakuLoadCallback; it shows the Taku ad sized to the
 * container's width and height.
 */
package com.welnolor.sdk;

class TakuShowTask implements Runnable{

    final TakuLoadCallback callback;

    public TakuShowTask(TakuLoadCallback callback)
    {
        this.callback = callback;
    }


    @Override
    public void run() {
        ADPSplashAdLoader.showTakuAd(callback.loader, callback.source, callback.autoShow, ADPSplashAdLoader.getContainer(callback.loader).getWidth(), ADPSplashAdLoader.getContainer(callback.loader).getHeight());

    }

}
