/*
 * Runs the network side of registration. It hashes the password with MD5 and builds a JSON body.
 * On a successful register response it chains a login request with the same account and hash, so
 * one subscription yields an AccessInfo. Work is subscribed on a new thread and observed on the
 * main thread, where the observer stores the session in UserManager and reports success or the
 * error code to the presenter. requestVerifyCode follows the same pattern and also stops the
 * countdown on failure.
 */
package com.yh.vfit.ui.module.account.verify;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeModel extends BaseModel<VerifyCodeContract.IVerifyCodePresenter> implements VerifyCodeContract.IVerifyCodeModel {

    public VerifyCodeModel(VerifyCodeContract.IVerifyCodePresenter iVerifyCodePresenter) {
        super(iVerifyCodePresenter);
    }


    /**
     * 通过邮箱注册账号
     */
    public void registerByEmail(String appDevcieId, String verifyCode, String email, String pwd) {
        // Only the MD5 hex of the password is sent and stored, and the same hash is reused for the
        // login that follows.
        String pwdMd5 = MD5Utils.md5Hex(pwd);
        Map<String, Object> params = new HashMap<>();
        params.put("appDeviceId", appDevcieId);
        params.put("email", email);
        params.put("password", pwdMd5);
        params.put("code", verifyCode);

        String json = JsonUtils.mapToJson(params);
        // concatMap waits for the register response, so login starts only after registration
        // returns code 0.
        baseApi.registerByEmail(createJsonBody(json))
                .concatMap(responseContent -> loginAfterEmailRegister(email, pwdMd5, responseContent))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo accessInfo) {
                        // The email is stored through setPhone, the same field phone registration
                        // fills, together with the token, user id and hashed password from the
                        // login response.
                        UserManager.getInstance().setPhone(email);
                        UserManager.getInstance().setAccessToken(accessInfo.getToken());
                        UserManager.getInstance().setUserId(accessInfo.getUserId());
                        UserManager.getInstance().setPassword(pwdMd5);
                        getPresenter().onRegisterSucceeded();
                    }

                    @Override
                    public void errorCode(int code) {
                        // Server error codes are passed to the presenter's updateState.
                        getPresenter().updateState(code, true);
                    }
                });
    }

    /**
     * 通过邮箱注册后，直接进行登陆
     */
    public final ObservableSource loginAfterEmailRegister(String email, String pwdMd5, ResponseContent responseContent) throws Exception {
        // Code 0 means registration succeeded, so the register response is swapped for the login
        // request. Any other code is rewrapped as a ResponseContent with the same code and
        // message, which lets the failure reach the observer without starting a login. clientType
        // is sent as the string "2".
        if (responseContent.getCode() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("account", email);
            params.put("password", pwdMd5);
            params.put("clientType", "2");
            String json = JsonUtils.mapToJson(params);
            return baseApi.login(createJsonBody(json));
        } else {
            return Observable.just(new ResponseContent(responseContent.getCode(), responseContent.getMsg()));
        }
    }

    /**
     * 通过电话注册账号
     */
    public void registerByPhone(String appDevcieId, String area, String areaCode, String verifyCode, String pwd, String phone) {
        String pwdMd5 = MD5Utils.md5Hex(pwd);
        Map<String, Object> params = new HashMap<>();
        params.put("appDeviceId", appDevcieId);
        params.put("area", area);
        params.put("areaCode", areaCode);
        params.put("code", verifyCode);
        params.put("password", pwdMd5);
        params.put("phone", phone);
        String json = JsonUtils.mapToJson(params);
        baseApi.registerByPhone(createJsonBody(json))
                .concatMap(responseContent -> loginAfterPhoneRegister(phone, pwdMd5, responseContent))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo accessInfo) {
                        UserManager.getInstance().setPhone(phone);
                        UserManager.getInstance().setAccessToken(accessInfo.getToken());
                        UserManager.getInstance().setUserId(accessInfo.getUserId());
                        UserManager.getInstance().setPassword(pwdMd5);
                        getPresenter().onRegisterSucceeded();
                    }

                    @Override
                    public void errorCode(int code) {
                        getPresenter().updateState(code, true);
                    }
                });
    }

    /**
     * 通过电话注册后，直接进行登陆
     */
    public final ObservableSource loginAfterPhoneRegister(String phone, String pwdMd5, ResponseContent responseContent) throws Exception {
        // Same as loginAfterEmailRegister, with the phone number as the login account.
        if (responseContent.getCode() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("account", phone);
            params.put("password", pwdMd5);
            params.put("clientType", "2");
            String json = JsonUtils.mapToJson(params);
            return baseApi.login(createJsonBody(json));
        } else {
            return Observable.just(new ResponseContent(responseContent.getCode(), responseContent.getMsg()));
        }
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode(String appDeviceId, int type, String account, int ctType) {
        // Plus signs are stripped from this argument before the request, e.g. "+44" becomes "44".
        String replace = account.replace("+", "");
        baseApi.getVerifyCode(appDeviceId, type, replace, ctType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void saveResult(Object result) {
                        // type is echoed back so the presenter can pick the phone or the email
                        // confirmation message.
                        getPresenter().onCodeSent(type);
                    }

                    @Override
                    public void errorCode(int code) {
                        getPresenter().updateState(code, true);
                        // A failed request also stops the countdown, and it resets the send button
                        // if a timer was ever started.
                        getPresenter().cancelCountDown();
                    }
                });
    }


}
