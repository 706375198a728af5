/*
 * Loads, saves and uploads the signed-in user's profile, keeping a local greenDAO copy in step
 * with the server and pushing the profile to a connected device. fetchUserInfo reads the device's
 * unit setting, then fetches the server profile, stores it with a target-step row and passes it to
 * the presenter, falling back to the stored copy on error. keepUserInfo posts the profile as JSON;
 * only on success does it store it locally and send it to the device as command 102. uploadHeadImg
 * uploads an image, shows its URL, then saveHeadImgUrl stores that URL and posts the profile
 * again. Network work runs on new threads and results return on the main thread.
 */
package com.yh.vfit.ui.module.account.verify.personinfo;

import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.api.ApiConsumer;
import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.data.greendao.TargetInfoDao;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.data.greendao.UserInfoDao;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.user.UserInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DateUtils;
import com.yh.vfit.utils.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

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

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.greendao.query.WhereCondition;

public class PersonInfoModel extends BluetoothModel<PersonInfoContract.IPersonInfoPresenter> implements PersonInfoContract.IPersonInfoModel {
    /**
     * Token, user id and device id are read once when the model is built, so this instance keeps
     * using them even if the managers change later.
     */
    private String accessToken = UserManager.getInstance().getAccessToken();
    private long userId = UserManager.getInstance().getUserId();
    private UserInfoDao userInfoDao = daoSession.getUserInfoDao();
    private long deviceId = DeviceManager.getInstance().getDeviceId();

    private String useName = Application.getInstance().getApplicationContext().getString(R.string.app_name);

    public PersonInfoModel(PersonInfoContract.IPersonInfoPresenter presenter) {
        super(presenter);
    }

    /**
     * Clearing the identity scopes makes the query read the row from the database instead of
     * returning a cached entity; unique() gives null when no row matches the user id.
     */
    private UserInfo queryUserInfo() {
        daoSession.clearIdentityScopes();
        WhereCondition condition = UserInfoDao.Properties.UserId.eq(userId);
        return userInfoDao.queryBuilder().where(condition).unique();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Type 102 is the answer to the command built in sendUserInfoToDevice; the answer is only
        // logged.
        if (event.getDataType() == 102) {
            Logger.log("发送用户信息:" + event.isState());
        }
    }

    public void fetchUserInfo() {
        // The setting may be null when no row exists for this device; the presenter replaces null
        // with a default instance.
        UnitSettingDao unitSettingDao = daoSession.getUnitSettingDao();
        WhereCondition condition = UnitSettingDao.Properties.DeviceId.eq(deviceId);
        UnitSetting unitSetting = unitSettingDao.queryBuilder().where(condition).unique();
        getPresenter().setUnitSetting(unitSetting);

        baseApi.getUserInfo(accessToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserInfo>(this) {
                    @Override
                    public void saveResult(UserInfo userInfo) {
                        // An empty name, or one equal to either of two fixed names, is replaced
                        // with the app name before it is stored or shown.
                        if (TextUtils.isEmpty(userInfo.getName()) || userInfo.getName().equals("HFit") || userInfo.getName().equals("Vastfit")) {
                            userInfo.setName(useName);
                        }
                        userInfoDao.insertOrReplace(userInfo);
                        TargetInfoDao targetInfoDao = daoSession.getTargetInfoDao();
                        WhereCondition condition = TargetInfoDao.Properties.UserId.eq(userId);
                        TargetInfo targetInfo = targetInfoDao.queryBuilder().where(condition).unique();
                        // A stored target is kept over the server's value, so the server's target
                        // steps are used only when no row exists, and that text must parse as an
                        // integer, e.g. "8000" gives 8000.
                        if (targetInfo == null) { // 没有目标步数，那么需要从网络获取
                            targetInfo = new TargetInfo();
                            targetInfo.setStepNumber(Integer.valueOf(userInfo.getTargetSteps()));
                        }
                        // The user id is set in both branches, so a reused or new row is saved
                        // under the current user.
                        targetInfo.setUserId(userId);
                        targetInfoDao.insertOrReplace(targetInfo);
                        getPresenter().onUserInfoLoaded(userInfo);
                    }

                    @Override
                    public void errorCode(int code) {
                        super.errorCode(code);
                        UserInfo userInfo = queryUserInfo();
                        getPresenter().onUserInfoLoaded(userInfo);
                    }
                });
    }

