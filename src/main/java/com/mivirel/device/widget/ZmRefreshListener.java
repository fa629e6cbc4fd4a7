package com.mivirel.device.widget;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新（onRefresh）与滑到底部加载更多（onLoadMore，由 AutoLoadListView 调用）
 */
public interface ZmRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void onLoadMore();
}
