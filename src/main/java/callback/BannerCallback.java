package callback;

import com.brinotor.smlibrary.entity.SMGameListBannerParent;

import java.util.List;

/**
 * Result of SMGameManager.requestBannerList. May be called off the main thread.
 */
public interface BannerCallback {
    void onSuccess(List<SMGameListBannerParent> arrayList);

    void onError(String error);
}
