/*
 * Mediates between VerifyCodeFragment and VerifyCodeModel: requests go straight to the model, and
 * model callbacks dismiss loading, show toasts and move the view on. It also owns the resend
 * countdown, a one-second interval whose Disposable is kept in a field so cancelCountDown,
 * disposeCountDown and onDestroy can stop it.
 */
package com.yh.vfit.ui.module.account.verify;

import com.daltatix.vfit.R;
import com.yh.vfit.api.BaseObserver;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.IVerifyCodeView, VerifyCodeModel> implements VerifyCodeContract.IVerifyCodePresenter {
    /**
     * Set when the interval is subscribed, and null until the first countdown starts.
     */
    private Disposable countDownTimeDisposable;

    /**
     * Length of the resend wait, counted in seconds and interval ticks.
     */
    private static final int COUNT_DOWN_TIME = 180;

    public VerifyCodePresenter(VerifyCodeContract.IVerifyCodeView iVerifyCodeView) {
        super(iVerifyCodeView);

    }

    @Override
    public VerifyCodeModel createModel() {
        return new VerifyCodeModel(this);
    }

    @Override
    public void cancelCountDown() {
        disposeCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed without a view callback because the view is being torn down.
        if (countDownTimeDisposable != null) {
            countDownTimeDisposable.dispose();
        }

    }

    @Override
    public void onCodeSent(int validateType) {
        // Type 1 shows the phone message as a short toast; any other type shows the email message
        // through showToastRes.
        if (validateType == 1) {
            getView().showShortToastRes(R.string.verification_code_send);
        } else {
            getView().showToastRes(R.string.code_email_success);
        }
        getView().dismissLoading();
        // The view disables the send button and calls back startCountDownTimer.
        getView().startCountDown();
    }


    @Override
    public void onRegisterSucceeded() {
        getView().dismissLoading();
        getView().navigateAfterRegister();

    }

    /**
     * 通过邮箱注册账号
     */
    public void registerByEmail(String appDevcieId, String verifyCode, String email, String pwd) {
        getModel().registerByEmail(appDevcieId, verifyCode, email, pwd);
    }

    /**
     * 通过电话注册账号
     */
    public void registerByPhone(String appDevcieId, String area, String areaCode, String verifyCode, String pwd, String phone) {
        getModel().registerByPhone(appDevcieId, area, areaCode, verifyCode, pwd, phone);
    }

    public void sendVerifyCode(String account, int validateType, String areaCode, int type) {
        // The loading indicator is shown before the request is sent.
        getView().showLoadingRes(R.string.get_code);
        getModel().requestVerifyCode(account, validateType, areaCode, type);
    }

    boolean isAccountValid(String areaCode, String phone) {
        // Only +86 numbers are format-checked, e.g. a malformed number under "+86" fails while any
        // number under "+1" passes.
        if (areaCode.equals("+86")) {
            return Utils.isValidPhone(phone);
        } else {
            return true;
        }
    }

    public void startCountDownTimer(){
        // interval emits 0, 1, 2 and so on, one second apart, with the first tick after one
        // second. Tick 0 shows 180 and tick 179 shows 1. Tick 180 disposes the timer and restores
        // the button, about three minutes after start.
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so accept can stop the timer from inside and the cancel paths can
                        // stop it from outside.
                        countDownTimeDisposable = d;
                    }

                    @Override
                    public void accept(Long aLong) {
                        int time = aLong.intValue();
                        if (time == COUNT_DOWN_TIME) {
                            countDownTimeDisposable.dispose();
                            getView().onCountDownFinished();
                        } else {
                            getView().showRemainingSeconds(COUNT_DOWN_TIME - time);
                        }
                    }
                });
    }

    public void disposeCountDown() {
        // Runs whenever a timer was ever started, even one that already finished, and resets the
        // button to the plain get-code text.
        if (countDownTimeDisposable != null) {
            countDownTimeDisposable.dispose();
            getView().onCountDownCancelled();
        }
    }

}
