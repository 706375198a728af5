/*
 * Generic observer that forwards every emitted item to the subclass's accept. It registers its
 * Disposable with the subscription manager of the owner it was built with, either a BasePresenter
 * or a BaseModel. It does no response-code check, and errors and completion are ignored.
 */
package com.yh.vfit.api;

import com.yh.vfit.ui.base.model.BaseModel;
import com.yh.vfit.ui.base.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    private BaseModel baseModel;

    private BasePresenter basePresenter;

    /**
     * @param basePresenter 是否直接做网络错误提示.
     */
    public BaseObserver(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    /**
     * @param baseModel 是否直接做网络错误提示.
     */
    public BaseObserver(BaseModel baseModel) {
        this.baseModel = baseModel;
    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    /**
     * 保存数据结果.
     *
     * @param data 实体类.
     */
    public abstract void accept(T data);

    @Override
    public void onSubscribe(Disposable d) {
        // Each constructor sets only one owner and leaves the other null, so at most one of these
        // two registrations runs.
        if (basePresenter != null) {
            basePresenter.getSubscriptionManager().addDisposable(d);
        }
        if (baseModel != null) {
            baseModel.getSubscriptionManager().addDisposable(d);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {

    }
}
