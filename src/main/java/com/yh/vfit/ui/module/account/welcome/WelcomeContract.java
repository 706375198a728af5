/*
 * Declares the welcome screen's view, presenter and model roles: the presenter reports visitor
 * login success and the view then navigates.
 */
package com.yh.vfit.ui.module.account.welcome;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface WelcomeContract {

    interface IWelcomeView extends BaseContract.IBaseView {

        void navigateToMain();
    }

    interface IWelcomePresenter extends BaseContract.IBasePresenter {

        void onLoginSuccess();
    }

    interface IWelcomeModel {

    }
}
