/*
 * Gathers RxJava Disposables in one CompositeDisposable. clearDisposables disposes all of them at
 * once and leaves the container ready to take new ones.
 */
package com.yh.vfit.manager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SubscriptionManager {
    private CompositeDisposable compositeDisposable;

    /**
     * 初始化
     */
    public SubscriptionManager() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * 添加一个订阅
     */
    public void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void clearDisposables() {
        compositeDisposable.clear();
    }
}
