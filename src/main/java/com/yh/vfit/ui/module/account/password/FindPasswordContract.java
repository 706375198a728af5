/*
 * Declares the view, presenter and model roles for finding a password, adding a reset token step
 * on top of the verify-code contract.
 */
package com.yh.vfit.ui.module.account.password;

import com.yh.vfit.ui.module.account.verify.VerifyCodeContract;

public interface FindPasswordContract {

    interface IFindPasswordView extends VerifyCodeContract.IVerifyCodeView {

        void goToConfirmPassword(String token);
    }

    interface IFindPasswordPresenter extends VerifyCodeContract.IVerifyCodePresenter {

        void onResetTokenReceived(String token);
    }

    interface IFindPasswordModel {

    }
}
