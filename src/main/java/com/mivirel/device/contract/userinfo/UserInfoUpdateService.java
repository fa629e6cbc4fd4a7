package com.mivirel.device.contract.userinfo;

import com.mivirel.device.base.BaseModel2;
import com.mivirel.device.models.BaseModel;

import okhttp3.RequestBody;
import rx.Observable;

public interface UserInfoUpdateService extends BaseModel2 {

    Observable<BaseModel> execute(RequestBody params);
}
