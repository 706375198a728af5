/*
 * Runs login requests for the login screen and reports each outcome back to the view. Both methods
 * follow the same path: build the service from the shared Retrofit instance, run the call on an IO
 * thread, then deliver the result on the Android main thread. On success the view's showLoginOk
 * receives the user info, and on any error showLoginError is called with no details.
 */
package com.daltatix.view.activity.account.login;

import com.ralravik.data.remote.YDHttpHelper;
import com.daltatix.entity.USerInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View mLoginView;
    private static String TAG = "LoginPresenter";

    /**
     * The view is kept for the presenter's lifetime, and both callbacks call it without a null
     * check.
     */
    public LoginPresenter(LoginContract.View view){
        mLoginView = view;
    }

    @Override
    public void appLogin(String loginEmail, String loginPwd) {
        // A new service proxy is created on each call from the singleton's Retrofit instance.
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appLogin(loginEmail, loginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo usInfo) throws Exception {
                        mLoginView.showLoginOk(usInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The Throwable is dropped, so network and parse failures look the same to
                        // the view.
                        mLoginView.showLoginError();

                    }
                });
    }

    @Override
    public void loginByThree(String openId, final int type) {
        YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class)
                .appThirdLogin(openId+"_"+"YueFit", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo usInfo) throws Exception {
                        mLoginView.showLoginOk(usInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoginView.showLoginError();

                    }
                });
    }
}
