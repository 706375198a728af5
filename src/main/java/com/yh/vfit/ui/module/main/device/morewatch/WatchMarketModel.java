/*
 * Fetches watch-market data for the presenter: two file downloads through the same download
 * endpoint, a paged dial-list request, and a lookup of the stored DialInfo row for the current
 * device. Each result goes back through getPresenter(), and the two downloads differ only in which
 * presenter method gets the body. Failed or empty downloads are reported as updateState(-1, true);
 * dial-list errors pass the server code with false.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import androidx.annotation.NonNull;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.greendao.DialInfoDao;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WatchMarketModel extends BaseModel<WatchMarketContract.IWatchMarketPresenter> implements WatchMarketContract.IWatchMarketModel {
    private final DialInfoDao dialInfoDao;
    public WatchMarketModel(WatchMarketContract.IWatchMarketPresenter presenter) {
        super(presenter);
        dialInfoDao = daoSession.getDialInfoDao();
    }

    /**
     * Used for the selected dial's preview image; a non-null body goes to parseDialListBody, which
     * saves it and then calls downloadDialBytes.
     */
    public void downloadDialFile(String url) {
        Call<ResponseBody> call = baseApi.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // An empty body is handled like a network failure, so the presenter sees one error
                // path for both.
                if (response.body() == null) {
                    getPresenter().updateState(-1,true);
                    return;
                }
                getPresenter().parseDialListBody(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                getPresenter().updateState(-1,true);
            }
        });
    }
    /**
     * Second step of the chain: the dial file itself goes to parseDownloadBody, which reads it
     * fully into memory.
     */
    public void downloadDialBytes(String url) {
        Call<ResponseBody> call = baseApi.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.body() == null) {
                    getPresenter().updateState(-1,true);
                    return;
                }
                getPresenter().parseDownloadBody(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                getPresenter().updateState(-1,true);
            }
        });
    }

    public void loadDialList(int page, int size, String watchId) {
        // Page and size are sent as strings with the user's access token; the request runs on a
        // new thread and results arrive on the main thread.
        baseApi.getDialList(UserManager.getInstance().getAccessToken(), String.valueOf(page), String.valueOf(size), watchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<DialDetails>>(this) {
                    @Override
                    public void saveResult(List<DialDetails> result) {
                        getPresenter().onDialListLoaded(result);
                    }

                    @Override
                    public void errorCode(int code) {
                        getPresenter().updateState(code,false);
                    }
                });
    }

    public DialInfo getDialInfo() {
        // Clearing the session cache makes the query read the row as stored now, not an entity
        // cached earlier.
        daoSession.clear();
        long uid = DeviceManager.getInstance().getDeviceId();
        WhereCondition cond = DialInfoDao.Properties.DeviceId.eq(uid);
        // unique() returns null when no row matches this device id.
        return dialInfoDao.queryBuilder().where(cond).unique();
    }
}
