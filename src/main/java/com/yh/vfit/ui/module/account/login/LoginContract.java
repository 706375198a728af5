/*
 * Declares the roles of the login screen: the presenter receives login or registration success,
 * and the view opens the main screen in response.
 */
package com.yh.vfit.ui.module.account.login;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface LoginContract {
    interface ILoginPresenter extends BaseContract.IBasePresenter {
        void onLoginSuccess();
        void onRegisterSuccess();
    }

    interface ILoginModel {

    }

    interface ILoginView extends BaseContract.IBaseView {
        void openMainAfterLogin();
        void openMainAfterRegister();
    }
}
