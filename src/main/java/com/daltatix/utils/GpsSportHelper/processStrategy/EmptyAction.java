package com.daltatix.utils.GpsSportHelper.processStrategy;

import com.daltatix.utils.GpsSportHelper.IGSState;

/**
 * Base of the sport's actions: every call does nothing, so an action overrides only the steps it
 * takes part in. A single action holds no other actions.
 */
public class EmptyAction implements IGSState {

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void restart() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean hasSport(String ACTION) {
        return false;
    }

    @Override
    public void removeAction(String ACTION) {
    }

    @Override
    public void addAction(String ACTION) {
    }
}
