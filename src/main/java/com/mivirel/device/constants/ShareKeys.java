/*
 * Two string key constants whose values are their names in lowercase.
 */
package com.mivirel.device.constants;

public class ShareKeys {

    public static final String SHARE_DEVICE_CODE = "share_device_code";

    public static final String SHARE_ALL_DEVICE_CODE = "share_all_device_code";

}
