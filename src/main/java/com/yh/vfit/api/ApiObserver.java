/*
 * Observer for API responses that routes each ResponseContent by its code: 0 sends the data to
 * saveResult, and any other code goes to errorCode. A stream error is logged and reported as code
 * -1. When built with a BaseModel, it registers its Disposable with the model's subscription
 * manager and passes error codes to the model's presenter through updateState. With the
 * no-argument constructor both steps are skipped.
 */
package com.yh.vfit.api;

import com.yh.vfit.entity.ResponseContent;
import com.yh.vfit.ui.base.model.BaseModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import log.Logger;

public abstract class ApiObserver<T> implements Observer<ResponseContent<T>> {

    private BaseModel baseModel;

    public ApiObserver() {

    }

    /**
     * @param baseModel 是否直接做网络错误提示.
     */
    public ApiObserver(BaseModel baseModel) {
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
        if (baseModel != null) {
            baseModel.getPresenter().updateState(code, true);
        }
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
        Logger.error("OkHttpClient错误信息" + e.getMessage());
        // -1 separates transport failures from the server codes that arrive through onNext.
        errorCode(-1);
    }

    @Override
    public void onComplete() {

    }
}
