/*
 * Builds JSON request bodies for ApiService calls and hands out lazily cached ApiService
 * instances, one per server, obtained from ServiceProvider.
 */
package com.mivirel.device.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.utils.AppVersionUtils;
import com.mivirel.device.utils.RandomUtils;

public class RequestFactory {

    /**
     * Public and static, so any code may read or replace these; each getter below fills its field
     * on first use and returns the stored instance after that.
     */
    public static ApiService primaryService = null;
    public static ApiService secondaryService = null;
    public static ApiService tertiaryService = null;

    /**
     * Wraps content in the envelope the shared appService endpoint expects: reqType picks the
     * server operation, and traceNo and timeStamp are fresh on every call.
     */
    public static RequestBody buildRequest(int reqType, JSONObject content){
        JSONObject param = new JSONObject();
        param.put("traceNo", RandomUtils.randomHex(10));
        param.put("factory", "acme");
        param.put("reqType", reqType);
        param.put("appId", "YOUR_APP_ID");
        // Seconds, not milliseconds: 1700000000123 ms becomes 1700000000 after integer division.
        param.put("timeStamp", System.currentTimeMillis()/1000);
        param.put("version", AppVersionUtils.getVersionName());
        param.put("content", content);
        param.put("system", "Android");

        String jsonParams = JSONObject.toJSONString(param);

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonParams);
    }

    /**
     * Sends content exactly as given, without the traceNo/reqType envelope that buildRequest adds.
     */
    public static RequestBody buildBody(JSONObject content){

        String jsonParams = JSONObject.toJSONString(content);

        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonParams);
    }


    public static ApiService getPrimaryService() {
        if (null == primaryService) {
            primaryService = ServiceProvider.getPrimaryService();
        }
        return primaryService;
    }

    public static ApiService getSecondaryService() {
        if (null == secondaryService) {
            secondaryService = ServiceProvider.getSecondaryService();
        }
        return secondaryService;
    }

    public static ApiService getTertiaryService() {
        if (null == tertiaryService) {
            tertiaryService = ServiceProvider.getTertiaryService();
        }
        return tertiaryService;
    }

}
