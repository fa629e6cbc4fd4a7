/*
 * Base RxJava subscriber that passes each emitted value to onSuccess and shows a short toast for
 * an ApiException or a socket timeout. Other errors produce no visible message.
 */
package com.mivirel.device.api;

import android.util.Log;
import android.widget.Toast;

import com.mivirel.device.App;

import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T result);

    @Override public void onCompleted() {
        Log.i("cree:", "onCompleted");
    }

    /**
     * An ApiException carries the message set in ResultMapper, while a timeout gets a fixed
     * message.
     */
    @Override public void onError(Throwable e) {
        if (e instanceof ApiException) {
            Toast.makeText(App.application, e.getMessage(), Toast.LENGTH_SHORT).show();
        }else if (e instanceof SocketTimeoutException){
            Toast.makeText(App.application, "网络请求超时", Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onNext(T t) {
        onSuccess(t);
    }
}
