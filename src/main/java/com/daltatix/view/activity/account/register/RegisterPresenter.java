/*
 * Sends a registration request for a RegisterContract.View, running it on the io scheduler and
 * reporting back on the main thread.
 */
package com.daltatix.view.activity.account.register;

import com.ralravik.data.remote.YDHttpHelper;
import com.daltatix.entity.USerInfo;
import com.daltatix.view.activity.account.login.LoginHttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mRegisterView;

    public RegisterPresenter(RegisterContract.View regView){
        this.mRegisterView = regView;
    }

    @Override
    public void appRegister(String regEmail, String regPwd) {
        LoginHttpService loginHttpService = YDHttpHelper.getInstance().getmRetrofit().create(LoginHttpService.class);
        // The dialog goes up before the request, and each callback hides it before reporting, so
        // it closes on both success and failure.
        mRegisterView.showProgressDialog();
        loginHttpService.appRegister(regEmail, regPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<USerInfo>() {
                    @Override
                    public void accept(USerInfo uSerInfo) throws Exception {
                        // Success means only that a response arrived; the view reads from its code
                        // whether registration was accepted.
                        mRegisterView.hideProgressDialog();
                        mRegisterView.showRegisterOk(uSerInfo);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        mRegisterView.hideProgressDialog();
                        mRegisterView.showRegisterError();
                    }
                });
    }
}
