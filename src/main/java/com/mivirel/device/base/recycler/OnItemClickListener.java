package com.mivirel.device.base.recycler;

import android.view.View;

/**
 * 列表项点击回调，item 为该项对应的数据
 */
public interface OnItemClickListener {
    void onItemClick(View view, Object item);
}
