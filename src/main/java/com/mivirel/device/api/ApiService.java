/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable whose
 * response body Gson decodes into the named model class. Every method except checkUpdate and
 * getWeather POSTs a prebuilt RequestBody to the same relative path SmartAppService/appService, so
 * the URL never tells the server which operation is meant. The operation travels inside the JSON
 * body instead, where RequestFactory.buildRequest stamps a reqType code. checkUpdate posts to
 * public/rest/update, and getWeather issues a GET to public/rest/weather with each map entry sent
 * as a query parameter. Relative paths resolve against the base URL of whichever Retrofit instance
 * created the proxy.
 */
package com.mivirel.device.api;

import okhttp3.RequestBody;

import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.RecordsModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.ShareAllModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.models.UpdateModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit implements this interface as a proxy, and the Observables it returns are cold: no HTTP
 * call is made until something subscribes, and each new subscription sends the request again. The
 * Java method name never reaches the wire, so calling, say, unbindDevice with a body built for
 * renameDevice would run the rename. Each method must therefore be paired with the matching
 * reqType and content. Only login and getWeather add explicit Content-Type and Accept headers. The
 * other POSTs take their content type from the RequestBody, which both RequestFactory builders
 * create as application/json; charset=utf-8.
 */
public interface ApiService {

    //登录
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("SmartAppService/appService")
    Observable<LoginModel> login(@Body RequestBody body);

    // 取绑定设备的类型列表
    @POST("SmartAppService/appService")
    Observable<DeviceListModel> getDeviceTypeList(@Body RequestBody body);

    // 新增绑定设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> addDevice(@Body RequestBody body);

    // 删除绑定设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> unbindDevice(@Body RequestBody body);

    // 重命名设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> renameDevice(@Body RequestBody body);

    // 设置告警
    @POST("SmartAppService/appService")
    Observable<BaseModel> setDeviceAlarm(@Body RequestBody body);

    // 下发固件
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateFirmware(@Body RequestBody body);

    // 设置灵敏度
    @POST("SmartAppService/appService")
    Observable<BaseModel> setLockMode(@Body RequestBody body);

    //添加密码
    @POST("SmartAppService/appService")
    Observable<BaseModel> addPassword(@Body RequestBody body);

    //删除密码
    @POST("SmartAppService/appService")
    Observable<ResultModel> deletePassword(@Body RequestBody body);

    //查看实时状态
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> getDeviceStatus(@Body RequestBody body);

    //控制门锁
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateDeviceConfig(@Body RequestBody body);

    //添加主人
    @POST("SmartAppService/appService")
    Observable<ShareModel> shareDevice(@Body RequestBody body);

    //取消主人
    @POST("SmartAppService/appService")
    Observable<BaseModel> cancelShare(@Body RequestBody body);

    // 获取全部分享
    @POST("SmartAppService/appService")
    Observable<ShareAllModel> getAllShares(@Body RequestBody body);

    // 远程检查设备是否注册
    @POST("SmartAppService/appService")
    Observable<CheckRegisterModel> checkRegister(@Body RequestBody body);

    // 删除用户设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> deleteDevice(@Body RequestBody body);

    // 查询设备状态
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> queryDeviceStatus(@Body RequestBody body);

    // reset
    @POST("SmartAppService/appService")
    Observable<BaseModel> resetDevice(@Body RequestBody body);

    // 添加或修改门锁密码
    @POST("SmartAppService/appService")
    Observable<LockPasswordResult> saveLockPassword(@Body RequestBody body);

    // 获取设备上报的闸机记录
    @POST("SmartAppService/appService")
    Observable<RecordsModel> getRecords(@Body RequestBody body);

    //远程联网
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateRemotely(@Body RequestBody body);

    //查询网关列表
    @POST("SmartAppService/appService")
    Observable<GatewayListModel> getGatewayList(@Body RequestBody body);

    //添加网关
    @POST("SmartAppService/appService")
    Observable<GatewayListModel> addGateway(@Body RequestBody body);

    //更新拓扑表设备名称
    @POST("SmartAppService/appService")
    Observable<BaseModel> modifyPasswordName(@Body RequestBody body);


    //开关设备、远程开锁
    @POST("SmartAppService/appService")
    Observable<BaseModel> controlDevice(@Body RequestBody body);

    //组合发密
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> createTemporaryPassword(@Body RequestBody body);

    //获取密码列表
    @POST("SmartAppService/appService")
    Observable<PasswordListModel> getPasswordList(@Body RequestBody body);

    //修改设备名称、颜色
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> updateDevice(@Body RequestBody body);

    //设置永久密码有效期
    @POST("SmartAppService/appService")
    Observable<BaseModel> setPasswordValidity(@Body RequestBody body);

    //重置密码
    @POST("SmartAppService/appService")
    Observable<BaseModel> resetPassword(@Body RequestBody body);

    //修改用户信息
    @POST("SmartAppService/appService")
    Observable<BaseModel> execute(@Body RequestBody body);

    //发送短信验证码
    @POST("SmartAppService/appService")
    Observable<BaseModel> sendSmsCode(@Body RequestBody body);

    //修改密码
    @POST("SmartAppService/appService")
    Observable<BaseModel> changePassword(@Body RequestBody body);

    //更换手机号
    @POST("SmartAppService/appService")
    Observable<BaseModel> changeMobile(@Body RequestBody body);

    //退出登录
    @POST("SmartAppService/appService")
    Observable<BaseModel> logout(@Body RequestBody body);

    //分享码添加设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> redeemShareCode(@Body RequestBody body);

    //扫码添加全部分享设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> redeemShareAllKey(@Body RequestBody body);


    // 控制设备通道（窗帘、灯、多路开关）
    @POST("SmartAppService/appService")
    Observable<ResultModel> controlChannel(@Body RequestBody body);

    // 在网关下添加设备（返回cmdId）
    @POST("SmartAppService/appService")
    Observable<ResultModel> addDeviceToGateway(@Body RequestBody body);

    // 固件升级
    @POST("public/rest/update")
    Observable<UpdateModel> checkUpdate(@Body RequestBody body);

    //获取天气
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("public/rest/weather")
    Observable<WeatherModel> getWeather(@QueryMap Map<String, Object> options);
}
