package com.ralravik.listener;

import io.reactivex.ObservableEmitter;

/**
 * Work for RXJavaUtils.backProcessor: subscribe runs in the background and emits its result,
 * onNext gets it on the main thread.
 */
public interface OnRxJavaBackProcessorListenter<T> {
    void subscribe(ObservableEmitter<T> e);

    void onNext(T value);
}
