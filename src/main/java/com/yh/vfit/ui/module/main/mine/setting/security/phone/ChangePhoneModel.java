/*
 * Sends account-change requests for the change-phone screen, on top of the inherited verify-code
 * requests. Each update builds a JSON body from a map, calls the API with the access token on a
 * new thread, and handles the answer on the main thread. On success it stores the new account in
 * UserManager and reports to the presenter; an error code goes to the presenter's updateState.
 */
package com.yh.vfit.ui.module.main.mine.setting.security.phone;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.account.verify.VerifyCodeModel;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneModel extends VerifyCodeModel implements ChangePhoneContract.IChangePhoneModel {
    /**
     * Read once in the constructor, so requests from this model use the token that was current at
     * creation.
     */
    String accessToken;

    public ChangePhoneModel(ChangePhoneContract.IChangePhonePresenter presenter) {
        super(presenter);
        accessToken = UserManager.getInstance().getAccessToken();
    }

    @Override
    public ChangePhoneContract.IChangePhonePresenter getPresenter() {
        // Narrows the presenter type; the constructor only takes an IChangePhonePresenter.
        return (ChangePhoneContract.IChangePhonePresenter) super.getPresenter();
    }

    public void updateEmail(String authCode, String email) {
        Map<String, Object> map = new HashMap<>();
        map.put("authCode", authCode);
        map.put("email", email);
        String param = JsonUtils.mapToJson(map);
        baseApi.changeEmail(accessToken, createJsonBody(param))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo accessInfo) {
                        // The new email is stored through setPhone, the same slot that holds a
                        // phone number; the screens tell the two apart by "@".
                        UserManager.getInstance().setPhone(email);
                        // Type 1 makes the presenter show the email success message.
                        ChangePhoneModel.this.getPresenter().onChangeSuccess(1);
                    }

                    @Override
                    public void errorCode(int errorCode) {
                        // Error codes go to the presenter's updateState with true as the second
                        // argument, as in updatePhone.
                        ChangePhoneModel.this.getPresenter().updateState(errorCode, true);
                    }
                });
    }

    public void updatePhone(String areaCode, String authCode, String phone) {
        Map<String, Object> map = new HashMap<>();
        // The body carries the keys areaCode, authCode and phone.
        map.put("areaCode", areaCode);
        map.put("authCode", authCode);
        map.put("phone", phone);
        String body = JsonUtils.mapToJson(map);
        baseApi.changePhone(accessToken, createJsonBody(body))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AccessInfo>(this) {
                    @Override
                    public void saveResult(AccessInfo accessInfo) {
                        UserManager.getInstance().setPhone(phone);
                        // Type 0 selects the phone success message.
                        ChangePhoneModel.this.getPresenter().onChangeSuccess(0);
                    }

                    @Override
                    public void errorCode(int errorCode) {
                        ChangePhoneModel.this.getPresenter().updateState(errorCode, true);
                    }
                });
    }
}
