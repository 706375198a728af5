/*
 * Callbacks a registration-info screen implements so its presenter can report profile-save, login
 * and guest-mode results; the presenter side declares no methods.
 */
package com.daltatix.view.activity.account.register;

import com.daltatix.entity.USerInfo;

public interface RegInfoContract {

    interface View {
        void showUserInfoOk(USerInfo uSerInfo);

        void showUserInfoError();

        void showLoginOk(USerInfo uSerInfo);

        void showLoginError();

        void showProgressDialog();

        void showModeTourists(USerInfo uSerInfo);
    }

    interface Presenter {

    }
}
