/*
 * Login contract: the presenter signs in by email and password or by open id and type; the view
 * gets user info or an error.
 */
package com.daltatix.view.activity.account.login;

import com.daltatix.entity.USerInfo;

public interface LoginContract {

    interface View{

        void showLoginOk(USerInfo uSerInfo);

        void showLoginError();

    }

    interface Presenter{

        void appLogin(String loginEmail,String loginPwd);

        void loginByThree(String openId,int type);

    }
}
