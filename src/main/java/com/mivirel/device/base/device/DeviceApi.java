/*
 * Declares the four server calls the device presenter makes; each takes a JSON request body and
 * returns an RxJava Observable of the response model, which the presenter subscribes to and
 * tracks.
 */
package com.mivirel.device.base.device;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseDataModel;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

public interface DeviceApi extends BaseDataModel {
    Observable<TemporaryPasswordModel> modifyDevice(JSONObject params);

    Observable<BaseModel> deleteDevice(JSONObject params);

    Observable<ShareModel> shareDevice(JSONObject params);

    Observable<DevStatusModel> getDevStatus(JSONObject params);

}
