/*
 * Thin facade: each instance method and the static init forward straight to the SMGameManager
 * singleton, so language, listeners and registration are held there, not here. getInstance lazily
 * creates one client; since the client keeps no state of its own, all callers share the same
 * forwarding object.
 */
package com.brinotor.smlibrary.utils;

import android.app.Activity;
import android.content.Context;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.listener.IGameGSensor;
import com.brinotor.smlibrary.listener.IGameListForTypeCallback;
import com.brinotor.smlibrary.listener.IGameListItemClickListener;

import manager.SMGameManager;

/**
 * Entry point of the mini-game library for the host app. The work is done by SMGameManager.
 */
public class SMGameClient {
    private static SMGameClient instance;

    /**
     * Synchronized on the class, so concurrent first calls still create only one client.
     */
    public static synchronized SMGameClient getInstance() {
        if (instance == null) {
            instance = new SMGameClient();
        }
        return instance;
    }

    /**
     * Registers the host app with its key and name; needed before the game list is requested.
     */
    public static void init(Context context, String appKey, String appName) {
        // Static, so it can run before any client has been obtained.
        SMGameManager.getInstance().init(context, appKey, appName);
    }

    public void setLanguage(String language) {
        SMGameManager.getInstance().setLanguage(language);
    }

    public void setGameListItemClickListener(IGameListItemClickListener listener) {
        SMGameManager.getInstance().setGameListItemClickListener(listener);
    }

    public IGameListItemClickListener getGameListItemClickListener() {
        return SMGameManager.getInstance().getGameListItemClickListener();
    }

    public void setGameGSensorListener(IGameGSensor listener) {
        SMGameManager.getInstance().setGameGSensorListener(listener);
    }

    public void getTypeGameList(IGameListForTypeCallback callback) {
        SMGameManager.getInstance().getTypeGameList(callback);
    }

    public void startGame(SMGameInfo smGameInfo, Activity activity) {
        SMGameManager.getInstance().startGame(smGameInfo, activity);
    }

    /**
     * Passes the four values through unchanged; their meaning and range are up to SMGameManager.
     */
    public void movePlayer(int id, int x, int y, int z) {
        SMGameManager.getInstance().movePlayer(id, x, y, z);
    }
}
