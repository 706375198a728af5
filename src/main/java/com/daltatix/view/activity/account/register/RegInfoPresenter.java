/*
 * Saves a new account's profile and performs email or third-party login for a
 * RegInfoContract.View. Each server call builds a LoginHttpService from the shared Retrofit
 * instance, shows the view's progress dialog, runs the request on the io scheduler and hands the
 * result or error to the view on the main thread. Saving a profile takes one of three paths. A
 * guest user (id -2) is answered locally with no request. A profile with an existing head image
 * file goes out as a multipart request, and any other profile goes out as plain string parameters.
 */
package com.daltatix.view.activity.account.register;

import android.util.Log;

import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.entity.USerInfo;
import com.daltatix.view.activity.account.login.LoginHttpService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegInfoPresenter implements RegInfoContract.Presenter {

    /**
     * Set once by the constructor; the results and errors of all three requests are reported to
     * this view.
     */
    private RegInfoContract.View mRegInfoView;

    public RegInfoPresenter(RegInfoContract.View regInfoView) {
        mRegInfoView = regInfoView;
    }

    public void appSetUserInfoWithHeadImage(final File headImage, USerInfo.Info uInfo) {
        // Guest mode: the info is wrapped in a fresh USerInfo and returned straight to the view,
        // with no request, no progress dialog and no credentials lookup.
        if (uInfo.getUserId() == -2){

            USerInfo userInfoMode = new USerInfo();
            userInfoMode.setResult(uInfo);
            Log.d("tourist",userInfoMode.toString());

            // No upload happens for a guest, so the icon points at the local file path; a null
            // image leaves the icon as it was.
            if (headImage != null){
                uInfo.setHeadIcon(headImage.getAbsolutePath());
            }

            mRegInfoView.showModeTourists(userInfoMode);
            return;
        }

        // Both maps carry the same fields. params holds multipart RequestBody parts for the image
        // upload, and path holds plain strings for the request without an image; only one of the
        // two is sent.
        Map<String, RequestBody> params = new HashMap<>();
        Map<String, String> path = new HashMap<>();

        RequestBody sexRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getSex() + "");
        RequestBody bornRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getBirthYear() + "");
        RequestBody weightRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getWeight() + "");
        RequestBody heightRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getHeight() + "");
        RequestBody nickNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getNickName());

        params.put("sex", sexRequestBody);
        params.put("birthYear", bornRequestBody);
        params.put("weight", weightRequestBody);
        params.put("height", heightRequestBody);
        params.put("nickName", nickNameRequestBody);

        path.put("sex", uInfo.getSex() + "");
        path.put("birthYear", uInfo.getBirthYear() + "");
        path.put("weight", uInfo.getWeight() + "");
        path.put("height", uInfo.getHeight() + "");
        path.put("nickName", uInfo.getNickName());

        // The step goal is sent only when positive: 10000 becomes "10000", while 0 or a negative
        // value leaves the key out of both maps.
        if (uInfo.getGoalStep() > 0) {
            RequestBody goalRequestBody = RequestBody.create(MediaType.parse("text/plain"), uInfo.getGoalStep() + "");
            params.put("goalStep", goalRequestBody);
            path.put("goalStep", uInfo.getGoalStep() + "");
        }
        String token;
        String userId;
        // A stored user id of -1 is taken as no saved session, so the token and id come from the
        // passed info; otherwise the stored token and id take precedence over those in uInfo.
        if (SharedPreferenceUtils.getInstance().getUserId() == -1) {
            token = uInfo.getToken();
            userId = uInfo.getUserId() + "";
        } else {
            token = SharedPreferenceUtils.getInstance().getToken();
            userId = SharedPreferenceUtils.getInstance().getUserId() + "";
        }

        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        Observable<USerInfo> uSerInfoObservable;
        if (headImage != null && headImage.exists()) {
            Log.d("headImageFile", "headImage = true" + headImage.getAbsolutePath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), headImage);
            params.put("headIcon\";filename=\"" + headImage.getName(), requestBody);
            uSerInfoObservable = loginHttpService.appSetUserInfoWithHeadImage(params, token, userId);
        } else {
            uSerInfoObservable = loginHttpService.appSetUserInfo(path, token, userId);
        }
        // Shown just before subscribing; nothing here dismisses it, and the only follow-up calls
        // are showUserInfoOk or showUserInfoError.
        mRegInfoView.showProgressDialog();
        uSerInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        Log.e("qob", "uSerInfo " + uSerInfo);
                        mRegInfoView.showUserInfoOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("qob", "throwable " + throwable);
                        mRegInfoView.showUserInfoError();
                    }
                });
    }

    /**
     * Logs in with email and password and shares both result callbacks with appThirdLogin below,
     * so the view gets the same calls whichever login produced them.
     */
    public void appLogin(String loginEmail, String loginPwd) {
        mRegInfoView.showProgressDialog();
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        loginHttpService.appLogin(loginEmail, loginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRegInfoView.showLoginError();
                    }
                });
    }

    /**
     * Passes openId and loginTypeID unchanged to the service; progress and results are handled
     * exactly as in appLogin.
     */
    public void appThirdLogin(String openId, int loginTypeID) {
        mRegInfoView.showProgressDialog();
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        loginHttpService.appThirdLogin(openId, loginTypeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        mRegInfoView.showLoginOk(uSerInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRegInfoView.showLoginError();
                    }
                });
    }
}
