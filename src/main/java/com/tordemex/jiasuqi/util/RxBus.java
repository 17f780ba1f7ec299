/*
 * Process-wide event bus over one PublishSubject: send pushes any object, and register delivers
 * the objects of one type on the Android main thread until its Disposable is disposed.
 */
package com.tordemex.jiasuqi.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：按事件类型分发，在主线程回调
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets send be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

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

    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * ofType also matches subclasses. Earlier events are not replayed, and a consumer exception is
     * printed and ends that subscription.
     */
    public <T> Disposable register(Class<T> eventType, Consumer<T> consumer) {
        return bus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Throwable::printStackTrace);
    }
}
