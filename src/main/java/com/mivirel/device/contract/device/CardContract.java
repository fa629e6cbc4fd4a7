/*
 * Groups the view, model and presenter types for a card device screen. CardPresenter is typed on
 * CardModel and CardView through BaseDevicePresenter, so a concrete presenter has CardModel's
 * Observable requests to call and CardView to report back through.
 */
package com.mivirel.device.contract.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

public interface CardContract {

    interface CardView extends DeviceView {

        @Override
        void showTitle(String title);

        @Override
        void setBackColor(String color);

        @Override
        void finishPage();

    }

    interface CardModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDevice(JSONObject params);

        @Override
        Observable<BaseModel> deleteDevice(JSONObject params);

        /**
         * Added beside the two redeclared DeviceApi methods, so every CardModel implementation
         * must supply it as well.
         */
        Observable<BaseModel> unlockDevice(JSONObject params);

    }

    abstract class CardPresenter extends BaseDevicePresenter<CardModel, CardView> {

        /**
         * Binding does nothing here; concrete presenters inherit this no-op unless they override
         * it.
         */
        @Override
        public void onBind() {

        }

        public abstract void unlockDoor(Activity activity, String devCode, String devType, String onoff);
    }


}
