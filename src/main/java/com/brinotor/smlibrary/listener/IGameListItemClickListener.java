package com.brinotor.smlibrary.listener;

import android.app.Activity;

import com.brinotor.smlibrary.entity.SMGameInfo;

/**
 * Set by the host app to open a game tapped in the game list.
 */
public interface IGameListItemClickListener {
    void gameItemClick(Activity activity, SMGameInfo smGameInfo);
}
