/*
 * Relays the change-phone screen's requests to ChangePhoneModel and turns a successful change into
 * a toast followed by a reset of the view; verify-code handling comes from the base presenter.
 */
package com.yh.vfit.ui.module.main.mine.setting.security.phone;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.account.verify.VerifyCodeContract;
import com.yh.vfit.ui.module.account.verify.VerifyCodePresenter;

public class ChangePhonePresenter extends VerifyCodePresenter implements ChangePhoneContract.IChangePhonePresenter {

    public ChangePhonePresenter(VerifyCodeContract.IVerifyCodeView verifyCodeView) {
        super(verifyCodeView);
    }

    public void updateEmail(String authCode, String email) {
        getModel().updateEmail(authCode, email);
    }

    @Override
    public ChangePhoneModel getModel() {
        // The cast holds because createModel returns a ChangePhoneModel.
        return (ChangePhoneModel) super.getModel();
    }

    public void sendVerifyCode(String account, int type, String areaCode, int action) {
        // The loading indicator reuses the get-code label and is shown before the request starts.
        getView().showLoadingRes(R.string.get_code);
        getModel().requestVerifyCode(account, type, areaCode, action);
    }

    @Override
    public ChangePhoneContract.IChangePhoneView getView() {
        // The view passed to the constructor must be an IChangePhoneView for this cast to succeed.
        return (ChangePhoneContract.IChangePhoneView) super.getView();
    }

    @Override
    public ChangePhoneModel createModel() {
        return new ChangePhoneModel(this);
    }

    @Override
    public void onChangeSuccess(int type) {
        // 0 comes from a phone change; any other value shows the email message.
        if (type == 0) {
            getView().showShortToastRes(R.string.update_phone_success);
        } else {
            getView().showShortToastRes(R.string.update_email_success);
        }
        // resetInput makes the fragment go back, leaving it unless the help text is showing.
        getView().resetInput();
    }

    public void updatePhone(String areaCode, String authCode, String phone) {
        getModel().updatePhone(areaCode, authCode, phone);

    }
}
