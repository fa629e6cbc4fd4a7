/*
 * One shared transformer that hands any Observable to RxSchedulers.applySchedulers, moving
 * subscription to the io pool and delivery to the main thread.
 */
package com.mivirel.device.base.rx;

import rx.Observable;

final class IoMainTransformer implements Observable.Transformer {
    //饿汉模式——单例
    private final static IoMainTransformer INSTANCE = new IoMainTransformer();

    private IoMainTransformer() {
    }

    @SuppressWarnings("unchecked")
    public static Observable.Transformer getInstance() {
        return INSTANCE;
    }


    @Override
    public Object call(Object observable) {
        // Anything other than an Observable here fails the cast with ClassCastException.
        return RxSchedulers.applySchedulers((Observable) observable);
    }
}
