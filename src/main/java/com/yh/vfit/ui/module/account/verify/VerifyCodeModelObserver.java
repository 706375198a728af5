/*
 * An ApiObserver for AccessInfo results that stores only the access token in UserManager and
 * forwards error codes to the model's presenter through updateState.
 */
package com.yh.vfit.ui.module.account.verify;

import com.yh.vfit.api.ApiObserver;
import com.yh.vfit.entity.user.AccessInfo;
import com.yh.vfit.manager.UserManager;

class VerifyCodeModelObserver extends ApiObserver<AccessInfo> {

    VerifyCodeModel model;

    VerifyCodeModelObserver(VerifyCodeModel model) {
        super(model);
        this.model = model;
    }

    @Override
    public void saveResult(AccessInfo accessInfo) {
        UserManager.getInstance().setAccessToken(accessInfo.getToken());
    }

    @Override
    public void errorCode(int code) {
        model.getPresenter().updateState(code, true);
    }
}
