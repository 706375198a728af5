/*
 * Sits between LoginFragment and LoginModel: it starts a login by showing a loading indicator and
 * calling the model, and on success hides the indicator and tells the view which main-screen path
 * to open.
 */
package com.yh.vfit.ui.module.account.login;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView, LoginModel> implements LoginContract.ILoginPresenter {

    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void onLoginSuccess() {
        getView().dismissLoading();
        getView().openMainAfterLogin();
    }

    @Override
    public void onRegisterSuccess() {
        getView().dismissLoading();
        getView().openMainAfterRegister();
    }

    @Override
    public LoginModel createModel() {
        return new LoginModel(this);
    }

    public void login(String account, String psw) {
        // Loading is shown before the request; the success callbacks hide it again with
        // dismissLoading.
        getView().showLoadingRes(R.string.login_loading);
        getModel().login(account, psw);
    }
}