    public void keepUserInfo(UserInfo userInfo) {
        String json = JsonUtils.toJson(userInfo);
        baseApi.keepUserInfo(accessToken, createJsonBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void errorCode(int code) {
                        super.errorCode(code);
                        UserInfo userInfo = queryUserInfo();
                        getPresenter().onUserInfoLoaded(userInfo);
                    }

                    @Override
                    public void saveResult(Object o) {
                        getPresenter().onUserInfoSaved();
                        userInfoDao.insertOrReplace(userInfo);
                        if (isDeviceConnected()) {
                            sendUserInfoToDevice(userInfo);
                        }
                    }
                });
    }

    /**
     * Used as the flatMap step of uploadHeadImg on a background thread. A code of 0 means the
     * upload succeeded; any other code skips saving. Either way it emits a new ResponseContent
     * with the same code and message.
     */
    public final ObservableSource saveHeadImgUrl(ResponseContent result) throws Exception {
        if (result.getCode() == 0) {
            // The response data is cast to a string map without a check; its fileUrl entry holds
            // the uploaded image's address.
            Map<String, String> map = (Map) result.getData();
            String headPath = map.get("fileUrl");
            UserInfo userInfo = queryUserInfo();
            // With no stored profile, a new one is built for the current user so the URL can still
            // be stored.
            if (userInfo == null) {
                userInfo = new UserInfo();
                userInfo.setUserId(userId);
            }
            String currentUrl = userInfo.getHeadPath();
            // The local row is written only when the URL changed, but the profile is posted to the
            // server in every success case.
            if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(headPath)) {
                userInfo.setHeadPath(headPath);
                userInfoDao.insertOrReplace(userInfo);
            }
            String json = JsonUtils.toJson(userInfo);
            // This post has no schedulers, so it runs on the calling background thread; its
            // failure is only logged and does not change the emitted result.
            baseApi.keepUserInfo(accessToken, createJsonBody(json))
                    .subscribe(o -> { }, e -> Logger.log("保存头像地址失败:" + e));
        }
        return Observable.just(new ResponseContent(result.getCode(), result.getMsg()));
    }

    public final void sendUserInfoToDevice(UserInfo userInfo) {
        //发送用户信息
        String year = DateUtils.formatNow("yyyy");
        // Birth year is the current year minus the age, so age 30 gives a value 30 below the
        // current year; age must be integer text.
        int birthYear = Integer.parseInt(year) - Integer.valueOf(userInfo.getAge());
        String height = userInfo.getHeight();
        // Height is cut at the decimal point before parsing, e.g. "170.5" becomes 170; weight gets
        // no such trim, so it must already be integer text.
        int dotIndex = height.indexOf(".");
        if (dotIndex != -1)
            height = height.substring(0, dotIndex);
        byte[] data = ProtocolAppToDevice.buildCommand102((int)userInfo.getUserId(), Integer.valueOf(userInfo.getGender()), birthYear, Integer.valueOf(height), Integer.valueOf(userInfo.getWeight()), 0);
        bleManager.sendData(getDevice(), data);
    }

    /**
     * Wraps the local file as the multipart part "file". The server response goes first to the
     * presenter on the main thread, then to saveHeadImgUrl on a new thread, and the final result
     * comes back to the main thread.
     */
    public void uploadHeadImg(String headPath) {
        File file = new File(headPath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("form-data"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        baseApi.uploadHeaderImg(accessToken, imagePart)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ApiConsumer<Map<String, String>>() {
                    @Override
                    public void result(Map<String, String> map) {
                        String headPath = map.get("fileUrl");
                        getPresenter().showHeadImg(headPath);
                    }
                })
                .observeOn(Schedulers.newThread())
                .flatMap(this::saveHeadImgUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(this) {
                    @Override
                    public void saveResult(String data) {
                        getPresenter().onViewAction();
                    }
                });
    }
}
