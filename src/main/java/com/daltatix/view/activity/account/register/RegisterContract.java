/*
 * Splits registration between a screen that shows progress and outcomes and a presenter that sends
 * the email and password.
 */
package com.daltatix.view.activity.account.register;

import com.daltatix.entity.USerInfo;

public interface RegisterContract {

    interface View{

        void showRegisterOk(USerInfo uSerInfo);

        void showRegisterError();

        void showProgressDialog();

        void hideProgressDialog();

    }

    interface Presenter{

        void appRegister(String regEmail,String regPwd);

    }
}
