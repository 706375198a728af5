/*
 * Provides an app-wide event bus. post pushes any object into one serialized PublishSubject.
 * toObservable gives each subscriber only the events of a requested class. Subscribers see only
 * events posted after they subscribe.
 */
package com.yh.vfit.utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

public class RxBus {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile RxBus instance;
    private final Subject<Object> subject;
    private final Map<Class<?>, CompositeDisposable> subscriptionsMap;
    private final CompositeDisposable globalDisposables;

    /**
     * Public, so buses built here are separate from the shared one.
     */
    public RxBus() {
        PublishSubject<Object> publishSubject = PublishSubject.create();
        // Serialized so post may be called from several threads while onNext still runs one call
        // at a time.
        subject = publishSubject.toSerialized();
        subscriptionsMap = new HashMap<>();
        globalDisposables = new CompositeDisposable();
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    //将指定类型的对象（type）发送到事件总线（RxBus）中。 调用 onNext 方法，用于将事件传递给订阅该事件类型的订阅者 （通知所有订阅者有新事件发生，并将事件对象传递给订阅者处理）
    public void post(Object type) {
        subject.onNext(type);
    }

    // 从事件总线中筛选出指定类型（eventType）的事件，作为可观察对象（Observable）返回
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType matches by instanceof, so subclasses of eventType pass too.
        return subject.ofType(eventType);
    }

    /**
     * Disposes the stored subscriptions for the type and drops its entry. Does nothing if none are
     * stored.
     */
    public void clearSubscriptions(Class<?> eventType) {
        CompositeDisposable disposable = subscriptionsMap.get(eventType);
        if (disposable != null) {
            disposable.clear();
            subscriptionsMap.remove(eventType);
        }
    }
}
