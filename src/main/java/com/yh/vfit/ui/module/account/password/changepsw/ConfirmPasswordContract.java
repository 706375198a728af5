/*
 * Declares the callbacks for the password-confirm screen: the presenter reports that the update
 * finished, and the view then shows success.
 */
package com.yh.vfit.ui.module.account.password.changepsw;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface ConfirmPasswordContract {
    interface IConfirmPasswordModel {
    }

    interface IConfirmPasswordView extends BaseContract.IBaseView {
        void showPasswordUpdateSuccess();
    }

    interface IConfirmPasswordPresenter extends BaseContract.IBasePresenter {
        void onPasswordUpdated();
    }
}
