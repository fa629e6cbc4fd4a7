package com.mivirel.device.base;

/**
 * 数据层标记接口
 */
public interface BaseDataModel {
}
