/*
 * Presenter for the splash screen. It has no model, and it reads login state straight from the
 * stored access token.
 */
package com.yh.vfit.ui.module.account;

import android.text.TextUtils;

import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashContract.ISplashView, BaseModel> implements SplashContract.ISplashPresenter {

    public SplashPresenter(SplashContract.ISplashView view) {
        super(view);
    }

    @Override
    public BaseModel createModel() {
        // Returns no model; nothing here reads one.
        return null;
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as empty, so either means logged out.
        return !TextUtils.isEmpty(UserManager.getInstance().getAccessToken());
    }

}
