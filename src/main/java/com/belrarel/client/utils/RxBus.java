/*
 * Provides one process-wide event stream. send pushes any object into a static serialized
 * PublishSubject, and toObserverable hands out that same subject. Subscribers see only events sent
 * after they subscribe. Because the subject is static, clear() drops only the singleton wrapper,
 * and a new instance still sends to existing subscribers.
 */
package com.belrarel.client.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Android不同组件之间通信会使用广播的方式发送消息，Rxbus也可以通过发消息的方式在不同组件之间传递消息，它是基于RxJava 的一个轻量级的事件框架。
 * 可以很容易的传递消息
 */
public class RxBus {
    private static RxBus rxBus;
    private static final Object object = new Object();
    /**
     * SerializedSubject lets several threads call onNext without overlapping deliveries.
     */
    private static Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (rxBus == null) {
            synchronized (object) {
                rxBus = new RxBus();
            }
        }
        return rxBus;
    }

    public void send(Object o) {
        if (bus != null)
            bus.onNext(o);
    }

    public static Observable<Object> toObserverable() {
        createBus();
        return bus;
    }

    public static void createBus() {
        if (bus == null) {
            bus = new SerializedSubject<>(PublishSubject.create());
        }
    }

    public static void clear() {
        rxBus = null;
    }
}
