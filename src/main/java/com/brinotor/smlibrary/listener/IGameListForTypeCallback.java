package com.brinotor.smlibrary.listener;

import com.brinotor.smlibrary.entity.SMGameListParent;

import java.util.List;

/**
 * Result of SMGameClient.getTypeGameList: the games by type, or an error text.
 */
public interface IGameListForTypeCallback {
    void onSuccessFul(List<SMGameListParent> gameInfos);

    void onError(String errCode);
}
