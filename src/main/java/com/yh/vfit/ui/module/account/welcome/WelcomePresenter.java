/*
 * Connects the welcome view to WelcomeModel: a visitor login shows a loading message and starts
 * the request, and success hides the loading and opens the main screen.
 */
package com.yh.vfit.ui.module.account.welcome;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeContract.IWelcomeView, WelcomeModel> implements WelcomeContract.IWelcomePresenter {

    public WelcomePresenter(WelcomeContract.IWelcomeView view) {
        super(view);
    }

    @Override
    public WelcomeModel createModel() {
        return new WelcomeModel(this);
    }


    public void visitorLogin(String appImeI) {
        getView().showLoadingRes(R.string.login_loading);
        getModel().requestVisitorLogin(appImeI);
    }

    @Override
    public void onLoginSuccess() {
        // The loading message is dismissed before navigating, since navigateToMain opens another
        // activity.
        getView().dismissLoading();
        getView().navigateToMain();
    }
}
