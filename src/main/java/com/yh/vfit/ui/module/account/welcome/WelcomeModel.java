/*
 * Sends a visitor login request whose JSON body carries the device id. On success it saves the
 * returned token and user id, then calls the presenter's onLoginSuccess; on an error it forwards
 * the code to updateState.
 */
package com.yh.vfit.ui.module.account.welcome;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WelcomeModel extends BaseModel<WelcomeContract.IWelcomePresenter> implements WelcomeContract.IWelcomeModel {

    public WelcomeModel(WelcomeContract.IWelcomePresenter presenter) {
        super(presenter);
    }


    /**
     * 游客登录
     */
    public void requestVisitorLogin(String userId) {
        Map<String, Object> map = new HashMap<>();
        // The device id is sent under the appDeviceId key.
        map.put("appDeviceId", userId);

        String jsonBody = JsonUtils.mapToJson(map);
        // The request runs on a new thread, and results are observed on the Android main thread so
        // callbacks can touch views.
        baseApi.skipLogin(createJsonBody(jsonBody)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo response) {
                        // The token and user id are stored before the presenter is notified, so
                        // MainActivity can read them.
                        UserManager.getInstance().setAccessToken(response.getToken());
                        UserManager.getInstance().setUserId(response.getUserId());
                        WelcomeModel.this.getPresenter().onLoginSuccess();
                    }

                    @Override
                    public void errorCode(int value) {
                        // The error code is forwarded to updateState with the flag set to true.
                        WelcomeModel.this.getPresenter().updateState(value, true);
                    }
                });
    }
}
