package com.mivirel.device.contract.userinfo;

import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;

import okhttp3.RequestBody;
import rx.Observable;

public interface UserInfoUpdateService extends BaseDataModel {

    Observable<BaseModel> execute(RequestBody params);
}
