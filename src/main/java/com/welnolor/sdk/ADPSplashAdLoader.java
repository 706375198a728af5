/*
 * Takes one splash ad through load, ready and show. loadAD picks a first source and queues the
 * others. Each loadSource arms a timeout, and the package-level static helpers, which take the
 * loader as an argument, cancel it when the ad is ready or shown, or move to the next source on a
 * failure. readySource records which network loaded, and showAD dispatches on it. The finished
 * flag lets the final error reach the listener only once and makes later callbacks return.
 */
package com.welnolor.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.welnolor.sdk.dto.AdItem;
import com.welnolor.sdk.dto.AdpError;
import com.welnolor.sdk.dto.SourceVO;

import java.util.ArrayList;
import java.util.List;

import gdt.GDTAdSdk;
import taku.TakuSplashAd;

/**
 * Loads the splash ad of one unit into a container. A source is picked by rate; when it fails or
 * times out the other sources are tried, and when none is left the listener gets onADError.
 */
public class ADPSplashAdLoader {

    /**
     * Used in ms when the constructor receives a timeout of 0 or less.
     */
    private static final long DEFAULT_TIMEOUT = 5000;

    public interface ADPSplashADListener {
        void onADClicked();

        void onADDismissed();

        void onADError(AdpError adpError);

        void onADPresent();

        void onADReceive(long time);

        void onADTick(long time);
    }

    private final Activity activity;
    private final String unitId;
    private final ViewGroup container;
    private final long timeout;
    private final boolean autoShow;
    private final int logoRes;
    private final int bottomHeight;
    private final ADPSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable;

    private List<SourceVO> remaining = new ArrayList<>();
    private SourceVO current;
    private TakuSplashAd takuSplashAd;
    private String readySource;
    private boolean finished;

    public ADPSplashAdLoader(Activity activity, String unitId, ViewGroup container, long timeout, boolean autoShow,
                             int logoRes, int bottomHeight, ADPSplashADListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.container = container;
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        this.autoShow = autoShow;
        this.logoRes = logoRes;
        this.bottomHeight = bottomHeight;
        this.listener = listener;
        // A timeout is handled as a failure of the current source, so loading moves on as for any
        // error.
        this.timeoutRunnable = () -> reportLoadFailure(this, "timeout", "adsplus", autoShow);
    }

    public void loadAD() {
        AdItem item = ADP.getAdItem(unitId);
        if (item == null || SourceSelector.isRateSumReached(item, 0)) {
            finish(new AdpError(-1, "no ad for unit " + unitId));
            return;
        }
        current = SourceSelector.pickWeightedSource(item, 0, activity);
        remaining = SourceSelector.getOtherSources(item, current);
        loadSource(current);
    }

    private void loadSource(SourceVO source) {
        // Each source gets its own window: with 0 passed in, every source has 5000 ms from its own
        // start.
        handler.postDelayed(timeoutRunnable, timeout);
        if ("taku".equals(source.getSource())) {
            takuSplashAd = new TakuSplashAd(activity, source.getId());
            takuSplashAd.load(new TakuLoadCallback(this, source.getSource(), autoShow));
        } else {
            GDTAdSdk.start(activity, ADP.getAppId(), new SplashLoadCallback(this, source.getSource(), autoShow));
        }
    }

    public void showAD() {
        // Does nothing before a source is ready or after the final error.
        if (finished || readySource == null) {
            return;
        }
        // Taku draws at the container's current size; the other source only reports presentation.
        if ("taku".equals(readySource)) {
            showTakuAd(this, readySource, autoShow, container.getWidth(), container.getHeight());
        } else {
            listener.onADPresent();
        }
    }

    /**
     * Runs once; later failures and timeouts find finished set and return.
     */
    private void finish(AdpError error) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeoutRunnable);
        listener.onADError(error);
    }

    static void onSplashReady(ADPSplashAdLoader loader, String source, boolean autoShow) {
        // Cancelled before the finished check, so a late ready leaves no timeout pending.
        cancelTimeout(loader);
        if (loader.finished) {
            return;
        }
        loader.readySource = source;
        // Passes the wall-clock time at which the ad became ready.
        loader.listener.onADReceive(System.currentTimeMillis());
    }

    static void showTakuAd(ADPSplashAdLoader loader, String source, boolean autoShow, int width, int height) {
        cancelTimeout(loader);
        if (loader.finished || loader.takuSplashAd == null) {
            return;
        }
        loader.readySource = source;
        loader.takuSplashAd.show(loader.container, width, height);
        loader.listener.onADPresent();
    }

    static ViewGroup getContainer(ADPSplashAdLoader loader) {
        return loader.container;
    }

    static Handler getHandler(ADPSplashAdLoader loader) {
        return loader.handler;
    }

    static void cancelTimeout(ADPSplashAdLoader loader) {
        loader.handler.removeCallbacks(loader.timeoutRunnable);
    }

    static boolean isTakuReady(ADPSplashAdLoader loader) {
        return loader.takuSplashAd != null && loader.takuSplashAd.isReady();
    }

    static int getScreenWidth(ADPSplashAdLoader loader) {
        DisplayMetrics metrics = loader.activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    static int getScreenHeight(ADPSplashAdLoader loader) {
        DisplayMetrics metrics = loader.activity.getResources().getDisplayMetrics();
        // Screen height minus bottomHeight.
        return metrics.heightPixels - loader.bottomHeight;
    }

    /**
     * Joins code and message as "code >>message" before the shared failure path.
     */
    static void reportError(ADPSplashAdLoader loader, String source, String code, String message, boolean autoShow) {
        reportLoadFailure(loader, code + " >>" + message, source, autoShow);
    }

    /**
     * The failed source is dropped; the next remaining one is tried, else the listener is told.
     */
    static void reportLoadFailure(ADPSplashAdLoader loader, String message, String source, boolean autoShow) {
        cancelTimeout(loader);
        if (loader.finished) {
            return;
        }
        if (!loader.remaining.isEmpty()) {
            // Pops the next source, so each queued one is tried once; loadSource arms a fresh
            // timeout for it.
            loader.current = loader.remaining.remove(0);
            loader.loadSource(loader.current);
        } else {
            loader.finish(new AdpError(-1, source + ": " + message));
        }
    }
}
