/*
 * Sits between the fragment and the model. Each clear request shows a loading indicator before
 * handing the password to the model, and each success or password-error callback dismisses it
 * before updating the view.
 */
package com.yh.vfit.ui.module.main.mine.setting.rights;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.presenter.BasePresenter;

public class UserRightsPresenter extends BasePresenter<UserRightsContract.IUserRightsView, UserRightsModel> implements UserRightsContract.IUserRightsPresenter {
    public UserRightsPresenter(UserRightsContract.IUserRightsView view) {
        super(view);
    }

    @Override
    public UserRightsModel createModel() {
        return new UserRightsModel(this);
    }

    @Override
    public void onClearDataSuccess() {
        getView().dismissLoading();
        getView().showClearDataSuccess();
    }

    @Override
    public void onClearAccountSuccess() {
        getView().dismissLoading();
        getView().showClearAccountSuccess();
    }

    @Override
    public void onPasswordError() {
        getView().dismissLoading();
        // A server-side password rejection uses toast_password_error, separate from the fragment's
        // local format check.
        getView().showShortToastRes(R.string.toast_password_error);
    }

    public void clearUserData(String password) {
        getView().showLoadingRes(R.string.loading);
        getModel().clearUserData(password);
    }

    public void clearAccount(String password) {
        getView().showLoadingRes(R.string.loading);
        getModel().clearAccount(password);
    }
}
