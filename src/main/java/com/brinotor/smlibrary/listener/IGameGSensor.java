package com.brinotor.smlibrary.listener;

/**
 * Calls from a running game to the app: switch the watch's motion sensor on or off, the game was
 * closed, a virtual key was pressed.
 */
public interface IGameGSensor {
    void openGSensor(int cmd);

    void closeGSensor(int cmd);

    void closeGame();

    void jsVirtualKeys(int cmd);
}
