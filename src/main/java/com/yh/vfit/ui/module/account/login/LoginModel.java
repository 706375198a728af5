/*
 * Sends a login request and turns its result into stored user state. login hashes the password,
 * builds a JSON body, and calls the login API off the main thread. Results are observed on the
 * main thread: success saves token, user id, account and hashed password in UserManager and
 * notifies the presenter, while an error code is passed to the presenter's updateState.
 */
package com.yh.vfit.ui.module.account.login;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginModel extends BaseModel<LoginContract.ILoginPresenter> implements LoginContract.ILoginModel {

    public LoginModel(LoginContract.ILoginPresenter presenter) {
        super(presenter);
    }

    public void login(String account, String psw) {
        // The password is sent and stored only as its MD5 hex digest, never as plain text.
        String md5Psw = MD5Utils.md5Hex(psw);
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", md5Psw);
        map.put("clientType", "2");
        String json = JsonUtils.mapToJson(map);
        // The request runs on a new thread, and the callbacks below run on the Android main thread
        // so they can touch the UI through the presenter.
        baseApi.login(createJsonBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo result) {
                        // Session data is stored before the presenter is told, so the main screen
                        // can read it once opened.
                        UserManager.getInstance().setAccessToken(result.getToken());
                        UserManager.getInstance().setUserId(result.getUserId());
                        // The account is saved as the phone value even when it is an email;
                        // LoginFragment.initData relies on this to prefill it.
                        UserManager.getInstance().setPhone(account);
                        UserManager.getInstance().setPassword(md5Psw);
                        LoginModel.this.getPresenter().onLoginSuccess();
                    }

                    @Override
                    public void errorCode(int code) {
                        LoginModel.this.getPresenter().updateState(code,true);
                    }
                });

    }

}
