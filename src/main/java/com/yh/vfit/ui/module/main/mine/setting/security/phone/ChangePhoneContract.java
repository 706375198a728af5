/*
 * Extends the verify-code contract for changing the account: the presenter reports success by
 * type, and the view can reset its input.
 */
package com.yh.vfit.ui.module.main.mine.setting.security.phone;

import com.yh.vfit.ui.module.account.verify.VerifyCodeContract;

public interface ChangePhoneContract {

    interface IChangePhoneModel{
    }

    interface IChangePhonePresenter extends VerifyCodeContract.IVerifyCodePresenter{
        void onChangeSuccess(int type);
    }

    interface IChangePhoneView extends VerifyCodeContract.IVerifyCodeView{
        void resetInput();
    }
}
