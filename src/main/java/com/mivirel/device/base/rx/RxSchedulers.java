/*
 * Gives callers one reusable transformer, typed per call, that subscribes streams on the io
 * scheduler and delivers their items on the Android main thread.
 */
package com.mivirel.device.base.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    public static final Observable.Transformer<?, ?> transformer = IoMainTransformer.getInstance();

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> getTransformer() {
        // The cast holds for any T because the transformer only changes threads, never item types.
        return (Observable.Transformer<T, T>) transformer;
    }

    static Observable applySchedulers(Observable s) {
        return s.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
