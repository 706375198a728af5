/*
 * Sits between the confirm-password view and the model. It checks input for the view, forwards the
 * update request to the model and passes the model's success back to the view.
 */
package com.yh.vfit.ui.module.account.password.changepsw;

import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.utils.Utils;

public class ConfirmPasswordPresenter extends BasePresenter<ConfirmPasswordContract.IConfirmPasswordView, ConfirmPasswordModel>
        implements ConfirmPasswordContract.IConfirmPasswordPresenter{

    public ConfirmPasswordPresenter(ConfirmPasswordContract.IConfirmPasswordView view) {
        super(view);
    }

    @Override
    public void onPasswordUpdated() {
        getView().showPasswordUpdateSuccess();
    }

    public void updatePassword(String accessToken,String password){
        getModel().changePassword(accessToken,password);
    }

    public boolean isPasswordValid(String psw1){
        return Utils.isValidPassword(psw1);
    }

    /**
     * Exact, case-sensitive comparison. It throws NullPointerException if psw1 is null.
     */
    public boolean isPasswordMatch(String psw1,String psw2){
        return psw1.equals(psw2);
    }

    @Override
    public ConfirmPasswordModel createModel() {
        return new ConfirmPasswordModel(this);
    }
}
