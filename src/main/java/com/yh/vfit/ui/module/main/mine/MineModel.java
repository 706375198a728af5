/*
 * Loads, caches and uploads the signed-in user's profile for the profile screen, and reports each
 * result to the presenter. fetchUserInfo fetches the profile on a new thread, stores it and its
 * step goal in local tables keyed by userId, and hands it to the presenter on the main thread. On
 * error it falls back to the cached row instead. uploadHeadImage sends an image as multipart and
 * shows the returned URL at once. handleUploadResult then saves that URL locally and sends the
 * whole profile back to the server. userId and accessToken are read once, when the model is built.
 */
package com.yh.vfit.ui.module.main.mine;

import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.api.ApiConsumer;
import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.UserInfoDao;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import log.Logger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineModel extends BaseModel<MineContract.IMinePresenter> implements MineContract.IMineModel {

    /*用户ID*/
    private long userId;
    /*用户表*/
    private UserInfoDao userInfoDao;
    /*目标表*/
    private TargetInfoDao targetInfoDao;
    /**
     * App name used as the display name when the server sends an empty name or either of two fixed
     * names.
     */
    private String useName;
    /**
     * Captured at construction and used by the upload calls, while fetchUserInfo reads the current
     * token from UserManager on every call.
     */
    private String accessToken;

    public MineModel(MineContract.IMinePresenter presenter) {
        super(presenter);
        this.userId = UserManager.getInstance().getUserId();
        this.userInfoDao = daoSession.getUserInfoDao();
        this.targetInfoDao = daoSession.getTargetInfoDao();
        this.useName = Application.getInstance().getApplicationContext().getString(R.string.app_name);
        this.accessToken = UserManager.getInstance().getAccessToken();
    }

    public void fetchUserInfo() {
        baseApi.getUserInfo(UserManager.getInstance().getAccessToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(this) {
                    @Override
                    public void saveResult(UserInfo info) {
                        // Example: a profile arriving with an empty name is stored and shown with
                        // the app name instead.
                        if (TextUtils.isEmpty(info.getName()) || info.getName().equals("HFit") || info.getName().equals("Vastfit"))
                            info.setName(useName);
                        // Stored before the presenter is told, so a later getLocalUserInfo returns
                        // this profile.
                        userInfoDao.insertOrReplace(info);
                        saveTarget(Integer.valueOf(info.getTargetSteps()));
                        getPresenter().updateUserInfo(info);

                    }

                    @Override
                    public void errorCode(int code) {
                        // After the base handling runs, the cached profile is shown (it may be
                        // null) and the stored step goal is set to 10000.
                        super.errorCode(code);
                        UserInfo info = getLocalUserInfo();
                        getPresenter().updateUserInfo(info);
                        saveTarget(10000);
                    }
                });

    }

    /**
     * Returns null when no row exists for userId; unique() expects at most one matching row.
     */
    public UserInfo getLocalUserInfo() {
        return userInfoDao
                .queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(userId))
                .unique();
    }

    public void uploadHeadImage(String filePath) {
        File file = new File(filePath);
        // The file goes into a single part named "file", carrying the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        baseApi.uploadHeaderImg(accessToken, part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ApiConsumer<Map<String, String>>() {
                    @Override
                    public void result(Map<String, String> map) {
                        String path = map.get("fileUrl");
                        getPresenter().updateAvatar(path);
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(this::handleUploadResult)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    public void saveResult(String info) {
                        getPresenter().onViewAction();
                    }
                });
    }

    /**
     * Persists the URL only when the response code is 0. In every case it returns a fresh response
     * with the same code and message but no data, so the final observer sees the same outcome.
     */
    private ObservableSource<ResponseContent<String>> handleUploadResult(ResponseContent<Map<String, String>> response) throws Exception {
        if (response.getCode() == 0) {
            Map<String, String> map = response.getData();
            String path = map.get("fileUrl");

            UserInfo userInfo = getLocalUserInfo();
            // With no cached profile, a new row for userId is created so the URL can still be
            // saved.
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUserId(userId);
            }

            String lastPath = userInfo.getHeadPath();

            // Example: if the stored path already equals the new URL, the local write is skipped,
            // but the profile is still sent to the server.
            if (TextUtils.isEmpty(lastPath) || !lastPath.equals(path)) {
                userInfo.setHeadPath(path);
                userInfoDao.insertOrReplace(userInfo);
            }


            String baseUserInfo = JsonUtils.toJson(userInfo);

            // Fire-and-forget: a failure is only logged and does not change the result returned
            // below.
            baseApi.keepUserInfo(accessToken, createJsonBody(baseUserInfo))
                    .subscribe(o -> { }, e -> Logger.log("保存头像地址失败:" + e));

        }
        return Observable.just(new ResponseContent<>(response.getCode(), response.getMsg()));
    }

    /**
     * Upserts the single target row for userId, loading it first so that only its step number
     * changes.
     */
    public final void saveTarget(int target) {
        TargetInfo targetInfo = targetInfoDao
                .queryBuilder()
                .where(TargetInfoDao.Properties.UserId.eq(userId))
                .unique();
        if (targetInfo == null) {
            targetInfo = new TargetInfo();
            targetInfo.setUserId(userId);
        }
        targetInfo.setStepNumber(target);
        targetInfoDao.insertOrReplace(targetInfo);
    }
}
