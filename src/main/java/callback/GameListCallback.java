package callback;

import com.brinotor.smlibrary.entity.SMGameListParent;

import java.util.List;

/**
 * Result of SMGameManager.requestGameList. May be called off the main thread.
 */
public interface GameListCallback {
    void onSuccess(List<SMGameListParent> arrayList);

    void onError(String error);
}
