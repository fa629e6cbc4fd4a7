package com.mivirel.device.base;

import rx.subscriptions.CompositeSubscription;

/**
 * presenter基类
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseDataModel> {

    public V view;
    public M api;
    public CompositeSubscription requestManager = new CompositeSubscription();

    public void attach(V view, M api) {
        this.view = view;
        this.api = api;
    }

    public void unsubscribeAll() {
        //移除所有请求
        requestManager.clear();
    }

    public void showLoading(String message) {
        if (view != null) {
            view.showLoading(message);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
