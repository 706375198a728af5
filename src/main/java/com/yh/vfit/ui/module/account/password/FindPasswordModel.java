/*
 * Sends the password-reset request: it builds a JSON body from the account, account type, area
 * code and code, then posts it through forgetPassword. The call runs on a new thread and delivers
 * its result on the main thread. On success the returned token goes to the presenter's
 * onResetTokenReceived. An error code goes to updateState with the flag true.
 */
package com.yh.vfit.ui.module.account.password;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.ui.module.account.verify.VerifyCodeModel;
import com.yh.vfit.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordModel extends VerifyCodeModel implements FindPasswordContract.IFindPasswordModel {

    public FindPasswordModel(FindPasswordContract.IFindPasswordPresenter presenter) {
        super(presenter);
    }

    /**
     * validateType here receives the account type 1 or 2 chosen by the fragment, not its mode
     * value 9.
     */
    public void requestPasswordReset(String account, int validateType, String areaCode, String authCode) {

        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("accountType", validateType);
        map.put("areaCode", areaCode);
        map.put("authCode", authCode);
        String json = JsonUtils.mapToJson(map);
        baseApi.forgetPassword(createJsonBody(json)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<AccessInfo>(this) {

            @Override
            public void saveResult(AccessInfo accessInfo) {
                FindPasswordModel.this.getPresenter().onResetTokenReceived(accessInfo.getToken());
            }

            @Override
            public void errorCode(int errorCode) {
                FindPasswordModel.this.getPresenter().updateState(errorCode, true);
            }
        });
    }

    @Override
    public FindPasswordContract.IFindPasswordPresenter getPresenter() {
        // Narrows the base presenter to the find-password contract, so the success callback can
        // call onResetTokenReceived.
        return (FindPasswordContract.IFindPasswordPresenter) super.getPresenter();
    }
}
