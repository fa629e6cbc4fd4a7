package com.mivirel.device;

/**
 * 服务器及第三方配置（URL以"/"结尾）
 */
public class ServerConfig {

    // 业务接口 SmartAppService/appService
    public static String appServerUrl = "http://www.vendor.example/";
    // 远程升级 public/rest/update
    public static String updateServerUrl = "http://www.vendor.example/";
    // 公共接口 public/rest/（天气）
    public static String apiServerUrl = "http://www.vendor.example/";
    // 百度地图接口 geocoder/v2/（逆地理编码）
    public static String baiduApiUrl = "http://api.map.baidu.com/";
    // 接口路径前缀，为空或以"/"结尾
    public static String apiPathPrefix = "";

    public static String licenseUrl = "http://www.vendor.example/license.html";
    public static String questionUrl = "http://www.vendor.example/question.html";
    public static String aboutUsUrl = "http://www.vendor.example/about.html";
    public static String agreementUrl = "http://www.vendor.example/agreement.html";
    public static String smartAppUrl = "http://www.vendor.example/smartapp.html";
    public static String appHomeUrl = "http://www.vendor.example/app.html";

    // 微信分享
    public static String wxAppIdServer = "YOUR_WX_APP_ID";

    // 阿里云OSS（头像上传）：绑定ossBucket的自定义域名，文件地址为 ossEndpoint + 文件名
    public static String ossEndpoint = "http://oss.vendor.example/";
    public static String ossBucket = "mivirel-device";
    public static String ossAccessKeyId = "YOUR_OSS_ACCESS_KEY_ID";
    public static String ossAccessKeySecret = "YOUR_OSS_ACCESS_KEY_SECRET";
}
