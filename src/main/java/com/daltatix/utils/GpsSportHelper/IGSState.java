package com.daltatix.utils.GpsSportHelper;

/**
 * One part of a running GPS sport (the whole state, or one of its actions: GPS, steps, heart rate,
 * motion sensor). The sport's start / pause / restart / stop reach every part through these calls;
 * hasSport / addAction / removeAction manage the actions the sport holds.
 */
public interface IGSState {

    void onCreate();

    void onDestroy();

    void start();

    void stop();

    void restart();

    void pause();

    boolean hasSport(String ACTION);

    void removeAction(String ACTION);

    void addAction(String ACTION);
}
