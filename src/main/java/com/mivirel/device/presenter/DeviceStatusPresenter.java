/*
 * Drives the device-status screen: paged device lists, remote unlock, weather, share-code
 * redemption and city location. Most server calls send a JSON body with the session token, are
 * added to requestManager and report back through the view. retCode 0 means success throughout;
 * otherwise the server's retMsg is toasted. The list calls clear the loading indicator and the
 * refresh state on both success and error. locateCity wraps the location client in an Observable
 * that emits the first city found, sets it up on an io thread and delivers the city to the view on
 * the main thread.
 */
package com.mivirel.device.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivirel.device.App;
import com.mivirel.device.R;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.RequestFactory;
import com.mivirel.device.contract.devicestatus.BaseDeviceStatusPresenter;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.listener.StringResultListener;
import com.mivirel.device.utils.listener.TwoActionListener;
import com.mivirel.device.utils.location.BaseLocationListener;
import com.mivirel.device.widget.myDialog.MyAlertDialog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class DeviceStatusPresenter extends BaseDeviceStatusPresenter {

    /**
     * Set in locateCity's listener after the first city is emitted and never reset in this class,
     * so at most one city is emitted per presenter instance.
     */
    private boolean cityLocated = false;

    @Override
    public void loadDevStatus(int offset, int length, boolean needShowProgress) {
        // A negative length is rejected before any indicator or request. Zero lengths and any
        // offset are passed through as given.
        if (length < 0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
            return;
        }
        // When needShowProgress is false no loading dialog opens, but hideLoading and
        // setRefreshing(false) still run when the request ends.
        if (needShowProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("offset", offset);
        body.put("length", length);
        // This first query is wrapped by RequestFactory.buildRequest with the argument 6 before
        // queryStatus. The other calls in this class pass the JSONObject directly.
        RequestBody requestBody = RequestFactory.buildRequest(6, body);
        requestManager.add(api.queryStatus(requestBody).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onSuccess(DevStatusModel devStatusModel) {
                view.hideLoading();
                view.setRefreshing(false);
                // showDevices replaces the shown list, whereas loadMoreDevStatus hands its results
                // to appendDevices.
                if (devStatusModel.getRetCode() == 0) {
                    view.showDevices(devStatusModel.getDevStatusList());
                } else {
                    view.showToast(devStatusModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.setRefreshing(false);
            }
        }));
    }

    @Override
    public void unlockRemotely(final Activity context, final String devCode, final String devType, final TwoActionListener clicker) {
        // Both button labels are passed as empty strings. Nothing is sent until the positive
        // button is pressed, and the negative button only calls clicker.onCancel.
        final MyAlertDialog myAlertDialog = new MyAlertDialog(context)
                .builder()
                .setTitle(context.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clicker.onCancel();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the presenter's own showLoading and hideLoading rather than
                        // the view's, and the indicator is hidden on both outcomes.
                        showLoading(context.getString(R.string.remote_unlock));
                        JSONObject body = new JSONObject();
                        body.put("token", App.token);
                        body.put("devCode", devCode);
                        body.put("devType", devType);
                        requestManager.add(api.unlockDevice(body).subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                hideLoading();
                                // Each confirmed unlock gives clicker exactly one callback:
                                // onConfirm on retCode 0, and onCancel on any other code or on
                                // error.
                                if (baseModel.getRetCode() == 0) {
                                    clicker.onConfirm();
                                } else {
                                    clicker.onCancel();
                                }
                                view.showToast(baseModel.getRetMsg());
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                                clicker.onCancel();
                            }
                        }));
                    }
                });
        myAlertDialog.show();
    }

    @Override
    public void loadMoreDevStatus(int offset, int length, boolean needShowProgress) {
        if (length < 0) {
            view.showToast(App.getInstance().getString(R.string.length_illegal));
            return;
        }
        if (needShowProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("offset", offset);
        body.put("length", length);
        // Further results come from api.fetchSharedDevices rather than queryStatus, and the body
        // is sent without going through RequestFactory.
        requestManager.add(api.fetchSharedDevices(body).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onSuccess(DevStatusModel devStatusModel) {
                view.hideLoading();
                view.setRefreshing(false);
                if (devStatusModel.getRetCode() == 0) {
                    view.appendDevices(devStatusModel.getDevStatusList());
                } else {
                    view.showToast(devStatusModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                view.setRefreshing(false);
            }
        }));
    }

    @Override
    public void loadWeather(String city) {
        // The city is sent as the "location" parameter with no token. Only onSuccess is
        // overridden, so errors go to ApiSubscriber's default handling and the view is not told.
        Map<String, Object> params = new HashMap<>();
        params.put("location", city);
        requestManager.add(api.fetchWeather(params).subscribe(new ApiSubscriber<WeatherModel>() {
            @Override
            public void onSuccess(WeatherModel weatherModel) {
                view.showWeather(weatherModel);
            }
        }));
    }

    @Override
    public void showShareCodeInput(Activity context) {
        // The dialog is given its own empty-input message. Confirmed text is passed to
        // submitShareCode, and cancelling does nothing.
        DeviceViewUtils.showInputDialog(context,
                context.getString(R.string.please_input_share_code),
                context.getString(R.string.input_share_code),
                context.getString(R.string.sure_add),
                "",
                2,
                true,
                context.getString(R.string.share_code_null),
                new StringResultListener() {
                    @Override
                    public void onCancel() {
                        //do nothing
                    }

                    @Override
                    public void onSelected(String input) {
                        submitShareCode(input);
                    }
                });
    }

    @Override
    public void bindByShareKeys(String input) {
        if (TextUtils.isEmpty(input)) {
            view.showToast(App.getInstance().getString(R.string.share_code_null));
        } else {
            // The input must split on a literal '|' into exactly two parts. For example, "abc|def"
            // gives key1 "abc" and key2 "def". "abc" and "a|b|c" are rejected, and so is "abc|",
            // because split drops the trailing empty string and leaves one part.
            String[] codes = input.split("\\|");
            if (codes.length != 2) {
                view.showToast(App.getInstance().getString(R.string.share_code_null));
            } else {
                JSONObject body = new JSONObject();
                body.put("token", App.token);
                body.put("key1", codes[0]);
                body.put("key2", codes[1]);
                requestManager.add(api.redeemShareAllKey(body).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        // retMsg is toasted on every reply, and the device list is refreshed only
                        // on retCode 0.
                        view.showToast(baseModel.getRetMsg());
                        if (baseModel.getRetCode() == 0) {
                            view.refreshDevices();
                        }
                    }
                }));
            }
        }
    }

    @Override
    public void locateCity() {
        // subscribeOn makes this setup run on Schedulers.io, and observeOn delivers onNext to the
        // view on the main thread.
        requestManager.add(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                LocationClient locationClient = new LocationClient(App.application);
                BaseLocationListener baseLocationListener = new BaseLocationListener() {
                    @Override
                    public void handleLocation(BDLocation bdLocation) {
                        if (bdLocation != null) {
                            Address address = bdLocation.getAddress();
                            if (address != null) {
                                // Fixes with no Address object or with an empty city are skipped.
                                // The one-second scanning keeps producing fixes until one has a
                                // city.
                                if (!TextUtils.isEmpty(address.city)) {
                                    // The client keeps scanning after a city is found, so this
                                    // flag stops any later fix from calling onNext or onCompleted
                                    // again.
                                    if (!cityLocated) {
                                        subscriber.onNext(address.city);
                                        subscriber.onCompleted();
                                        cityLocated = true;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void handleHotSpotMessage(String s, int i) {

                    }
                };
                locationClient.registerLocationListener(baseLocationListener);
                LocationClientOption locationClientOption = new LocationClientOption();
                locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                locationClientOption.setOpenGps(true);
                locationClientOption.setCoorType("bd09ll");
                // 设置扫描间隔，单位是毫秒
                locationClientOption.setScanSpan(1000);
                locationClientOption.setIsNeedAddress(true);
                // Full address details are requested alongside each fix; getAddress().city depends
                // on them.
                locationClientOption.setAddrType("all");
                locationClient.setLocOption(locationClientOption);
                locationClient.start();
                // The stop hook is tied to this subscriber, so the client stops when the
                // subscription is unsubscribed.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        locationClient.stop();
                    }
                }));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Errors and completion are ignored; the view is told only about the emitted
                    // city.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String city) {
                        view.showLocation(city);
                    }
                }));
    }

    /**
     * The share code is sent exactly as entered, with no local check. It is reached from the
     * dialog in showShareCodeInput and is also public.
     */
    public void submitShareCode(String shareCode) {
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("shareCode", shareCode);
        requestManager.add(api.redeemShareCode(body).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                view.showToast(baseModel.getRetMsg());
                if (baseModel.getRetCode() == 0) {
                    view.refreshDevices();
                }
            }
        }));
    }
}
