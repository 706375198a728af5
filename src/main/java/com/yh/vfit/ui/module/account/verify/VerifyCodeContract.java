/*
 * Declares the verify-code roles: the model reports sent codes and registration results to the
 * presenter, which drives the view's resend countdown and post-registration navigation, while the
 * model role itself declares no methods.
 */
package com.yh.vfit.ui.module.account.verify;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface VerifyCodeContract {

    interface IVerifyCodePresenter extends BaseContract.IBasePresenter{

        void onCodeSent(int validateType);

        void onRegisterSucceeded();

        void cancelCountDown();
    }

    interface IVerifyCodeModel{


    }
    interface IVerifyCodeView extends BaseContract.IBaseView{

        void startCountDown();

        void onCountDownFinished();

        void onCountDownCancelled();

        void showRemainingSeconds(int remaining);

        void navigateAfterRegister();
    }
}
