package com.mivirel.device.presenter;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.contract.DeviceTypeContract;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypePresenter extends DeviceTypeContract.BasePresenter {
    @Override
    public void loadDeviceTypes() {
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        RequestBody json = RequestFactory.buildRequest(7, param);
        requestManager.add(api.getDeviceTypeList(json)
                .subscribe(new ApiSubscriber<DeviceListModel>() {
                    @Override
                    public void onSuccess(DeviceListModel bean) {
                        if (bean.getRetCode() == 0) {
                            List<DeviceTypeModel> deviceTypeList = new ArrayList<>();
                            DeviceTypeModel model = new DeviceTypeModel();
                            model.setName(App.getInstance().getString(R.string.gateway));
                            model.setDeviceType("0001");
                            deviceTypeList.add(model);
                            deviceTypeList.addAll(bean.getDevTypeList());
                            view.showDeviceTypes(deviceTypeList);
                        } else {
                            ToastUtils.show(bean.getRetMsg());
                        }
                    }
                })
        );
    }
}
