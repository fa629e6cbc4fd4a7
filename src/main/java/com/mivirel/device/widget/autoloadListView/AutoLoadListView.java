package com.mivirel.device.widget.autoloadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivirel.device.widget.ZmRefreshListener;

/**
 * 滑到最后一项时自动加载下一页的 ListView
 */
public class AutoLoadListView extends ListView {

    private LoadingFooter loadingFooter;
    private ZmRefreshListener loadNextListener;

    public AutoLoadListView(Context context) {
        super(context);
        init();
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        loadingFooter = new LoadingFooter(getContext());
        addFooterView(loadingFooter.getView(), null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 加载中或已全部加载时不再触发；列表无数据时不触发
                if (loadingFooter.getState() != LoadingFooter.State.Idle || loadNextListener == null) {
                    return;
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
                    setState(LoadingFooter.State.Loading);
                    loadNextListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadNextListener(ZmRefreshListener listener) {
        this.loadNextListener = listener;
    }

    public void setState(LoadingFooter.State state) {
        loadingFooter.setState(state);
    }
}
