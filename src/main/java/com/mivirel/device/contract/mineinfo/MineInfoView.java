package com.mivirel.device.contract.mineinfo;

import com.mivirel.device.base.AttachableView;
import com.mivirel.device.models.BaseModel;

/**
 * 个人信息
 */
public interface MineInfoView extends AttachableView {

    void onModifyResult(BaseModel baseModel, String key, String value);

    void showUserInfo();
}
