/*
 * Routes responses the same way as ApiObserver: code 0 goes to saveResult, other codes go to
 * errorCode, and stream errors are logged and reported as -1. errorCode does nothing here, so
 * failures have an effect only when a subclass overrides it. A BaseModel, if given, is used only
 * to register the Disposable.
 */
package com.yh.vfit.api;

import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.ui.base.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import log.Logger;

/**
 * desc DeviceObserver.
 */
public abstract class DeviceObserver<T> implements Observer<ResponseContent<T>> {

    private BaseModel baseModel;

    public DeviceObserver() {}

    /**
     * @param baseModel 是否直接做网络错误提示.
     */
    public DeviceObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    /**
     * 保存数据结果.
     *
     * @param data 实体类.
     */
    public abstract void saveResult(T data);

    /**
     * @param code -1 网络错误.
     *             其他根据后台不同的code, 表示不同的错误.
     */
    public void errorCode(int code) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (baseModel != null) {
            baseModel.getSubscriptionManager().addDisposable(d);
        }
    }

    @Override
    public void onNext(ResponseContent<T> t) {
        if (t.getCode() == 0) {
            saveResult(t.getData());
        } else {
            errorCode(t.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The message is logged here because errorCode receives only the code -1, not the
        // Throwable.
        Logger.error("OkHttpClient错误信息" + e.getMessage());
        errorCode(-1);
    }

    @Override
    public void onComplete() {

    }
}
