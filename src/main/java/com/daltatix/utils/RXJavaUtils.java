/*
 * backProcessor builds a cold Observable whose body is the listener's subscribe, runs that body on
 * the io scheduler, and passes each emitted value to listener.onNext on the main thread.
 */
package com.daltatix.utils;

import android.content.Context;

import com.ralravik.listener.OnRxJavaBackProcessorListenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a listener's work on a background thread and hands what it emits to the main thread.
 */
public class RXJavaUtils {

    /**
     * The returned Disposable is dropped, so the chain runs until the listener's emitter completes
     * or fails.
     */
    public static <T> void backProcessor(Context context, final OnRxJavaBackProcessorListenter<T> listener) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                // Runs on an io thread; the chain ends when the listener calls onComplete or
                // onError on the emitter.
                listener.subscribe(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T value) {
                        // Runs on the main thread, so onNext may update views.
                        listener.onNext(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors the listener signals, as well as exceptions thrown inside its
                        // subscribe, arrive here and are only printed; onNext is not called after
                        // that.
                        throwable.printStackTrace();
                    }
                });
    }
}
