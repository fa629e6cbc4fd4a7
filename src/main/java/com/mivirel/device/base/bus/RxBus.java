/*
 * Sends any object to listeners through one shared subject; listeners get a stream filtered by
 * class from toObservable, and post pushes each object to current subscribers only.
 */
package com.mivirel.device.base.bus;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App通信与通知
 */
public class RxBus {
    private final Subject subject;
    private static RxBus instance;

    public RxBus() {
        // Wrapping in SerializedSubject lets post run from several threads without overlapping
        // onNext calls.
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * 获取唯一实例
     *
     * @return 对象
     */
    public static RxBus getInstance() {
        // The outer check skips locking once built; the inner one stops two racing threads
        // creating two buses.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 订阅事件源
     *
     * @param clazz Rx事件
     * @param <T>   类型
     * @return 被订阅对象
     */
    public <T> Observable<T> toObservable(final Class<T> clazz) {
        return subject.filter(new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object o) {
                // isInstance also matches subclasses, and drops null posts, since isInstance(null)
                // is false.
                return clazz.isInstance(o);
            }
        }).cast(clazz);
    }

    /**
     * 发布对象
     *
     * @param o 对象
     */
    public void post(Object o) {
        subject.onNext(o);
    }
}
