/*
 * Runs the two login requests, by email and password or by a third-party open id, through a
 * Retrofit service on an IO thread and delivers the outcome on the main thread. A successful
 * response is posted to the user-info LiveData. Any error instead sets the shared status object to
 * the error code and posts it to the status LiveData. Both subscriptions go into one
 * CompositeDisposable, which is cleared with the view model so that pending calls are disposed.
 */
package com.daltatix.vm;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ralravik.data.remote.YDHttpHelper;
import com.daltatix.entity.USerInfo;
import com.daltatix.view.activity.account.login.LoginHttpService;
import com.daltatix.vm.base.BaseVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class V2LoginVM extends BaseVM {
    public MutableLiveData<USerInfo> mUSerInfoMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the subscriptions of both login calls, so onCleared can dispose any that are still in
     * flight.
     */
    private final CompositeDisposable mLoginDisposables = new CompositeDisposable();

    public V2LoginVM(@NonNull Application application) {
        super(application);
    }

    public void appLogin(String loginEmail, String loginPwd) {
        mLoginDisposables.add(YDHttpHelper.getInstance().getmRetrofit()
                .create(LoginHttpService.class)
                .appLogin(loginEmail, loginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    Log.d("login", "applogin");
                    mUSerInfoMutableLiveData.setValue(userInfo);
                }, throwable -> {
                    // The same netstatus instance is reused for every failure, so observers
                    // receive one object whose status is set to VIEW_STATUS_ERROR; nothing in this
                    // class sets it back to loading.
                    netstatus.status = StatusViewStatus.VIEW_STATUS_ERROR;
                    mStatusViewStatusMutableLiveData.setValue(netstatus);
                }));
    }

    public MutableLiveData<StatusViewStatus> mStatusViewStatusMutableLiveData = new MutableLiveData<>();

    StatusViewStatus netstatus = new StatusViewStatus();

    public void loginByThree(String openId, int type) {
        Log.d("login", "loginByThree start");
        // The open id is sent with a fixed suffix appended, and type is passed through unchanged.
        mLoginDisposables.add(YDHttpHelper.getInstance().getmRetrofit()
                .create(LoginHttpService.class)
                .appThirdLogin(openId + "_YueFit", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfo -> {
                    Log.d("login", "loginByThree end");
                    mUSerInfoMutableLiveData.setValue(userInfo);
                }, throwable -> {
                    netstatus.status = StatusViewStatus.VIEW_STATUS_ERROR;
                    mStatusViewStatusMutableLiveData.setValue(netstatus);
                }));
    }

    @Override
    protected void onCleared() {
        // clear disposes the pending login calls before the superclass hook runs.
        mLoginDisposables.clear();
        super.onCleared();
    }

    /**
     * Carries a status code for the view; this class only ever assigns VIEW_STATUS_ERROR.
     */
    public static class StatusViewStatus {
        public static final int VIEW_STATUS_LOADING = 1;
        public static final int VIEW_STATUS_ERROR = -1;
        public int status;

    }
}
