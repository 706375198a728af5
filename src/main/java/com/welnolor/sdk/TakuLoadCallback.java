/*
 * Forwards Taku SDK load results for one splash load to ADPSplashAdLoader: errors cancel the
 * loader's timeout and report the code and message joined by " >>", and success shows the ad.
 */
package com.welnolor.sdk;

import taku.TakuLoadListener;

class TakuLoadCallback implements TakuLoadListener{

    final ADPSplashAdLoader loader;
    final String source;
    final boolean autoShow;
    public TakuLoadCallback(ADPSplashAdLoader loader, String source, boolean autoShow)
    {
        this.loader = loader;
        this.source = source;
        this.autoShow = autoShow;
    }




    @Override
    public void onError(int code, String message) {
        ADPSplashAdLoader.cancelTimeout(loader);
        ADPSplashAdLoader.reportLoadFailure(loader, code+" >>"+message, "taku", autoShow);
    }



    @Override
    public void success() {
        // When the loader reports Taku ready, the ad is sized to the screen; otherwise the
        // container's size is used after a post.
        if(ADPSplashAdLoader.isTakuReady(loader)){
            ADPSplashAdLoader.showTakuAd(loader, source, autoShow, ADPSplashAdLoader.getScreenWidth(loader), ADPSplashAdLoader.getScreenHeight(loader));
        }else{
            // Wait for the container to be laid out so its size is known
            ADPSplashAdLoader.getContainer(loader).post(new TakuShowTask(this));
        }
    }
}
