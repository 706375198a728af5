/*
 * Forwards gdt SDK start results for one splash load to ADPSplashAdLoader, reporting errors at
 * once and deferring success to the loader's handler.
 */
package com.welnolor.sdk;

import gdt.LoadListener;

class SplashLoadCallback implements LoadListener{

    final ADPSplashAdLoader loader;
    final String source;
    final boolean autoShow;

    public SplashLoadCallback(ADPSplashAdLoader loader, String source, boolean autoShow)
    {
        this.loader = loader;
        this.source = source;
        this.autoShow = autoShow;
    }


    @Override
    public void onError() {
        // The error is tagged with source adsplus and code -1, not with the stored source.
        String errorcode = "-1";
        String message = "gdt error GDTAdSdk.start ";
        ADPSplashAdLoader.reportError(loader, "adsplus", errorcode, message, autoShow);
    }

    @Override
    public void success() {

        ADPSplashAdLoader.getHandler(loader).post(new SplashSuccessTask(this));

    }
}
