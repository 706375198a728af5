/*
 * Sends the new password to the server for the password-confirm screen and reports the outcome to
 * its presenter. changePassword hashes the password, wraps it in a JSON body and calls the API
 * with the access token. The reply comes back on the main thread to either the success callback or
 * the error callback.
 */
package com.yh.vfit.ui.module.account.password.changepsw;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.utils.JsonUtils;
import com.yh.vfit.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPasswordModel extends BaseModel<ConfirmPasswordContract.IConfirmPasswordPresenter> implements ConfirmPasswordContract.IConfirmPasswordModel {

    public ConfirmPasswordModel(ConfirmPasswordContract.IConfirmPasswordPresenter presenter) {
        super(presenter);
    }

    public void changePassword(String accessToken, String password){
        // Only the MD5 hex digest is sent, as the single "password" field of the JSON body.
        String md5Password = MD5Utils.md5Hex(password);
        Map<String, Object> params = new HashMap<>();
        params.put("password", md5Password);
        String json = JsonUtils.mapToJson(params);
        // The request runs on a new thread and results arrive on Android's main thread, so the
        // presenter and view can touch widgets directly.
        baseApi.changePassword(accessToken,createJsonBody(json))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo accessInfo) {
                        ConfirmPasswordModel.this.getPresenter().onPasswordUpdated();
                    }

                    @Override
                    public void errorCode(int code) {
                        // Error codes go to the presenter's updateState, together with true.
                        ConfirmPasswordModel.this.getPresenter().updateState(code,true);
                    }
                });
    }
}
