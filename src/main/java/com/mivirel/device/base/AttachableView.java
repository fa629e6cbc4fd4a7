package com.mivirel.device.base;

/**
 * 可与presenter绑定的页面
 */
public interface AttachableView extends BaseView {
}
