/*
 * Sits between the fragment and FindPasswordModel. It forwards reset requests to the model created
 * in createModel and passes the returned token back to the view, which then navigates. It also
 * checks phone accounts by area code before a code is sent.
 */
package com.yh.vfit.ui.module.account.password;

import com.yh.vfit.ui.module.account.verify.VerifyCodeContract;
import com.yh.vfit.ui.module.account.verify.VerifyCodePresenter;
import com.yh.vfit.utils.Utils;

public class FindPasswordPresenter extends VerifyCodePresenter implements FindPasswordContract.IFindPasswordPresenter {

    public FindPasswordPresenter(VerifyCodeContract.IVerifyCodeView iView) {
        super(iView);
    }

    public void resetPassword(String account, int accountType, String areaCode, String verifyCode) {
        getModel().requestPasswordReset(account, accountType, areaCode, verifyCode);
    }

    @Override
    public FindPasswordModel getModel() {
        return (FindPasswordModel) super.getModel();
    }

    @Override
    public FindPasswordContract.IFindPasswordView getView() {
        return (FindPasswordContract.IFindPasswordView) super.getView();
    }

    @Override
    public FindPasswordModel createModel() {
        return new FindPasswordModel(this);
    }

    @Override
    public void onResetTokenReceived(String token) {
        getView().goToConfirmPassword(token);
    }

    public boolean isAccountValid(String areaCode, String account) {
        // Only the "+86" area code is checked with Utils.isValidPhone; for any other code, such as
        // "+44", every account passes.
        if (areaCode.equals("+86")) {
            return Utils.isValidPhone(account);
        }
        return true;
    }
}
